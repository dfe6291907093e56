package com.torroRo.GameScene;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import com.shephertz.app42.gaming.multiplayer.client.WarpClient;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.LobbyRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import java.util.Random;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

/**
 * This layer implements the room, notification, connection, chat and lobby listener interfaces
 * itself, so every callback of all five belongs on this class.
 */
public class GameLayer extends CCColorLayer implements RoomRequestListener, NotifyListener, ConnectionRequestListener, ChatRequestListener, LobbyRequestListener
{
	
	///************** Timer *****
		
	// Counts down and shows the remaining whole seconds on every tick
	public class StartFiveSecondTimer extends CountDownTimer
		{
			/**
			 * Both arguments are in milliseconds. onTick fires about every countDownInterval until
			 * millisInFuture has elapsed, and then onFinish runs once.
			 */
			public StartFiveSecondTimer(long millisInFuture, long countDownInterval) 
			{
				super(millisInFuture, countDownInterval); 
			}
			public void onFinish() 
				{
					
				}
			public void onTick(long millisUntilFinished) 
				{ 
					
					// The cast binds before the division, so the long is narrowed to int first and
					// the quotient is truncated: 5000 ms shows 5 and 4999 ms shows 4.
					showTimer((int)millisUntilFinished/1000 );
				}		
		}
	
	CCSprite pin_cancer, TopHeader;

	/**
	 * This is static, so every GameLayer shares it and it outlives any single layer. A new game
	 * starts with the previous game's value unless the value is reset.
	 */
	public static boolean disableTouch=false;
	
	//Declaring a variable for total score
	static int TotalScoreForComputerOpponent;
	
	boolean hitAPIOnce = false;
	/**
	 * This is static like disableTouch, so its value carries over between games.
	 */
	public static boolean secondmove=false;
	public static int getPoints; 
	
	/**
	 * This static reference holds whichever layer was last assigned and outlives the GameLayer
	 * that set it.
	 */
	public  static CCColorLayer layer;
	boolean startGameNow=false;
	

	boolean tag1bool=false, tag2bool=false, tag3bool=false, tag4bool=false;
	

	/**
	 * These percentages and the winner and loser points below are static, so they keep the last
	 * game's values until they are overwritten.
	 */
	static int greenpercentage =0;
	static 	int redpercentage =0;	
	public static int totalPointForWinner =0;
	public static int totalPointForLoser =0;
	
	
	/**
	 * ExtraTimeout differs only in case from the String field extraTimeOut. They are separate
	 * fields with separate types.
	 */
	boolean ExtraTimeout	=	false ;
	public static String moveAnimation = "";

	
	public static boolean gameStatus = false;
	
	boolean onRighttab  = true, onlefttab = true	; 
	
	int gamePlayer=0, gameopponent=0;
	boolean fiveSecgamePlayer=false, tenSecgamePlayer=false, fiveSecgameTie=false,tenSecgameTie=false ;	
	boolean fiveSecgameTiePeriod2=false,tenSecgameTiePeriod2=false ;	
	/**
	 * The tie sentinels here are lowercase "n/a".
	 */
	String checkIfTieOrNot ="n/a";
	String checkIfTieOrNotPeriod ="n/a";
	int checkNoOfTies, checkNoOfTiesPeriod2;
	private String WhoWon ;  
	Random random = new Random();
	Random random1 = new Random();
	int checkdifferences=0;
	int naveenSirParameter =0;

	

	
	
	CCSprite transparentimage;
	
	int TotalScoreForPlayer=0,TotalScoreForOpponent=0;
	
	int totalWinOFPlayer;
	
	
	/**
	 * This is read once when the layer is constructed. The director must already exist at that
	 * point, and later size changes are not picked up.
	 */
	CGSize winSize =  CCDirector.sharedDirector().displaySize();
	
	protected CCLabel userTapLabel = null;
	
	protected CCLabel userTapLabel1 = null;

	protected CCLabel _timer = null;

	protected CCLabel _PlayerStatus = null;
	
	protected CCLabel selectPosition = null;

	protected CCLabel selectBottom = null;

	protected CCLabel selectTop = null;

	protected CCLabel selectNeutral = null;
	
	protected CCLabel startPeriods = null;
	
	protected CCLabel userWON = null;
	
	protected CCLabel PeriodOnTop = null;
	
	protected CCLabel timerLabel = null;
	
	protected CCLabel animationLabel = null;
	
	protected CCLabel _playername1 = null;
	
	protected CCLabel _playername2 = null;
	
	protected CCLabel _addLabelWithTimer = null;
	
	CCProgressTimer progressBar,progressBarRight;
	
	CCTexture2D texture;
	
	
	
	//Background
	CCSprite background; 
	
	int setTimerSize;
	  
	  CCSprite instructionScreen;
	  CCSprite instructionScreen1;
	  CCSprite instructionScreen2;
	  CCSprite instructionScreen3;
	  CCSprite instructionScreen4;
	  CCSprite instructionScreen5;
	  CCSprite backbutton1;
	  CCSprite backbutton2;
	  CCSprite backbutton3;
	  CCSprite _backbutton1, _backbutton2, _backbutton3;
	  CCSprite _instructionScreen, _instructionScreen1 ;
	  CCSprite _instructionScreen2, _instructionScreen3, _instructionScreen4, _instructionScreen5 ;
	  
	  CCSprite MainMenuButton1;
	  CCSprite MainMenuButton2;
	  CCSprite MainMenuButton3;

	  
	  CCSprite _MainMenuButton1, _MainMenuButton2, _MainMenuButton3  ;
	  
	  CCSprite MainbottomImage1, MainbottomImage2, MainbottomImage3;
	  
	  
	  CCMenu menuleft;
	  CCMenu menuright;
	  CCMenu backButton;
	  CCMenu topC;
	  CCMenu neutralR;
	  CCMenu bottomP;
	  CCMenu menuwretle;
	  
	  CCMenu instructionsScreen;
	  
	  CCSprite wrestleButton,tapButton, bottomImage,player,refreeImage,_neutralImage,
	  _tapButton,_topImage,_wrestleButton,scoreBoard,powerBar,powerBarRight,_MaintopImage1,_MaintopImage2,_MaintopImage3,_MainneutralImage1,
	  _MainneutralImage2,_MainneutralImage3;
	  
	  CCSprite wrestleButton1, wrestleButton2, tapButton1, tapButton2, bottomImage1, bottomImage2;
	  
	  CCSprite _neutralImage1, _neutralImage2, _tapButton1, _tapButton2, _topImage1, _topImage2, _wrestleButton1, _wrestleButton2;
	  
	   CCSprite wrestleMenuButton1, wrestleMenuButton2, wrestleMenuButton3, _wrestleMenuButton1, _wrestleMenuButton2, _wrestleMenuButton3  ;
	  
	  
	  
	
	//Declaring the multiplayer client
	private WarpClient theClient;
	
	int updateScore = 2;
	 
	//Declaring the Box for  Progress Bar
	ProgressDialog dialogue;
	
	
	boolean isScoreSentForTagMethod1 = false;
	
	boolean isScoreSentForTagMethod2 = false;
	
	boolean isScoreSentForTagMethod3 = false;
	
	boolean isScoreSentForTagMethod4 = false;
	
	boolean opponentNotResponding = false;
	boolean perio1Score = false;
	boolean perio2Score = false;
	
	int checkWhichPeriodItis = 0;
	String cHeckWhichPeriodIsRunning="Period1";
	
	
	int i =0;
	
	int j = 0;

	
	CCSpriteSheet RefereeMove, SecondMove, firstMove;

	int changePeriodStatus;
	
	int refereeAnimationGR;
	
	boolean isPeriod3Started = false;
	
	//Declaring the variable for Timer
	StartFiveSecondTimer startFiveSecondTimer;
	UpdatePowerBar updatePowerBar;
	TimerForComputerResponse computerTimer;
	StartTimerForPeriod2WinLoseAnimations startTimerForPeriod2WinLoseAnimations;

	Typeface tf;
	
	boolean startCountdown = false;
	boolean checkPeriodStatus  = false;
	boolean startOnceOnly	= false;
	
	// for Period 2 Animation
	String position ="";
	int topbottomneutralPosition;
	String selectAnimation ="";
	boolean runPeriod2Once = false;
	int  selectPositionvar;
	boolean checkGreenPositionOrRed = false;
	int gamePlayerPeriod2=0, gameopponentPeriod2=0;
	boolean fiveSecPlayerWinOrLose=false, tenSecPlayerWinOrlose=false, fiveSecOpponentWinOrLose=false, tenSecOpponentWinOrlose=false ;

	
	
	boolean positionSent = false;
	/**
	 * This sentinel is uppercase "N/A", unlike the lowercase "n/a" used by the tie fields. String
	 * comparison is case-sensitive, so the two values do not match each other.
	 */
	String playerSelectedPosition ="N/A";
	boolean checkPlayerOrOpponent = false;
	
	boolean stopPeriod3forPlayer = false,  stopPeriod3fprOpponent = false;
	
	int savePointforOpponent,savePointforPlayer;
	int takedown,reversals,escape,pins,twoPtNearFall,threePtNearFall;
	
	Random rand = new Random();
	
	String extraTimeOut = "0" ;
	
	String playerId, secToken;
	
	

	
	//Creating Scaling variable 
	
	float scaleValueForFirstFrameOfAnimation;
	
	float scaleValueForPlayer;
	
	

	
	float  scalValueForTapButtons;
	
	float scaleValueForWretleButton;
	
	float scaleValueForPeriod2;
	
	float scaleValueForLabels;
	
	float labelValueOfPeriod;
	
	float scaleValueForOxygenBar;
	
	float scaleValueForIndex;
	
	float scoreboardHeight;
	
	float scaleValueForPinCancer, heightForPincancer;
	
	float heightfortimer;
	
	float loserpointheight;
	
	float winnerpointheight;
	
	float heightforname;
	
	float scalValueForInstructionScreen;

	
	float scaleValueForTopHeader;
	
}
