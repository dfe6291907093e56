/*
 * Runs a timed tap-contest wrestling match in a cocos2d colour layer, either against a simulated
 * computer opponent or against another device that shares a WarpClient room and swaps chat
 * messages with it. Handler-driven countdown classes open the tap buttons and start sprite-sheet
 * animations on the shared player sprite. When an animation ends, spriteMoveFinished reads the tag
 * set by the method that started it and picks the next step, so every animation method and its tag
 * must stay paired. Round totals reach Tag1Method, TagMethod2, TagMethod8 and TagMethod9, which
 * compare player and opponent taps, update round counters and tie flags, and start the next
 * countdown, referee choice or scoring animation. Points build up in the static green and red
 * totals until a pin or the end of period three triggers GameOver, which shows a dialog or posts
 * the match statistics through two AsyncTasks; many fields, several static, are shared by the
 * timers, the chat handler and the tap callbacks.
 */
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
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import com.shephertz.app42.gaming.multiplayer.client.events.ChatEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveRoomInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LobbyData;
import com.shephertz.app42.gaming.multiplayer.client.events.LobbyEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.MoveEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomData;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.UpdateEvent;
import com.torroRo.R;
import com.torroRo.Winner_Looser;
import com.torroRo.multiplayer.Constants;
import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;
import com.welroLor.WebService.Webservices;
import java.io.IOException;
import java.util.HashMap;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to room, notification, connection, chat and lobby events from WarpClient. In computer
 * play the constructor registers none of these listeners, and the same state machine runs on
 * simulated opponent totals from UpdatePowerBar and on random choices made by the timer classes.
 */
public class GameLayer extends CCColorLayer implements RoomRequestListener, NotifyListener, ConnectionRequestListener, ChatRequestListener, LobbyRequestListener
{
	
	///************** Timer *****
		
	// Counts down and shows the remaining whole seconds on every tick
	public class StartFiveSecondTimer extends CountDownTimer
		{
			public StartFiveSecondTimer(long millisInFuture, long countDownInterval) 
			{
				super(millisInFuture, countDownInterval); 
			}
			public void onFinish() 
				{
					
				}
			public void onTick(long millisUntilFinished) 
				{ 
					
					// The cast applies before the division, so the result is whole seconds rounded
					// down; a tick with 6998 ms left passes 6, which showTimer displays as 05.
					showTimer((int)millisUntilFinished/1000 );
				}		
		}
	
	CCSprite pin_cancer, TopHeader;

	/**
	 * Static and shared with every timer class. Despite the name, addTaps and addRightTaps count
	 * taps only while this is true. The countdowns set it true when a round's animation starts,
	 * and the tag handlers for tags 1, 2, 8 and 9 set it back to false when that animation ends.
	 */
	public static boolean disableTouch=false;
	
	//Declaring a variable for total score
	static int TotalScoreForComputerOpponent;
	
	/**
	 * Keeps hitAPI from starting postGameDeails more than once during the life of this layer, even
	 * if GameOver reaches it again.
	 */
	boolean hitAPIOnce = false;
	/**
	 * This is static like disableTouch, so it outlives a layer; the constructor resets it for a new game.
	 */
	public static boolean secondmove=false;
	/**
	 * Scratch value for StartTimerForPeriod2WinLose. Each scoring branch adds the move's points
	 * here, adds them to one side's total and sets this back to 0, so it is 0 between calls.
	 */
	public static int getPoints; 
	
	/**
	 * Holds the layer most recently built by scene(); each call replaces it.
	 */
	public  static CCColorLayer layer;
	/**
	 * Set by InstructionTimer when the instruction pop-up is removed; until then
	 * startGameWithComputer ignores presses of the wrestle button.
	 */
	boolean startGameNow=false;
	

	/**
	 * One-shot guards for Tag1Method, TagMethod2, TagMethod8 and TagMethod9, so each round is
	 * scored only once even if its "Total=" message arrives twice. They are cleared when a neutral
	 * choice restarts period one, when period three starts, before overtime and at game over.
	 */
	boolean tag1bool=false, tag2bool=false, tag3bool=false, tag4bool=false;
	

	/**
	 * Static tap counts for the green left bar and the red right bar. showLabel and receiveLabel
	 * draw only the difference between the two, and each count is capped at 100 only after
	 * drawing.
	 */
	static int greenpercentage =0;
	static 	int redpercentage =0;	
	/**
	 * Static points for the green side, which is this device on the game starter and the opponent
	 * on the other device, shown by ShowPointOfPlaye. totalPointForLoser holds the red side's
	 * points for ShowPointOfLose. MyFifthTimerForPeriod3 and winnerloser compare the two.
	 */
	public static int totalPointForWinner =0;
	public static int totalPointForLoser =0;
	
	
	/**
	 * Becomes true only when period three ends level. TagMethod2 then ends the match after the
	 * extra ten-second round instead of moving on to a takedown or the referee.
	 */
	boolean ExtraTimeout	=	false ;
	/**
	 * Read by Period1Timer at its last step: an empty string starts the five-second first move and
	 * "SecondMove" starts the ten-second move. winnerOrloser and the tag 1 handler set
	 * "SecondMove"; a neutral choice clears it.
	 */
	public static String moveAnimation = "";

	
	public static boolean gameStatus = false;
	
	/**
	 * Left and right taps must alternate: a tap counts only if the other side was tapped last.
	 * Both start true, so the first tap may be on either side.
	 */
	boolean onRighttab  = true, onlefttab = true	; 
	
	/**
	 * Period-one round wins. The five-second and ten-second rounds each add 1 to one side, so 2
	 * and 0 means one side won both and earns a takedown. A ten-second tie adds 1 to gamePlayer on
	 * the game starter and to gameopponent on the other device, so on both screens the tie goes to
	 * the starter.
	 */
	int gamePlayer=0, gameopponent=0;
	/**
	 * fiveSecgamePlayer and tenSecgamePlayer record whether this device won each period-one round.
	 * The Tie flags are true on the game starter and false on the other device when that round
	 * tied, so both devices read the same tie from opposite sides.
	 */
	boolean fiveSecgamePlayer=false, tenSecgamePlayer=false, fiveSecgameTie=false,tenSecgameTie=false ;	
	/**
	 * The same tie flags for the two rounds of periods two and three, set by TagMethod8 and
	 * TagMethod9.
	 */
	boolean fiveSecgameTiePeriod2=false,tenSecgameTiePeriod2=false ;	
	/**
	 * Stays "n/a" until a period-one round ties; Tag1Method then sets "fiveSecTie" and TagMethod2
	 * "tenSecTie". The takedown choice reads it when neither side won both rounds.
	 * checkIfTieOrNotPeriod does the same for periods two and three with "Tie".
	 */
	String checkIfTieOrNot ="n/a";
	String checkIfTieOrNotPeriod ="n/a";
	/**
	 * checkNoOfTies counts period-one ties. When TagMethod2 sees it reach 2, both rounds tied, so
	 * no takedown is played and the referee decides positions. checkNoOfTiesPeriod2 reaching 2 in
	 * TagMethod9 sends the match straight to period three.
	 */
	int checkNoOfTies, checkNoOfTiesPeriod2;
	/**
	 * Text shown by showPlayerStatus; each Tag method sets it to an advantage message or "Tie".
	 */
	private String WhoWon ;  
	/**
	 * random and random1 only build the random user name in connectwithuserName.
	 */
	Random random = new Random();
	Random random1 = new Random();
	/**
	 * Player total minus opponent total for the last round scored, so a positive value means this
	 * device tapped more. blinkPowerBar uses its sign and StartTimerForPeriod2WinLose uses its
	 * size.
	 */
	int checkdifferences=0;
	/**
	 * Tap count of the round in progress. The tap handlers pre-increment it, so the first counted
	 * tap gives 1. The tag handlers copy it into TotalScoreForPlayer when the round's animation
	 * ends and reset it to 0, and winnerOrloser also zeroes it.
	 */
	int naveenSirParameter =0;

	

	
	
	CCSprite transparentimage;
	
	/**
	 * This device's total and the opponent's total for the round being scored. The Tag methods
	 * compare them and then zero TotalScoreForPlayer.
	 */
	int TotalScoreForPlayer=0,TotalScoreForOpponent=0;
	
	/**
	 * Counts rounds this device won. totalWons receives it but only removes an old label.
	 */
	int totalWinOFPlayer;
	
	
	/**
	 * Screen size taken when the layer is built. Nearly every position, and the choice of size set
	 * in the constructor, is worked out from it.
	 */
	CGSize winSize =  CCDirector.sharedDirector().displaySize();
	
	/**
	 * Green and red score labels; ShowPointOfPlaye and ShowPointOfLose remove the old one before
	 * adding a new one.
	 */
	protected CCLabel winnerPointLabel = null;
	
	protected CCLabel loserPointLabel = null;

	/**
	 * The large centre countdown label ("3", "2", "1", "Wrestle"). Each Handler timer removes it
	 * before adding a new one, so only one is on screen at a time.
	 */
	protected CCLabel _timer = null;

	/**
	 * _PlayerStatus shows WhoWon and animationLabel shows a move name or the opponent's choice.
	 * Both sit at two thirds of the screen height and are removed before being replaced.
	 */
	protected CCLabel _PlayerStatus = null;
	
	protected CCLabel selectPosition = null;

	protected CCLabel selectBottom = null;

	protected CCLabel selectTop = null;

	protected CCLabel selectNeutral = null;
	
	/**
	 * startPeriods shows the period number beside the score labels; PeriodOnTop shows "Period N"
	 * under the header.
	 */
	protected CCLabel startPeriods = null;
	
	protected CCLabel userWON = null;
	
	protected CCLabel PeriodOnTop = null;
	
	/**
	 * timerLabel shows the seconds left in a round through showTimer; _addLabelWithTimer is a
	 * fixed "0" placed to its left.
	 */
	protected CCLabel timerLabel = null;
	
	protected CCLabel animationLabel = null;
	
	protected CCLabel _playername1 = null;
	
	protected CCLabel _playername2 = null;
	
	protected CCLabel _addLabelWithTimer = null;
	
	/**
	 * Progress timers drawn inside the powerBar and powerBarRight frames. Every update removes
	 * them from their frames, sets the percentage and adds them back.
	 */
	CCProgressTimer progressBar,progressBarRight;
	
	/**
	 * Scratch texture for the animation builders; each builder overwrites it with its own sheet's
	 * texture before cutting frames.
	 */
	CCTexture2D texture;
	
	
	
	//Background
	CCSprite background; 
	
	/**
	 * Font size of the centre countdown label, chosen by screen height.
	 */
	int setTimerSize;
	  
	  /**
	   * Every menu in this layer is built from two CCMenuItemSprite items placed on the same
	   * point. Each item takes three sprites for its normal, selected and disabled looks, which is
	   * why the sprite fields come in groups of six.
	   */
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
	  
	  
	  /**
	   * menuleft and menuright are the tap zones at z 2; bottomP, topC and neutralR are the
	   * position buttons at z 3, drawn over them; backButton is also at z 3.
	   */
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
	
	/**
	 * Simulated computer tap count. UpdatePowerBar adds 0 to 7 to it on each step and passes it to
	 * receiveLabel; it goes back to 2 when that timer ends, so each computer round starts from 2.
	 */
	int updateScore = 2;
	 
	//Declaring the Box for  Progress Bar
	ProgressDialog dialogue;
	
	
	/**
	 * Each flag makes sure the "Total=" message for one kind of round is sent once, though both
	 * the tag handler and the matching Tag method try to send it. StartTimerForPeriod2WinLose, the
	 * neutral choice, period three and overtime clear them as needed.
	 */
	boolean isScoreSentForTagMethod1 = false;
	
	boolean isScoreSentForTagMethod2 = false;
	
	boolean isScoreSentForTagMethod3 = false;
	
	boolean isScoreSentForTagMethod4 = false;
	
	/**
	 * Despite the name, onUserJoinedRoom sets this true on the game starter when the opponent
	 * arrives. TenSecondWaitingTimer gives up on the match only while it is still false.
	 */
	boolean opponentNotResponding = false;
	boolean perio1Score = false;
	boolean perio2Score = false;
	
	/**
	 * Picks which Tag method handles an incoming "Total=" message: 0 for the five-second round, 1
	 * for the ten-second round, 2 and 3 for the two rounds of periods two and three. After 3 it
	 * returns to 2, so period three reuses the same pair.
	 */
	int checkWhichPeriodItis = 0;
	/**
	 * Set to "Period1" or "Period2/3" as rounds start; in this file it is only logged.
	 */
	String cHeckWhichPeriodIsRunning="Period1";
	
	
	/**
	 * Both stay 0; the constructor passes them to showLabel and receiveLabel to draw empty bars.
	 */
	int i =0;
	
	int j = 0;

	
	/**
	 * Sprite sheets that supply frame textures; the animations themselves run on player. Each
	 * builder stops and removes the previous sheet before loading its own.
	 */
	CCSpriteSheet RefereeMove, SecondMove, firstMove;

	/**
	 * Period number for the labels. It is 1 after the constructor and rises by one each time a
	 * position is chosen, whether by a tap, a chat message or a timer.
	 */
	int changePeriodStatus;
	
	/**
	 * Last decimal digit of the room id. In multiplayer MyThirdTimerForReferee uses its parity so
	 * both devices show the same referee colour; a room id that is not a number gives 0.
	 */
	int refereeAnimationGR;
	
	boolean isPeriod3Started = false;
	
	//Declaring the variable for Timer
	StartFiveSecondTimer startFiveSecondTimer;
	/**
	 * updatePowerBar keeps the last UpdatePowerBar started for the computer's bar.
	 */
	UpdatePowerBar updatePowerBar;
	TimerForComputerResponse computerTimer;
	StartTimerForPeriod2WinLoseAnimations startTimerForPeriod2WinLoseAnimations;

	Typeface tf;
	
	/**
	 * Keeps the countdown sound from starting twice in one countdown; Period1Timer,
	 * ExtraTimeOutTimer and UpdatePowerBar set it back to false when they finish.
	 */
	boolean startCountdown = false;
	/**
	 * Set true after a round's total is sent, and false again after the referee image or the
	 * period-two scoring timer; in this file it is otherwise only logged.
	 */
	boolean checkPeriodStatus  = false;
	boolean startOnceOnly	= false;
	
	// for Period 2 Animation
	String position ="";
	/**
	 * Font size for the Bottom, Top and Neutral captions; selectPositionvar below is the size of
	 * the prompt line. Both are chosen by screen height.
	 */
	int topBottomNeutralFontSize;
	/**
	 * Sheet played by Period2FirstAnimation and Period2FirstAnimationPart2. Each way of choosing a
	 * position sets it before the period-two countdown reaches its last step.
	 */
	String selectAnimation ="";
	boolean runPeriod2Once = false;
	int  selectPositionvar;
	/**
	 * Result of the referee animation: true after the green one. The tag 4 handler and
	 * startPeriod3 combine it with Links.gameStarter to decide which device may pick a position.
	 */
	boolean checkGreenPositionOrRed = false;
	/**
	 * Round wins in periods two and three. TagMethod8 zeroes both before scoring its round, so
	 * after TagMethod9 a 2 and a 0 mean one side won both rounds.
	 */
	int gamePlayerPeriod2=0, gameopponentPeriod2=0;
	/**
	 * fiveSecPlayerWinOrLose and tenSecPlayerWinOrlose record whether this device won each round
	 * of the current period; they pick the zero-point branches in StartTimerForPeriod2WinLose.
	 */
	boolean fiveSecPlayerWinOrLose=false, tenSecPlayerWinOrlose=false, fiveSecOpponentWinOrLose=false, tenSecOpponentWinOrlose=false ;

	
	
	/**
	 * Set once this device has chosen a position; TenSecTimer picks one for the player only while
	 * it is false.
	 */
	boolean positionSent = false;
	/**
	 * "bottom", "Top" or "Neutral" once a position is chosen, "N/A" before.
	 * StartTimerForPeriod2WinLose branches on it, and the tag 3 handler sends a neutral period on
	 * to period three.
	 */
	String playerSelectedPosition ="N/A";
	/**
	 * Set true when the game starter learns the opponent's Top or bottom choice by chat, or when
	 * the other device taps Top or bottom itself, so on both devices it ends up true exactly when
	 * the device that did not start the game chose. Each scoring branch in
	 * StartTimerForPeriod2WinLose reads it to pick one of two moves and then clears it.
	 */
	boolean checkPlayerOrOpponent = false;
	
	/**
	 * startPeriod3 sets stopPeriod3forPlayer; from then on MyFifthTimerForPeriod3 ends the match
	 * instead of starting another period.
	 */
	boolean stopPeriod3forPlayer = false,  stopPeriod3fprOpponent = false;
	
	/**
	 * Tens bucket of the last period-two or period-three round winner's score, from
	 * saveOpponentPoints or savePointsForPlayer.
	 */
	int savePointforOpponent,savePointforPlayer;
	/**
	 * Move counters sent by postGameDeails; the scoring branches add to them and a successful post
	 * resets most of them.
	 */
	int takedown,reversals,escape,pins,twoPtNearFall,threePtNearFall;
	
	/**
	 * Used only by UpdatePowerBar for the computer's tap steps.
	 */
	Random rand = new Random();
	
	/**
	 * Outcome code of the last ten-second round, set by TagMethod2: "1" means the opponent won,
	 * "2" a tie, "3" this device won. It matters only once ExtraTimeout is set.
	 */
	String extraTimeOut = "0" ;
	
	/**
	 * Read from shared preferences in the constructor and sent with postGameDeails and
	 * winnerloser.
	 */
	String playerId, secToken;
	
	

	
	//Creating Scaling variable 
	
	float scaleValueForFirstFrameOfAnimation;
	
	/**
	 * Scales and height factors for sprites and labels, all chosen by screen height in the
	 * constructor. The height values are divisors, so a larger one places the item lower; for
	 * example scoreboardHeight 1.3 on an 800 px screen puts the score box at about 615 px.
	 */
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
	

	
	/**
	 * Builds a new match: sets up the multiplayer link, reads the stored player id and token,
	 * picks sizes for the screen, adds the score board, power bars, header, labels, tap buttons
	 * and back button, and resets the static match state. In computer play it also shows the
	 * wrestle button and instructions; a multiplayer game starter waits for the opponent behind a
	 * dialog.
	 */
	protected GameLayer(ccColor4B color) {
		super(color);
		// In computer play this does nothing; otherwise it tries to leave any earlier session, and
		// any exception is caught inside it.
		removeListeneres();
		// Stays true while a match runs; the back button, game over, the waiting timeout and the
		// API results set it back to false.
		Links.dontReceiveRequest = true;
		Log.d("Check if GameStarter or not",
				"" + Links.gameStarter);
		if (!Links.playWithcomputer) {
			// The device that did not start the game drops its current connection and listeners,
			// then reconnects under a new random user name; onConnectDone joins the room once that
			// succeeds.
			if (!Links.gameStarter) {
				Log.d("User Is Not An owner", "User IsNot An owner");

				try 
				{
					theClient = WarpClient.getInstance();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				if (theClient != null) 
				{
					Log.d("Disconnecting from app wrap....",
							"Disconnecting from app wrap....");

					try
					{
						theClient.removeConnectionRequestListener(this);
						theClient.removeChatRequestListener(this);
						theClient.removeRoomRequestListener(this);
						theClient.removeNotificationListener(this);
						theClient.disconnect();
						theClient.unsubscribeLobby();
						theClient.leaveLobby();
					}
					catch (Exception e) 
					{
						Log.d("Exception in removing listeners",
								"Exception in removing listeners");
					}
				}

				connectwithuserName();

			} 
			else 
			{
				// The game starter is already connected, so it only registers the listeners and
				// joins the room.
				try
				{
					theClient = WarpClient.getInstance();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					Links.displayToast("Error in Initialization",CCDirector.sharedDirector().getActivity());
				}
				Log.d("User Is An owner", "User Is An owner");
				init(Links.roomId);
				
			}
		}

		// Period-one and period-two scoring guards start open for the new match.
		tag1bool = tag2bool = tag3bool = tag4bool = false;
		
		Log.d("Game Starter: ", "" + Links.gameStarter);
		try	{
			removeAllChildren(true);
		} catch (Exception e) {
		}
		CCDirector.sharedDirector().setDisplayFPS(false);
		dialogue = new ProgressDialog(CCDirector.sharedDirector().getActivity());
		// playerId and secToken are read from shared preferences; only playerId is logged, with
		// the token masked.
		playerId = SharedPreferencesHandler.getStringValues(CCDirector
				.sharedDirector().getActivity(), "playerId");
		secToken = SharedPreferencesHandler.getStringValues(CCDirector
				.sharedDirector().getActivity(), "secToken");
		Log.d("Player id and setionToken", playerId + " : ****");

		// A new layer starts at 0, so the period labels show 1.
		changePeriodStatus++;
		Log.d("Check Period Status Period: ", "Period:" + changePeriodStatus);
		Runtime.getRuntime().freeMemory();
		freeMemoryFromSprites();
		try {
			// Takes the last decimal digit: for room id 4821, 4821 divided by 10 to the power 0 is
			// 4821, and 4821 mod 10 is 1, an odd digit. A room id that does not parse as a number
			// lands in the catch and gives 0.
			refereeAnimationGR = getNthDigit(Long
					.valueOf(Links.roomId), 10, 1);
			Log.d("Check last digit of room Id: "
					, refereeAnimationGR + "");
		} catch (Exception e)
		{
			Log.d("Exception in Check last digit of room Id: "
					, refereeAnimationGR + "");
			refereeAnimationGR = 0;
			Log.d("Making last digit of room Id: "
					, refereeAnimationGR + "");
		}

		if (player != null) {
			try
			{
				removeChild(player, true);
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}
		player = CCSprite.sprite("period1.png");

		powerBar = CCSprite.sprite("index.png");

		powerBarRight = CCSprite.sprite("index.png");

		scoreBoard = CCSprite.sprite("black_box1.png");

		pin_cancer = CCSprite.sprite("pin_cancer.png");

		TopHeader = CCSprite.sprite("header.png");
		
		Log.d("Height and width of the screen: ", winSize.height + "  "
				+ winSize.width);
 // Picks a size set by screen height. The tests run in order, so exactly 800 px takes the first
 // set and exactly 1280 px the second; the last two sets hold the same values.
 if ((winSize.height <= 800)) {
		 
		 Log.d("In S2 resolution","In S2 resolution");
			topBottomNeutralFontSize = 20;
			selectPositionvar = 30;
			scaleValueForFirstFrameOfAnimation = 0.4f;
			scaleValueForPlayer = 0.8f;
			setTimerSize = 60;
			scalValueForTapButtons = 0.6f;
			scaleValueForWretleButton = 0.4f;
			scaleValueForPeriod2 = 0.6f;
			scaleValueForLabels = 25f;
			labelValueOfPeriod = 35;
			scaleValueForOxygenBar = 0.6f;
			scaleValueForIndex = 0.6f;
			scoreboardHeight = 1.3f;
			scaleValueForPinCancer = 0.9f;
			heightForPincancer=1.045f;
			heightfortimer=1.19f;
			loserpointheight=1.24f;
			winnerpointheight=1.24f;
			heightforname = 7f;
			scalValueForInstructionScreen = 0.6f;
			player.setPosition(CGPoint.ccp(winSize.width / 2,
					winSize.height / 2));
			player.setScale(scaleValueForFirstFrameOfAnimation);

		} else if ((winSize.height >= 800) && (winSize.height <= 1280)) {
			Log.d("In S3 resolution","In S3 resolution");
			topBottomNeutralFontSize = 12;
			selectPositionvar = 25;
			scaleValueForFirstFrameOfAnimation = 0.6f;
			scaleValueForPlayer = 0.6f;
			setTimerSize = 40;
			scaleValueForPeriod2 = 0.6f;
			scalValueForTapButtons = 0.6f;
			scaleValueForWretleButton = 0.6f;
			scaleValueForLabels = 30f;
			labelValueOfPeriod = 45f;
			scaleValueForOxygenBar = 0.8f;
			scoreboardHeight = 1.32f;
			scaleValueForIndex = 1.2f;
			scaleValueForPinCancer = 0.9f;
			heightForPincancer=1.08f;
			heightfortimer=1.25f;
			loserpointheight=1.35f;
			winnerpointheight=1.35f;
			heightforname = 4.9f;
			scalValueForInstructionScreen = 0.8f;
			player.setPosition(CGPoint.ccp(winSize.width / 2,
					winSize.height / 2));
			player.setScale(scaleValueForFirstFrameOfAnimation);

		} else if ((winSize.height >= 1280) && (winSize.height <= 1920)) {
			Log.d("In S4 resolution","In S4 resolution");
			topBottomNeutralFontSize = 40;
			selectPositionvar = 60;
			setTimerSize = 100;
			scaleValueForFirstFrameOfAnimation = 0.8f;
			scaleValueForPlayer = 1.94f;
			setTimerSize = 100;
			scaleValueForPeriod2 = 1.0f;
			scalValueForTapButtons = 1.2f;
			scaleValueForWretleButton = 0.8f;
			scaleValueForLabels = 45f;
			labelValueOfPeriod = 75f;
			scaleValueForOxygenBar = 1.8f;
			scaleValueForIndex = 1.8f;
			scaleValueForTopHeader = 0.8f;
			scoreboardHeight = 1.22f;
			scaleValueForPinCancer = 0.9f;
			heightForPincancer = 1.045f;
			heightfortimer = 1.19f;
			loserpointheight = 1.24f;
			winnerpointheight = 1.24f;
			heightforname = 7f;
			scalValueForInstructionScreen = 1.0f;

			player.setPosition(CGPoint.ccp(winSize.width / 2,
					winSize.height / 2));
			player.setScale(scaleValueForFirstFrameOfAnimation);

		} else {
			Log.d("In S4 resolution","In S4 resolution");
			topBottomNeutralFontSize = 40;
			selectPositionvar = 60;
			setTimerSize = 100;
			scaleValueForFirstFrameOfAnimation = 0.8f;
			scaleValueForPlayer = 1.94f;
			setTimerSize = 100;
			scaleValueForPeriod2 = 1.0f;
			scalValueForTapButtons = 1.2f;
			scaleValueForWretleButton = 0.8f;
			scaleValueForLabels = 45f;
			labelValueOfPeriod = 75f;
			scaleValueForOxygenBar = 1.8f;
			scaleValueForIndex = 1.8f;
			scaleValueForTopHeader = 0.8f;
			scoreboardHeight = 1.22f;
			scaleValueForPinCancer = 0.9f;
			heightForPincancer = 1.045f;
			heightfortimer = 1.19f;
			loserpointheight = 1.24f;
			winnerpointheight = 1.24f;
			heightforname = 7f;
			scalValueForInstructionScreen = 1.0f;

			player.setPosition(CGPoint.ccp(winSize.width / 2,
					winSize.height / 2));
			player.setScale(scaleValueForFirstFrameOfAnimation);
		}

		Log.d("Check if computer or user: true for computer and false for user",
				"" + Links.playWithcomputer);

		// The names are drawn by NamingMethod; in computer play the opponent is labelled
		// "Computer".
		if (Links.playWithcomputer) {
			Log.d("Computer getting name", "Computer getting name");
			Log.d("PlayerName:", Links.playerName);
			try {
				NamingMethod(Links.playerName, "Computer");
			} catch (Exception e) {
				Log.d("Exception in getting name for computer Users",
						"Exception in getting name for computer Users");
			}
		} else
			{
			Log.d("User getting name", "User getting name");
			try
			{
				NamingMethod(Links.playerName, Links.opponentName);
			}
			catch (Exception e) 
			{
				Log.d("Exception in getting name for  Users",
						"Exception in getting name for Users");
			}
		}

		// Both bar frames sit 180 px below the top edge, at 1/3.4 and 1/1.4 of the width.
		powerBar.setPosition(CGPoint.ccp((winSize.width / 3.4f),
				(winSize.height - 180)));
		addChild(powerBar, 1);

		progressBar = CCProgressTimer.progress("oxygen.jpg");
		progressBar.setType(3);

		// A zero anchor puts the progress timer's corner on its frame's corner, so the fill lines
		// up with the frame image.
		progressBar.setAnchorPoint(CGPoint.ccp(0, 0));
		progressBar.setPercentage(greenpercentage);

		powerBar.setScale(scaleValueForIndex);
		powerBar.addChild(progressBar, 1);

		// The score box and pin image are centred horizontally; their heights are the screen
		// height divided by the chosen factors.
		scoreBoard.setPosition(CGPoint.ccp((winSize.width / 2),
				((winSize.height) / scoreboardHeight)));
		addChild(scoreBoard, 1);

		pin_cancer.setPosition(CGPoint.ccp((winSize.width / 2),
				winSize.height / (scoreboardHeight * heightForPincancer)));
		pin_cancer.setScale(scaleValueForPinCancer);
		addChild(pin_cancer, 1);

		texture = TopHeader.getTexture();

		// Moving the anchor on to the left side so that the header scales
		// Particulary from the right
		TopHeader.setAnchorPoint(0.0f, 0.0f);
		// Now adjusting the X scale value of sprite and keeping the Y-Scale
		// constant
		TopHeader.setScaleX(winSize.width / texture.getWidth());

		// With the bottom-left anchor, subtracting part of the texture height from the screen
		// height keeps the stretched header at the top edge.
		TopHeader.setPosition(CGPoint.ccp(0,
				winSize.height - (TopHeader.getTexture().getHeight() / 1.8f)));

		addChild(TopHeader, 1);
		addTopPeriod("1");

		powerBarRight.setPosition(CGPoint.ccp((winSize.width / 1.4f),
				(winSize.height - 180)));
		addChild(powerBarRight, 1);
		
		progressBarRight = CCProgressTimer.progress("redoxygen.jpg");
		progressBarRight.setType(2);
		progressBarRight.setAnchorPoint(CGPoint.ccp(0, 0));
		progressBarRight.setPercentage(redpercentage);
		powerBarRight.setScale(scaleValueForIndex);
		powerBarRight.addChild(progressBarRight, 1);
		
		if(background!=null)
		{
			try {
				removeChild(background, true);
		}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		// The background is stretched on both axes to fill the screen and added at z 0, behind
		// everything else, which is added at z 1 or higher.
		background = CCSprite.sprite("wrestlebg.png");
		// Getting the requrired texture of background in order to get width and height of the texture
		if(texture!=null)
		{
			
			texture = null;
			
		}
			texture = background.getTexture();
		
		// Moving the anchor on to the left side so that the backgroung scales
		// Particulary from the right

		background.setAnchorPoint(0.0f, 0.0f);
		// Now adjusting the X scale value of sprite

		background.setScaleX(winSize.width / texture.getWidth());
		// Similarly adjusting the Y scale value of the sprite

		background.setScaleY(winSize.height / texture.getHeight());

		addChild(background);

		addChild(player, 1);

		// Statics left by an earlier match are cleared before the bars and labels are drawn.
		greenpercentage = 0;
		redpercentage = 0;
		// Both bars are drawn empty. In multiplayer these calls also send a count of 0, which the
		// opponent's onChatReceived ignores.
		showLabel(i);
		receiveLabel(j);
		totalWons(totalWinOFPlayer);
		// showTimer subtracts one, so 1 shows "00".
		showTimer(1);
		addLabelWithTimer();
		disableTouch = false;
		// A new match starts again with round 1 of period 1, whatever the last match left here.
		moveAnimation = "";
		secondmove = false;

		totalPointForWinner = 0;
		totalPointForLoser = 0;

		ShowPointOfPlaye(totalPointForWinner);
		ShowPointOfLose(totalPointForLoser);

		// The tap buttons exist in both modes; they count taps only while disableTouch is true.
		AddTapLeft();
		AddTapRight();

		// Both items of the back menu call backButtonPressed.
		AddBackButtonImage("back.png", "backButtonPressed");
		// Against the computer the match waits for the wrestle button, which works only after
		// InstructionTimer sets startGameNow, about four seconds after this.
		if (Links.playWithcomputer) 
		{
			AddWrestleButton();
			AddInstructionScreen();
		
			new InstructionTimer(4000, 1000).Start();
		} 

		try {
			Log.d("Room id in game layer : ", Links.roomId);
		} catch (Exception e) {
			Log.d("Exception in getting room id in game layer ",
					"Exception in getting room id in game layer");
		}
		SetPeriodLabels(changePeriodStatus + "");
		addTopPeriod(changePeriodStatus + "");
		
		// The game starter waits up to about 20 seconds for the opponent: onUserJoinedRoom
		// dismisses the dialog and sets opponentNotResponding; otherwise TenSecondWaitingTimer
		// leaves the room and closes the activity.
		if(!Links.playWithcomputer)
		{
			if(Links.gameStarter)
			{
				dialogue = new ProgressDialog(CCDirector.sharedDirector().getActivity());
				dialogue.setMessage("Waiting for Opponent");
				dialogue.setCancelable(false);
				dialogue.show();
				Links.dontReceiveRequest = true;
				new TenSecondWaitingTimer(21000, 1000).Start();
			}
		}
		
	}

	/**
	 * Builds the scene with a white layer and keeps that layer in the static field.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		layer = new GameLayer(ccColor4B.ccc4(255, 255, 255, 255));
		scene.addChild(layer);
		return scene;

	}

	/**
	 * Registers this layer for chat, room and notification events, then joins and subscribes to
	 * the room; onJoinRoomDone subscribes again when the join succeeds. Nothing happens when no
	 * client is available.
	 */
	private void init(String roomID) {
		if (theClient != null) {
			theClient.addChatRequestListener(this);
			theClient.addRoomRequestListener(this);
			theClient.addNotificationListener(this);
			theClient.joinRoom(roomID);
			theClient.subscribeRoom(roomID);

		}
	}

	/**
	 * Every message goes out as room chat text, which the opponent reads in onChatReceived: a
	 * position name, "Total=" plus a round total, or a bare tap count. Any exception is swallowed,
	 * including a missing client in computer play.
	 */
	private void sendUpdateEvent(String message) {
		try {
			JSONObject data = new JSONObject();
			data.put("X", message);
			if (message.equalsIgnoreCase("bottom")
					|| message.equalsIgnoreCase("Top")
					|| message.equalsIgnoreCase("Neutral"))

			{
			
				theClient.sendChat(message);
			} else {
				theClient.sendChat(message);

			}

		} catch (Exception ex) {
		}
	}

	// Animation for tie up strategy.
	void firstWrestleMove() {
		Log.d("In First Wrestle Move",
				"In First Wrestle Move");
		if (firstMove != null) {
			firstMove.cleanup();
			firstMove.stopAllActions();
			try {
				firstMove.removeFromParentAndCleanup(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The sheet is a 3 by 3 grid of 682 px cells. The loop maps frame i to column i % 3 and
		// row i / 3, so frame 4 is cut at 682, 682. Nine frames at 0.35 s last about 3.2 s.
		firstMove = CCSpriteSheet.spriteSheet("period1_neutralonfeet_tiedup_part1.png");
		
		CCAnimation animationC = CCAnimation.animation(
				"Move", 0.35f);
		if(texture!=null){
			
			texture = null;
			
		}
			texture = firstMove
				.getTexture();
			
		int width = 682;
		int height = 682;
		
		for (int i = 0; i < 9; i++) {
			
			int x = ( i % 3) ;
			int y = ( i / 3) ;
			
			animationC.addFrame(texture, (CGRect
					.make((x  * width + 0 ), (y  * height + 0), width, height)));
		}
		
		CCIntervalAction actionC = CCAnimate.action(animationC);
		
		CCCallFuncN actionMoveDone = CCCallFuncN.action(
				this,
				"spriteMoveFinished");

		CCSequence mseq = CCSequence.actions(actionC,
				actionMoveDone);
		// The frames play on player, not on the sheet. Tag 5 tells spriteMoveFinished to start
		// part two, which ends with tag 1 and the five-second score.
		player.setScale(scaleValueForPlayer);
		player.setTag(5);
		player.runAction(mseq);
	}

	/**
	 * Second half of the five-second move: five cells of 682 by 683 taken row by row, frames 0 to
	 * 2 from the top row and 3 and 4 from the second. Tag 1 makes spriteMoveFinished end the round
	 * and send or score its total.
	 */
	void firstWrestleMovePart2() {
		Log.d("In first Wrestle move part two","In first Wrestle move part two");
		if (firstMove != null) {
			firstMove.cleanup();
			firstMove.stopAllActions();
			try {
				firstMove.removeFromParentAndCleanup(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		firstMove = CCSpriteSheet.spriteSheet("period1_neutralonfeet_tiedup_part2.png");

		CCAnimation animationC = CCAnimation.animation(
				"Move", 0.35f);
		if(texture!=null){
			
			texture = null;
			
		}
			texture = firstMove
				.getTexture();
			
		int width = 682;
		int height = 683;
		
		for (int i = 0; i < 5; i++) {
			
			int x = ( i % 3) ;
			int y = ( i / 3) ;
			
			animationC.addFrame(texture, (CGRect
					.make((x  * width + 0 ), (y  * height + 0), width, height)));
		}
		
		CCIntervalAction actionC = CCAnimate.action(animationC);
		
		CCCallFuncN actionMoveDone = CCCallFuncN.action(
				this,
				"spriteMoveFinished");

		CCSequence mseq = CCSequence.actions(actionC,
				actionMoveDone);
		player.setScale(scaleValueForPlayer);
		player.setTag(1);
		player.runAction(mseq);
	}
	
	// Called when an animation sequence ends; dispatches on the sprite's tag
	public void spriteMoveFinished(Object sender) {

		// Tags 1, 2, 8 and 9 end a tapping round; 5, 6 and 7 start a move's second half; 3 follows
		// the period-one outcome; 4 follows the referee; 10, 12, 14, 15, 25 and 26 lead to period
		// three; 16, 18, 23, 24, 27 and 29 start second halves; 17, 19, 28 and 30 end the match.
		CCSprite sprite = (CCSprite) sender;

		// Five-second round over. Against the computer the simulated total is scored at once by
		// Tag1Method. In multiplayer this device's total is sent and TotalScoreForPlayer keeps it
		// until the opponent's "Total=" reaches onChatReceived, which calls Tag1Method.
		if (sprite.getTag() == 1) {
			Log.d("In Tag number 1" , "In Tag number 1");
			disableTouch = false;
			moveAnimation = "SecondMove" ;
			Log.d("Check status of tap buttons" , "" + (disableTouch));
			// for single player with computer
			Log.d("Check computer or user:" , "" + (Links.playWithcomputer));
			if (Links.playWithcomputer) {
				Log.d("TotalScoreForComputerOpponent : " , "" + (TotalScoreForComputerOpponent));
				Tag1Method(TotalScoreForComputerOpponent);
				TotalScoreForComputerOpponent = 0;
				TotalScoreForPlayer = naveenSirParameter;
                naveenSirParameter = 0;
                Log.d("Parameter set to zero for period1 5 sec: TotalScoreForComputerOpponent:TotalScoreForPlayer:pendingScoreParameter" , (TotalScoreForComputerOpponent) + " : " + (TotalScoreForPlayer) + " : " + (naveenSirParameter));
			}
			// for play with user
			else {
			cHeckWhichPeriodIsRunning = "Period1";
			Log.d("cHeckWhichPeriodIsRunning: " , cHeckWhichPeriodIsRunning);
			TotalScoreForPlayer = naveenSirParameter;
			Log.d("TotalScoreForPlayer to send to opponent: " , "" +(TotalScoreForPlayer));
			Log.d("Check if message is sent of not:" , "" + (isScoreSentForTagMethod1));
			// For sending total score to opponent.
			if (!isScoreSentForTagMethod1) {
				isScoreSentForTagMethod1 = true;
				sendUpdateEvent("Total=" + TotalScoreForPlayer);
			}
			TotalScoreForComputerOpponent = 0;
            TotalScoreForPlayer = naveenSirParameter;
            naveenSirParameter = 0;
            checkPeriodStatus = true;
            Log.d("Set parameters to zero for second round period1 Computer opponent and pendingScoreParameter and TotalScoreForPlayer" , TotalScoreForComputerOpponent+" : "+ naveenSirParameter+" : "+TotalScoreForPlayer);
			}
		}
		
		// The same as tag 1 for the ten-second round, scored by TagMethod2.
		if (sprite.getTag() == 2) {
			Log.d("In Tag number 2" , "In Tag number 2");
			disableTouch = false;
			Log.d("Check status of tap buttons" , "" + (disableTouch));
			// for single player with computer
			Log.d("Check computer or user:" , "" + (Links.playWithcomputer));
			if (Links.playWithcomputer) {
				Log.d("TotalScoreForComputerOpponent : " , "" + (TotalScoreForComputerOpponent));
				TagMethod2(TotalScoreForComputerOpponent);
				TotalScoreForComputerOpponent = 0;
				TotalScoreForPlayer = naveenSirParameter;
                naveenSirParameter = 0;
                Log.d("Parameter set to zero for period1 10 sec: TotalScoreForComputerOpponent:TotalScoreForPlayer:pendingScoreParameter" , (TotalScoreForComputerOpponent) + " : " + (TotalScoreForPlayer) + " : " + (naveenSirParameter));
			}
			// for play with user
			else {
			cHeckWhichPeriodIsRunning = "Period1";
			Log.d("cHeckWhichPeriodIsRunning: " , cHeckWhichPeriodIsRunning);
			TotalScoreForPlayer = naveenSirParameter;
			Log.d("TotalScoreForPlayer to send to opponent: " , "" +(TotalScoreForPlayer));
			Log.d("Check if message is sent of not:" , "" + (isScoreSentForTagMethod2));
			// For sending total score to opponent.
			if (!isScoreSentForTagMethod2) {
				isScoreSentForTagMethod2 = true;
				sendUpdateEvent("Total=" + TotalScoreForPlayer);
			}
			TotalScoreForComputerOpponent = 0;
            TotalScoreForPlayer = naveenSirParameter;
            naveenSirParameter = 0;
            checkPeriodStatus = true;
            Log.d("Set parameters to zero for second round period1 Computer opponent and pendingScoreParameter and TotalScoreForPlayer" , TotalScoreForComputerOpponent+" : "+ naveenSirParameter+" : "+TotalScoreForPlayer);
			}
		}
		
		// Follows the second half of a takedown or a prevented takedown. After a neutral choice in
		// period two or three the match goes to period three; otherwise period one is over, its
		// round wins are cleared and the referee animation decides who picks a position.
		if (sprite.getTag() == 3) {
			setProgressTimerTozero(0 , 0);
			Log.d("In Tag number 3" , "In Tag number 3");
			Log.d("Player Selected Position: ", playerSelectedPosition);
			if (playerSelectedPosition.equalsIgnoreCase("Neutral")) {
			  startTimerForPeriod3();
			} else {
			if (animationLabel != null) {
			    try {
				  removeChild(animationLabel, true);
				} catch (Exception e) {
				  e.printStackTrace();
				}
			}
			gamePlayer = 0;
			gameopponent = 0;
			cHeckWhichPeriodIsRunning = "Period2/3";
			callRefereeTimer();
			TotalScoreForPlayer = 0;
		   }
		}
				
		// Referee Image Handling
		if (sprite.getTag() == 4) {
			// Referee animation done: the still referee image replaces it and the position buttons
			// appear. The device allowed to choose gets live buttons and a TenSecTimer; the other
			// gets dimmed buttons with an empty handler name and a wait message. Green lets the
			// game starter choose, red the other device.
			Log.d("In Tag number 4" , "In Tag number 4");
			checkPeriodStatus = false;
			Log.d("Check if 10 sec round of period is done or not" , "" +(checkPeriodStatus));
			if (refreeImage != null) {
				refreeImage.cleanup();
				refreeImage.stopAllActions();
				
				try {
					refreeImage.removeFromParentAndCleanup(true);
					refreeImage.removeAllChildren(true);
					refreeImage.removeSelf();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			refreeImage = CCSprite.sprite("offical_referee_img.png");
			refreeImage.setPosition(CGPoint.ccp(winSize.width / 2,  winSize.height / 1.8f));
			refreeImage.setScale(0.8f);
			addChild(refreeImage, 1);
			Log.d("Check Green Position Or Red" , "" +(checkGreenPositionOrRed));
			
			if(checkGreenPositionOrRed && Links.gameStarter) {
				Log.d("Condition 1 true of selection" , "Condition 1 true of selection");
				calledTenSecPositionTimer();
				positionSent = false;
				BottomImage("bottom_img.png" , "addBottomImage");
				CenterImage("top_img.png" , "addCenterImage");
				RightImage("neutral_img.png" , "addRightImage");
				addlabels("Please choose a position");
				
			}
			else if (checkGreenPositionOrRed && !Links.gameStarter) {
				// In computer play the human is not choosing here, so the computer picks after
				// about a second through TimerForComputerResponse, and the period number goes up
				// now.
				Log.d("Condition 2 true of selection" , "Condition 2 true of selection");
				if(Links.playWithcomputer) {
				startTimerForComputerResponse();
				changePeriodStatus++;
				SetPeriodLabels("" +(changePeriodStatus));
				addTopPeriod("" + (changePeriodStatus));
			   }
				BottomImage("bottom_img_blurr.png" , "");
				CenterImage("top_img_blurr.png" , "");
				RightImage("neutral_img_blurr.png" , "");
				addlabels("Please wait for opponent");
				
			} else if(!checkGreenPositionOrRed && Links.gameStarter) {
				Log.d("Condition 3 true of selection" , "Condition 3 true of selection");
				if(Links.playWithcomputer) {
				startTimerForComputerResponse();
				changePeriodStatus++;
				SetPeriodLabels("" +(changePeriodStatus));
				addTopPeriod("" + (changePeriodStatus));
			    }
				BottomImage("bottom_img_red.png" , "");
				CenterImage("top_img_red.png" , "");
				RightImage("neutral_img_red.png" , "");
				addlabels("Please wait for opponent");
				
			} else if (!checkGreenPositionOrRed && !Links.gameStarter) {
				Log.d("Condition 4 true of selection" , "Condition 4 true of selection");
				calledTenSecPositionTimer();
				BottomImage("bottom_img_red_dark.png" , "addBottomImage");
				CenterImage("top_img_red_dark.png" , "addCenterImage");
				RightImage("neutral_img_red_dark.png" , "addRightImage");
				addlabels("Please choose a position");
			} else {
				Log.d("Condition 5 true for selection" , "Condition 5 true for selection");
			}
		}
		
		// Second part of the 5 sec animation
		if (sprite.getTag() == 5) {
			Log.d("In Tag number 5" , "In Tag number 5");
			Log.d("Starting second move of same Animation of 5 sec" , "Starting second move of same Animation of 5 sec");
			firstWrestleMovePart2();
		}
		// Second part of the 10 sec animation
		if (sprite.getTag() == 6) {
			Log.d("In Tag number 6" , "In Tag number 6");
			Log.d("Starting second move of same Animation of 10 sec" , "Starting second move of same Animation of 10 sec");
			SecondWrestleMovePart2();
		}
		
		// Second part of the takedown animation, green or red depending on who won
		if (sprite.getTag() == 7) {
			
			// Picks the green or red second half from the round wins and tie flags, following the
			// same cases MySecondCounter used to pick the first half. Every choice ends with tag
			// 3.
			if (gamePlayer == 2 && gameopponent == 0 && Links.gameStarter) {
				Log.d("Tag 7 Condition first" , "Tag 7 Condition first");
				ThirdWrestleMovePart2("period1_takedown_part2_green.png", 2048, 2048, 3, 3, 9);
			} else if (gamePlayer == 0 && gameopponent == 2 && !Links.gameStarter) {
				Log.d("Tag 7 Condition Second" , "Tag 7 Condition Second");
				ThirdWrestleMovePart2("period1_takedown_part2_green.png", 2048, 2048, 3, 3, 9);
			} else if (gamePlayer == 0 && gameopponent == 2 && Links.gameStarter) {
				Log.d("Tag 7 Condition Third" , "Tag 7 Condition Third");
				ThirdWrestleMovePart2("period1_takedown_part2.png", 2048, 2048, 3, 3, 9);
			} else if (gamePlayer == 2 && gameopponent == 0 && !Links.gameStarter) {
				Log.d("Tag 7 Condition Forth" , "Tag 7 Condition Forth");
				ThirdWrestleMovePart2("period1_takedown_part2.png", 2048, 2048, 3, 3, 9);
			} else if (checkIfTieOrNot.equalsIgnoreCase("fiveSecTie")) {
				Log.d("Five Second Period Tie", "Five Second Period Tie");
				if (fiveSecgameTie && gamePlayer == 1) {
					ThirdWrestleMovePart2("period1_takedown_part2_green.png", 2048, 2048, 3, 3, 9);
				} else if (!fiveSecgameTie && gameopponent == 1) {
					Log.d("Tag 7 Condition Sixth" , "Tag 7 Condition Sixth");
					ThirdWrestleMovePart2("period1_takedown_part2_green.png", 2048, 2048, 3, 3, 9);
				} else if (fiveSecgameTie && gamePlayer == 0) {
					Log.d("Tag 7 Condition Seventh" , "Tag 7 Condition Seventh");
					ThirdWrestleMovePart2("period1_takedown_part2.png", 2048, 2048, 3, 3, 9);
				} else if (!fiveSecgameTie && gamePlayer == 1) {
					Log.d("Tag 7 Condition Eight" , "Tag 7 Condition Eight");
					ThirdWrestleMovePart2("period1_takedown_part2.png", 2048, 2048, 3, 3, 9);
				} else {
					Log.d("This is wrong condition running for period 1 for five second" , "This is wrong condition running for period 1 for five second");
					ThirdWrestleMovePart2("period1_takedown_part2_green.png", 2048, 2048, 3, 3, 9);
				}
			} else if (checkIfTieOrNot.equalsIgnoreCase("tenSecTie")) {
				if (gamePlayer == 1 && tenSecgameTie) {
					Log.d("Tag 7 Condition Ninth" , "Tag 7 Condition Ninth");
					ThirdWrestleMovePart2("period1_takedown_part2_green.png", 2048, 2048, 3, 3, 9);
				} else if (gameopponent == 1 && !tenSecgameTie) {
					Log.d("Tag 7 Condition Tenth" , "Tag 7 Condition Tenth");
					ThirdWrestleMovePart2("period1_takedown_part2_green.png", 2048, 2048, 3, 3, 9);
				} else if (gamePlayer == 0 && tenSecgameTie) {
					Log.d("Tag 7 Condition Elleventh" , "Tag 7 Condition Elleventh");
					ThirdWrestleMovePart2("period1_takedown_part2.png", 2048, 2048, 3, 3, 9);
				} else if (gamePlayer == 1 && !tenSecgameTie) {
					Log.d("Tag 7 Condition Twelveth" , "Tag 7 Condition Twelveth");
					ThirdWrestleMovePart2("period1_takedown_part2.png", 2048, 2048, 3, 3, 9);
				} else {
					Log.d("Tag 7 Condition Wrong Condition is running for Ten sec tie" , "Tag 7 Wrong condition is running for five Ten tie");
					ThirdWrestleMovePart2("period1_takedown_part2_green.png", 2048, 2048, 3, 3, 9);
				}
			} else {
				Log.d("Blunder error in tag 7" , "Blunder error in tag 7");
			}
		}
		
		// First round of period two or three done; TagMethod8 scores it at once against the
		// computer, or after the opponent's "Total=" arrives in multiplayer.
		if (sprite.getTag() == 8) {
			Log.d("In Tag number 8" , "In Tag number 8");
			disableTouch = false;
			Log.d("Check Taps" , "" +(disableTouch));
			// for single player with computer
			Log.d("Check computer or user: " , "" + (Links.playWithcomputer));
			if (Links.playWithcomputer) {
				TagMethod8(TotalScoreForComputerOpponent);
				TotalScoreForComputerOpponent = 0;
				TotalScoreForPlayer = naveenSirParameter;
				naveenSirParameter = 0;
			}
			// for play with player
			else {
			    cHeckWhichPeriodIsRunning = "Period2/3";
			    TotalScoreForPlayer = naveenSirParameter;
			    Log.d("TotalScoreForPlayer to send to opponent: " , "" +(TotalScoreForPlayer));
			Log.d("Check if message is sent of not:" , "" + (isScoreSentForTagMethod3));
			if(!isScoreSentForTagMethod3) {
				isScoreSentForTagMethod3 = true;
				sendUpdateEvent("Total=" + TotalScoreForPlayer);
			}
			TotalScoreForComputerOpponent = 0;
            TotalScoreForPlayer = naveenSirParameter;
            naveenSirParameter = 0;
            checkPeriodStatus = true;
            Log.d("Set parameters to zero for second round period1 Computer opponent and pendingScoreParameter and TotalScoreForPlayer" , TotalScoreForComputerOpponent+" : "+ naveenSirParameter+" : "+TotalScoreForPlayer);
		   }
		}
								
		// Second round of period two or three done; scored by TagMethod9 in the same way.
		if (sprite.getTag() == 9) {
			Log.d("In Tag number 9" , "In Tag number 9");
			disableTouch = false;
			Log.d("Check Taps", ""+(disableTouch));
			// for single player with computer
			Log.d("Check computer or user: ", ""+(Links.playWithcomputer));
			if (Links.playWithcomputer) {
				TagMethod9(TotalScoreForComputerOpponent);
				TotalScoreForComputerOpponent = 0;
				TotalScoreForPlayer = naveenSirParameter;
				naveenSirParameter = 0;
			}
			// for play with player
			else {
			cHeckWhichPeriodIsRunning = "Period2/3";
			TotalScoreForPlayer = naveenSirParameter;
			Log.d("TotalScoreForPlayer to send to opponent: ", "" + (TotalScoreForPlayer));
			Log.d("Check if message is sent of not:", "" + (isScoreSentForTagMethod4));
			if (!isScoreSentForTagMethod4) {
				isScoreSentForTagMethod4 = true;
				sendUpdateEvent("Total=" + TotalScoreForPlayer);
			} 
			TotalScoreForPlayer = naveenSirParameter;
			naveenSirParameter = 0;
			checkPeriodStatus = true;
            Log.d("Set parameters to zero for second round period1 Computer opponent and pendingScoreParameter and TotalScoreForPlayer", TotalScoreForComputerOpponent + " : " + naveenSirParameter + " : " + TotalScoreForPlayer);
			}
		}
		
		// Escape, first half done: the second half plays while the period-three timer starts, so
		// the period-three check begins as the escape is still showing. No branch handles tags 11
		// or 13.
		if (sprite.getTag() == 10) {
			
			Log.d("In Tag number 10" , "In Tag number 10");
			AnimationsForPeriod2("escape_part2.png" , 0 , 3 , 3 , 1 , 2048 , 683 , 11);
			startTimerForPeriod3();
		}
		
		if (sprite.getTag() == 12) {
			
			Log.d("In Tag number 12" , "In Tag number 12");
			AnimationsForPeriod2("escape_part2_red.png" , 0 , 3 , 3 , 1 , 2048 , 683 , 13);
			startTimerForPeriod3();
		}
		
        if (sprite.getTag() == 14) {
			
			Log.d("In Tag number 14" , "In Tag number 14");
			startTimerForPeriod3();
		}
		
		 if (sprite.getTag() == 15) {
				
				Log.d("In Tag number 15" , "In Tag number 15");
				startTimerForPeriod3();
			}
		
		// These tests are not chained with else and each reads the current tag, so setting tag 17
		// here makes the tag 17 test below true in this same call: gameOverLayer is called as the
		// second half starts, and GameOver acts about a second later. Tags 18, 27 and 29 lead on
		// in the same way.
		if (sprite.getTag() == 16) {
			
			Log.d("In Tag number 16" , "In Tag number 16");
			AnimationsForPeriod2("reversal_to_pin_part2_green.png" , 0 , 3 , 3 , 1 , 2048 , 683 , 17);
		}
		
		if (sprite.getTag() == 17) {
			
			Log.d("In Tag number 17" , "In Tag number 17");
			gameOverLayer();
		}
		
		if (sprite.getTag() == 18) {
			
			Log.d("In Tag number 18" , "In Tag number 18");
			AnimationsForPeriod2("reversal_to_pin_part2_red.png" , 0 , 3 , 3 , 1 , 2048 , 683 , 19);
		}
		
		if (sprite.getTag() == 19) {
			
			Log.d("In Tag number 19" , "In Tag number 19");
			gameOverLayer();
		}
		
		// Prevented takedown: the second half ends with tag 3, whose test comes earlier in this
		// method, so the next step waits for this animation to end.
		if (sprite.getTag() == 23) {
			Log.d("In Tag number 23" , "In Tag number 23");
			AnimationsForPeriod2("period1_takedown_prevented_part2_red.png" , 0 , 4 , 3 , 2 , 2048 , 1366 , 3);
		}
		
		if (sprite.getTag() == 24) {
			Log.d("In Tag number 24" , "In Tag number 24");
			AnimationsForPeriod2("period1_takedownprevented_part2.png" , 0 , 4 , 3 , 2 , 2048 , 1366 , 3);
		}
		
		if (sprite.getTag() == 25) {
			Log.d("In Tag number 25" , "In Tag number 25");
			startTimerForPeriod3();
		}
	
		if (sprite.getTag() == 26) {
			Log.d("In Tag number 26" , "In Tag number 26");
			startTimerForPeriod3();
		}
		
		if (sprite.getTag() == 27) {
			Log.d("In Tag number 27" , "In Tag number 27");
			AnimationsForPeriod2("toppin_part2.png" , 0 , 3 , 3 , 1 , 2048 , 683 , 28);
		}
		
		if (sprite.getTag() == 28) {
			
			Log.d("In Tag number 28" , "In Tag number 28");
			gameOverLayer();
		}
		
		if (sprite.getTag() == 29) {
			Log.d("In Tag number 29" , "In Tag number 29");
			AnimationsForPeriod2("toppin_part2_red.png" , 0 , 3 , 3 , 1 , 2048 , 683 , 30);
		}
		
		if (sprite.getTag() == 30) {
			Log.d("In Tag number 30" , "In Tag number 30");
			gameOverLayer();
		}
		
	 }
	
	/**
	 * Shows the Bottom, Top and Neutral captions under the matching buttons and a prompt line,
	 * removing each old label first. The captions are centred at one sixth, one half and five
	 * sixths of the width, the same centres BottomImage, CenterImage and RightImage use.
	 */
	void addlabels(String label){
		if (selectBottom != null) {
			try {
				removeChild(selectBottom, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// topBottomNeutralFontSize is used as the font size here.
		selectBottom = CCLabel.makeLabel("Bottom", "Marker Felt",
				topBottomNeutralFontSize);
		selectBottom.setColor(ccColor3B.ccWHITE);
		selectBottom.setAnchorPoint(0.0f, 0.0f);
		// With a bottom-left anchor, subtracting half the content width centres the caption on its
		// button.
		selectBottom.setPosition(winSize.width/6-(selectBottom.getContentSize().width/2), winSize.height/18);
			
		addChild(selectBottom, 1);
		
		if (selectTop != null) {
			try {
				removeChild(selectTop, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		selectTop = CCLabel.makeLabel("Top", "Marker Felt",
				topBottomNeutralFontSize);
		selectTop.setColor(ccColor3B.ccWHITE);
		selectTop.setAnchorPoint(0.0f, 0.0f);		
		selectTop.setPosition(winSize.width/2-(selectTop.getContentSize().width/2),winSize.height/18);		
		
		addChild(selectTop, 1);
		
		if (selectNeutral != null) {
			try {
				removeChild(selectNeutral, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		selectNeutral = CCLabel.makeLabel("Neutral", "Marker Felt",
				topBottomNeutralFontSize);
		selectNeutral.setColor(ccColor3B.ccWHITE);
		selectNeutral.setAnchorPoint(0.0f, 0.0f);		
		selectNeutral.setPosition(winSize.width/1.2f-(selectNeutral.getContentSize().width/2),winSize.height/18);	
		addChild(selectNeutral, 1);
		
		if (selectPosition != null) {
			try {
				removeChild(selectPosition, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		selectPosition = CCLabel.makeLabel(label, "Marker Felt",
				selectPositionvar);
		selectPosition.setColor(ccColor3B.ccWHITE);
		selectPosition.setAnchorPoint(0.0f, 0.0f);
		selectPosition.setPosition(winSize.width / 6, winSize.height/3.6f);
		addChild(selectPosition, 1);		
	}
	/**
	 * Removes the three captions only; the prompt line is removed by removePositionView.
	 */
	void removelabels(){
		if (selectBottom != null) {
			try {
				removeChild(selectBottom, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (selectTop != null) {
			try {
				removeChild(selectTop, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (selectNeutral != null) {
			try {
				removeChild(selectNeutral, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Replaces the "Period N" label; x is half the width minus half the label's texture width, so
	 * the text is centred.
	 */
	void addTopPeriod(String whichPeriod){
		if (PeriodOnTop != null) {
			try {
				removeChild(PeriodOnTop, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		PeriodOnTop = CCLabel.makeLabel("Period " +whichPeriod, "Marker Felt",
				labelValueOfPeriod);
		PeriodOnTop.setColor(ccColor3B.ccWHITE);
		PeriodOnTop.setAnchorPoint(0.0f, 0.0f);
		PeriodOnTop.setPosition(winSize.width/2-(PeriodOnTop.getTexture().getWidth()/2), winSize.height-110f);
		addChild(PeriodOnTop, 1);
	}
	
	/**
	 * Ten-second round: the same nine-frame sheet as the five-second move but at 0.68 s per frame,
	 * about 6.1 s; tag 6 starts the second half.
	 */
	void secondWrestleMove() {		
		Log.d("In second Wrestle Move", "In second Wrestle Move");
		if (firstMove != null) {
			firstMove.cleanup();			
			firstMove.stopAllActions();
			try {
				firstMove.removeFromParentAndCleanup(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			firstMove = CCSpriteSheet.spriteSheet(
					"period1_neutralonfeet_tiedup_part1.png");
		
		CCAnimation animation = CCAnimation.animation("Move",0.68f);
			
			// Clearing texture first makes the null check below always load this sheet's texture.
			texture = null;
	
			int img_width = 682;
				int img_height = 682;
				int x, y, totalSprite = 9;
				if (texture == null)
					texture = firstMove.getTexture();
	
			for (int i = 0; i < (totalSprite); ++i) {
	
				x = i % 3;
				y = i / 3;
				animation.addFrame(texture, CGRect.make(x * img_width, y
							* img_height, img_width, img_height));
			}
		
		// Animate frames
		CCIntervalAction actionC = CCAnimate.action(animation);
		// Animation complete callback
		CCCallFuncN actionMoveDone = CCCallFuncN.action_2(this,
					"spriteMoveFinished");
		CCSequence mseq = CCSequence.actions(actionC, actionMoveDone);
		player.setScale(scaleValueForPlayer);
		player.setTag(6);
		player.runAction(mseq);		
	}
	
	/**
	 * Second half of the ten-second move: five frames at 0.68 s, about 3.4 s; tag 2 ends the
	 * round.
	 */
	void SecondWrestleMovePart2() {		
			Log.d("In second Wrestle Move Part 2", "In second Wrestle Move Part 2");
		if (firstMove != null) {
			firstMove.cleanup();			
			firstMove.stopAllActions();
			try {
				firstMove.removeFromParentAndCleanup(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		firstMove = CCSpriteSheet.spriteSheet(
					"period1_neutralonfeet_tiedup_part2.png");
		
		CCAnimation animation = CCAnimation.animation("Move",0.68f);
			texture = null;
			int img_width = 682;
				int img_height = 683;
				
				int x, y, totalSprite = 5;
				if (texture == null)
					texture = firstMove.getTexture();
	
			for (int i = 0; i < (totalSprite); ++i) {
	
				x = i % 3;
				y = i / 3;
				animation.addFrame(texture, CGRect.make(x * img_width, y
							* img_height, img_width, img_height));
			}
		
		// Animate frames
		CCIntervalAction actionC = CCAnimate.action(animation);
		// Animation complete callback
		CCCallFuncN actionMoveDone = CCCallFuncN.action_2(this,
					"spriteMoveFinished");
		CCSequence mseq = CCSequence.actions(actionC, actionMoveDone);
		player.setScale(scaleValueForPlayer);
		player.setTag(2);
		player.runAction(mseq);		
	}

	
	/**
	 * Plays a takedown first half. The parameters give height before width; each cell is width /
	 * divx by height / divy, so 2048 by 2048 split 3 by 3 gives 682 px cells after integer
	 * division. Frames run at 0.15 s, and tag 7 picks the second half.
	 */
	void ThirdWrestleMove(String ThirdMove, int imageHeight, int imageWidth, int divx, int divy, int totalPics) {

		if (SecondMove != null) {
			SecondMove.cleanup();
			
			SecondMove.stopAllActions();
			try {
				SecondMove.removeFromParentAndCleanup(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		SecondMove = CCSpriteSheet.spriteSheet(
					ThirdMove);
		
		CCAnimation animation = CCAnimation.animation("Move",0.15f);
			texture = null;
			int img_width = imageWidth;
				int img_height =imageHeight;
				int x, y, totalSprite = totalPics;
				if (texture == null)
					texture = SecondMove.getTexture();
	
			for (int i = 0; i < (totalSprite); ++i) {	
				x = i % divx;
				y = i / divx;
				animation.addFrame(texture, CGRect.make(x * (img_width/divx), y
							* (img_height/divy), (img_width/divx),(img_height/divy)));
			}
		
		// Animate frames
		CCIntervalAction actionC = CCAnimate.action(animation);
		// Animation complete callback
		CCCallFuncN actionMoveDone = CCCallFuncN.action_2(this,
					"spriteMoveFinished");
		CCSequence mseq = CCSequence.actions(actionC, actionMoveDone);
		player.setScale(scaleValueForPlayer);
		player.setTag(7);
		player.runAction(mseq);		
	}
	
	/**
	 * Cuts frames the same way as ThirdWrestleMove; tag 3 then follows the period-one outcome.
	 */
	void ThirdWrestleMovePart2(String ThirdMove, int imageHeight, int imageWidth, int divx, int divy, int totalPics) {

		if (SecondMove != null) {
			SecondMove.cleanup();			
			SecondMove.stopAllActions();
			try {
				SecondMove.removeFromParentAndCleanup(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		SecondMove = CCSpriteSheet.spriteSheet(ThirdMove);
		
		CCAnimation animation = CCAnimation.animation("Move",0.15f);
			texture = null;
			int img_width = imageWidth;
				int img_height =imageHeight;
				int x, y, totalSprite = totalPics;
				if (texture == null)
					texture = SecondMove.getTexture();
	
			for (int i = 0; i < (totalSprite); ++i) {	
				x = i % divx;
				y = i / divx;
				animation.addFrame(texture, CGRect.make(x * (img_width/divx), y
							* (img_height/divy), (img_width/divx),(img_height/divy)));
			}
		
		// Animate frames
		CCIntervalAction actionC = CCAnimate.action(animation);
		// Animation complete callback
		CCCallFuncN actionMoveDone = CCCallFuncN.action_2(this,
					"spriteMoveFinished");
		CCSequence mseq = CCSequence.actions(actionC, actionMoveDone);
		player.setScale(scaleValueForPlayer);
		player.setTag(3);
		player.runAction(mseq);		
	}
	/**
	 * Referee sheet at 0.30 s per frame, so 8 frames last about 2.4 s. It uses the period-two
	 * scale and tag 4, which brings up the position buttons.
	 */
	void RefereeAnimation(String RefereeString, int imageHeight, int imageWidth, int divx, int divy, int totalPics) {
		Log.d("Calling referee animation", "Calling referee animation");
		
		if (RefereeMove != null) {
			RefereeMove.cleanup();			
			RefereeMove.stopAllActions();
			try {
				RefereeMove.removeFromParentAndCleanup(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
		RefereeMove = CCSpriteSheet.spriteSheet(RefereeString);
		
		CCAnimation animation = CCAnimation.animation("Move",0.30f);
			texture = null;
			int img_width = imageWidth;
				int img_height =imageHeight;
				int x, y, totalSprite = totalPics;
				if (texture == null)
					texture = RefereeMove.getTexture();
	
			for (int i = 0; i < (totalSprite); ++i) {	
				x = i % divx;
				y = i / divx;
				animation.addFrame(texture, CGRect.make(x * (img_width/divx), y
							* (img_height/divy), (img_width/divx),(img_height/divy)));
			}
		
		// Animate frames
		CCIntervalAction actionC = CCAnimate.action(animation);
		// Animation complete callback
		CCCallFuncN actionMoveDone = CCCallFuncN.action_2(this,
					"spriteMoveFinished");
		CCSequence mseq = CCSequence.actions(actionC, actionMoveDone);
		player.setScale(scaleValueForPeriod2);
		player.setTag(4);
		player.runAction(mseq);		
	}
	
	/**
	 * Called only from Tag1Method after the five-second round. It prepares the ten-second round
	 * and, unless that round was already started in this period, resets the still sprite and
	 * starts Period1Timer for it.
	 */
	void winnerOrloser(){
		Log.d("In winner loser method", "In winner loser method");
		naveenSirParameter = 0;
		
		moveAnimation = "SecondMove";		
		 Log.d("Check secondmove", String.valueOf(secondmove));
		// secondmove is set when Period1Timer starts the ten-second move and cleared on a new
		// match or a neutral restart, so this runs at most once per neutral period.
		if(!(secondmove)){
				if (player != null) {
					try {
						removeChild(player, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				player = CCSprite.sprite("period1.png");
				player.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));
				player.setScale(scaleValueForFirstFrameOfAnimation);
				addChild(player, 1);
				callCountDownTimer();
			}			
		}
	/**
	 * The Handler timers need a thread with a Looper, so the start is posted to the activity's UI
	 * thread.
	 */
	void callCountDownTimer(){
		
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.d("Starting Period 1 for Second Wrestle Move", "Starting Period 1 for Second Wrestle Move");
				new Period1Timer(6000, 1000).Start();
			}
		});
	}
	/**
	 * GameOver acts at its first step, about a second after this call.
	 */
	void gameOverLayer(){		
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new GameOver(2000, 1000).Start();
			}
		});
	}
	
	/**
	 * Sets both static percentages and redraws both bars with them, re-adding each progress timer
	 * to its frame.
	 */
	void setProgressTimerTozero(int g, int r){
		greenpercentage = g;
		try {
			powerBar.removeChild(progressBar, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		progressBar.setPercentage(greenpercentage);
		powerBar.addChild(progressBar, 1);
		redpercentage = r;
		try {
			powerBarRight.removeChild(progressBarRight, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		progressBarRight.setPercentage(redpercentage);
		powerBarRight.addChild(progressBarRight, 1);
	}
	
		/**
		 * MySecondCounter plays the takedown or prevented-takedown animation about two seconds
		 * later.
		 */
		void callSecondTimer(){			
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					new MySecondCounter(2000, 1000).Start();
				}
			});
		}
	/**
	 * MyThirdTimerForReferee plays the referee animation about a second after this.
	 */
	void callRefereeTimer(){
		if (_PlayerStatus != null) {
			try {
				removeChild(_PlayerStatus, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.d("Calling referee timer: ", "Calling referee timer: ");
				new MyThirdTimerForReferee(2000, 1000).Start();
			}
		});
	}			
	/**
	 * Left tap zone: two items with the same frame image at one sixth of the width and height,
	 * both calling addTaps; any old menu is removed first.
	 */
	public void AddTapLeft() {
		tapButton =CCSprite.sprite("image_frame.png");
		tapButton1 =CCSprite.sprite("image_frame.png");
		tapButton2 =CCSprite.sprite("image_frame.png");
		
		MainMenuButton1 =CCSprite.sprite("image_frame.png");
		MainMenuButton2 =CCSprite.sprite("image_frame.png");
		MainMenuButton3 =CCSprite.sprite("image_frame.png");
		
		
		CCMenuItemSprite item2 =CCMenuItemSprite.item(tapButton, tapButton1, tapButton2, this, "addTaps");
		CCMenuItemSprite item3 =CCMenuItemSprite.item(MainMenuButton1, MainMenuButton2, MainMenuButton3, this, "addTaps");
		
		if(menuleft!=null){
			try {
				removeChild(menuleft, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		menuleft=CCMenu.menu(item2,item3);
		menuleft.setAnchorPoint(0.0f, 0.0f);
		menuleft.setPosition(0, 0);
		
		int i=0;
		for(CCNode node : menuleft.getChildren()){
			if(i==0){
			node.setPosition(winSize.width/6,winSize.height/6);
			node.setScale(scalValueForTapButtons);
			
			}
			else if(i==1){
				node.setPosition(winSize.width/6,winSize.height/6);			
				node.setScale(scalValueForTapButtons);
				
				}
			i++;
		}
		
		addChild(menuleft,2);
	}
	
	public void AddTapRight() {
		_tapButton =CCSprite.sprite("image_frame.png");
		_tapButton1 =CCSprite.sprite("image_frame.png");
		_tapButton2 =CCSprite.sprite("image_frame.png");
		
		_MainMenuButton1 =CCSprite.sprite("image_frame.png");
		_MainMenuButton2 =CCSprite.sprite("image_frame.png");
		_MainMenuButton3 =CCSprite.sprite("image_frame.png");
		
		
		CCMenuItemSprite item2 =CCMenuItemSprite.item(_tapButton, _tapButton1, _tapButton2, this, "addRightTaps");
		CCMenuItemSprite item3 =CCMenuItemSprite.item(_MainMenuButton1, _MainMenuButton2, _MainMenuButton3, this, "addRightTaps");
		
		if(menuright!=null){
			try {
				removeChild(menuright, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		menuright=CCMenu.menu(item2,item3);
		menuright.setAnchorPoint(0.0f, 0.0f);
		menuright.setPosition(0, 0);
		
		int i=0;
		for(CCNode node : menuright.getChildren()){
			if(i==0){
			node.setPosition(winSize.width/1.2f,winSize.height/6);
			node.setScale(scalValueForTapButtons);			
			}
			else if(i==1){
				node.setPosition(winSize.width/1.2f,winSize.height/6);				
				node.setScale(scalValueForTapButtons);
				}
			i++;
		}
		addChild(menuright,2);
	}
	/**
	 * Counts a left tap when taps are open and the left side was not tapped last, so left, left,
	 * right, left counts 1, skips the second left, then 2 and 3. The game starter adds to its
	 * green bar and the other device to its red bar, because the starter is always the green side.
	 */
	public void addTaps(Object sender){		
		if((disableTouch)&&(onlefttab)){
			onlefttab = false;
			onRighttab = true;
			if(!Links.gameStarter){
			receiveLabel(++naveenSirParameter);
			}
			else{
				showLabel(++naveenSirParameter);
			}
			TotalScoreForPlayer = naveenSirParameter;						
		}		
	}
	/**
	 * Wrestle button for computer play, centred at one sixth of the height; both items call
	 * startGameWithComputer.
	 */
	public void AddWrestleButton() {
		wrestleButton =CCSprite.sprite("wrestlenow.png");
		wrestleButton1 =CCSprite.sprite("wrestlenow.png");
		wrestleButton2 =CCSprite.sprite("wrestlenow.png");
			
		wrestleMenuButton1 =CCSprite.sprite("wrestlenow.png");
		wrestleMenuButton2 =CCSprite.sprite("wrestlenow.png");
		wrestleMenuButton3 =CCSprite.sprite("wrestlenow.png");
		
		
		CCMenuItemSprite item2 =CCMenuItemSprite.item(wrestleButton, wrestleButton1, wrestleButton2, this, "startGameWithComputer");
		CCMenuItemSprite item3 =CCMenuItemSprite.item(wrestleMenuButton1, wrestleMenuButton2, wrestleMenuButton3, this, "startGameWithComputer");
		
		if(menuwretle!=null){
			try {
				removeChild(menuwretle, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		menuwretle=CCMenu.menu(item2,item3);
		menuwretle.setAnchorPoint(0.0f, 0.0f);
		menuwretle.setPosition(0, 0);		
		int i=0;
		for(CCNode node : menuwretle.getChildren()){
			if(i==0){
			node.setPosition(winSize.width/2,winSize.height/6);
			node.setScale(scaleValueForWretleButton);
			
			}
			else if(i==1){
				node.setPosition(winSize.width/2,winSize.height/6);			
				node.setScale(scaleValueForWretleButton);				
				}
			i++;
		}
		addChild(menuwretle,2);
	}
	
	/**
	 * Does nothing until InstructionTimer sets startGameNow; then the button is removed and period
	 * one's countdown starts.
	 */
	public void startGameWithComputer(Object sender){
		if(startGameNow){
			try{
			removeChild(menuwretle, true);
			}
			catch(Exception e){				
			}
			StartGameWithComputer();
		}
	}
	
void StartGameWithComputer(){
	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

		@Override
		public void run() {
			new Period1Timer(6000, 1000).Start();
		}
	});
	
}
	
	
	/**
	 * Counts a tap on the right side and updates the power bars
	 */
	public void addRightTaps(Object sender)
	{
		// The same alternation as addTaps, seen from the right side.
		if(disableTouch && onRighttab)
		{
			onlefttab =true;
			onRighttab =false;
			if(!Links.gameStarter)
			{
				receiveLabel(++naveenSirParameter);
			}
			else
			{
				showLabel(++naveenSirParameter);
			}
			TotalScoreForPlayer =naveenSirParameter;
		}
	}

	
	/**
	 * Display the time on label
	 */
	public void showTimer(int currentTime)
	{
		
		// Shows one less than the value given, padded by showTimerWithZero, so 6 shows 05 and 11
		// shows 10.
		if(timerLabel != null)
		{
			try
			{
				removeChild(timerLabel, true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		if(currentTime ==12)				// a value of 12 is shown as 11
		{
			currentTime =11;
		}
		
		timerLabel = CCLabel.makeLabel( ""+showTimerWithZero( currentTime-1) , "DS_DIGIB.TTF", scaleValueForLabels);
		timerLabel.setColor(ccColor3B.ccYELLOW);
	
		timerLabel.setAnchorPoint(0,0);
		timerLabel.setPosition(winSize.width/1.9f,winSize.height/heightfortimer);
		addChild(timerLabel,1);
				
	}
	
	/**
	 * Fixed "0" label placed to the left of the round timer.
	 */
	void addLabelWithTimer()
	{
		_addLabelWithTimer = CCLabel.makeLabel("0", "DS_DIGIB.TTF", scaleValueForLabels);
		_addLabelWithTimer.setColor(ccColor3B.ccYELLOW);
	
		_addLabelWithTimer.setAnchorPoint(0,0);
		
		_addLabelWithTimer.setPosition(winSize.width/2.25f,winSize.height/heightfortimer);
		addChild(_addLabelWithTimer,1);
	}
		
	/**
	 * Updates the green side of the power bars with the given tap count
	 */
	public void showLabel(int totalTaps) 
	{	
		// The game starter always owns the green side, so its own taps arrive here; the other
		// device gets the starter's counts here from chat. Only the starter and computer play
		// store the count as TotalScoreForPlayer.
		if(Links.playWithcomputer)
		{
			TotalScoreForPlayer=totalTaps;
		}
		else if(Links.gameStarter)
		{
			TotalScoreForPlayer=totalTaps;
		}
		
		greenpercentage =totalTaps;
		
		try
		{
			powerBar.removeChild(progressBar, true);
			powerBarRight.removeChild(progressBarRight, true);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		// Both bars are taken off above and only the difference between the two counts is drawn,
		// on the leading side. For example, green 30 and red 45 sets the right bar to 15 and the
		// left bar to 0. On a tie the left bar is set to 0 and the right bar stays off.
		if(redpercentage >greenpercentage)
		{
			progressBarRight.setPercentage(redpercentage -greenpercentage);		
			powerBarRight.addChild(progressBarRight, 1);
			progressBar.setPercentage(0);
		}
		else if(greenpercentage >redpercentage)
		{
			progressBar.setPercentage(greenpercentage -redpercentage);		
			powerBar.addChild(progressBar, 1);
			progressBarRight.setPercentage(0);
		}
		else
		{			
			progressBar.setPercentage(0);		
			powerBar.addChild(progressBar, 1);
		}
		
		
		// The cap is applied after drawing, so a count above 100 still draws its full difference
		// this time.
		if(greenpercentage >100)
		{
			greenpercentage= 100;
		}		
		
		// Only the game starter sends its raw count; the other device reaches this method from
		// chat and must not echo the count back.
		if(!Links.playWithcomputer)
		{
			if(Links.gameStarter)
			{
				sendUpdateEvent(String.valueOf(totalTaps));
			}
		}
	}

	
	/**
	 * Updates the red side of the power bars with the given tap count
	 */
	public void receiveLabel(int totalTaps)
	{	
		// Red side. In computer play the count is the computer's total. On the device that did not
		// start the game it is that device's own total and is also sent to the opponent. On the
		// game starter it comes from chat and is only drawn.
		if(Links.playWithcomputer)
		{
			TotalScoreForComputerOpponent=totalTaps;
		}
		else if(!Links.gameStarter)
		{
			TotalScoreForPlayer=totalTaps;
			sendUpdateEvent(String.valueOf(totalTaps));
			
		}
		
		
				
		redpercentage = totalTaps;
		Log.d("greenpercentage", "" +greenpercentage);
		Log.d("redpercentage", "" +redpercentage);
		try
		{
			powerBarRight.removeChild(progressBarRight, true);
			powerBar.removeChild(progressBar, true);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		// Only the difference is drawn, on the side that is ahead: green 30 and red 45 set the
		// right bar to 15 and the left to 0. On a tie the right bar goes back at 0 and the left
		// bar stays off.
		if(greenpercentage > redpercentage)
		{
			progressBar.setPercentage(greenpercentage -redpercentage);		
			powerBar.addChild(progressBar, 1);
			progressBarRight.setPercentage(0);
		}
		else if(greenpercentage < redpercentage)
		{
			progressBarRight.setPercentage(redpercentage -greenpercentage);		
			powerBarRight.addChild(progressBarRight, 1);
			progressBar.setPercentage(0);
		}
		else 
		{
			progressBarRight.setPercentage(0);		
			powerBarRight.addChild(progressBarRight, 1);
			
		}
			
		
		// As in showLabel, the cap is applied only after drawing.
		if(redpercentage >100)
		{
			redpercentage=100;
		}
		
	}
	
	/**
	 * Only removes the win-count label when one exists; no new label is added.
	 */
	public void totalWons(int totalSets)
	{
		if(userWON!=null)
		{
			try 
			{
				removeChild(userWON, true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Shows a move or result name in the centre and also removes the advantage label so the two
	 * never overlap.
	 */
	public void showAnimationName(String value)
	{
		
		if(_PlayerStatus != null)
		{
			try 
			{
				removeChild(_PlayerStatus, true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		if(animationLabel != null)
		{
			try 
			{
				removeChild(animationLabel, true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		
		animationLabel = CCLabel.makeLabel(value, "Marker Felt", 50);
		animationLabel.setColor(ccColor3B.ccWHITE);
	
		animationLabel.setAnchorPoint(0,0);
		animationLabel.setPosition(winSize.width/2.0f- animationLabel.getContentSize().width/2, winSize.height/1.5f);
		addChild(animationLabel,2);
		
	}
	
	
	
	
	/**
	 * The same as showAnimationName but in Verdana and without removing the advantage label.
	 */
	public void showAnimationNameForAwayPosition(String value)
	{
		
		if(animationLabel != null)
		{
			try 
			{
				removeChild(animationLabel, true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		animationLabel = CCLabel.makeLabel(value, "Verdana", 50);
		animationLabel.setColor(ccColor3B.ccWHITE);
	
		animationLabel.setAnchorPoint(0,0);
		animationLabel.setPosition(winSize.width/2.0f- animationLabel.getContentSize().width/2, winSize.height/1.5f);
		addChild(animationLabel,2);
		
	}
	
	/**
	 * Shows the opponent's chosen position; the advantage label is removed afterwards.
	 */
	public void messageFromOpponent(String value)
	{
		
		if(animationLabel != null)
		{
			try 
			{
				removeChild(animationLabel, true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		animationLabel = CCLabel.makeLabel(value, "Marker Felt", 50);
		animationLabel.setColor(ccColor3B.ccWHITE);
	
		animationLabel.setAnchorPoint(0,0);
		animationLabel.setPosition(winSize.width/2.0f- animationLabel.getContentSize().width/2, winSize.height/1.5f);
		addChild(animationLabel,2);
		
		if(_PlayerStatus !=null)
		{
			try 
			{
				removeChild(_PlayerStatus, true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
	}
	
	
	/*
	*--------------------------------------------------------------------
	* Handles chat messages from the opponent: the chosen position (bottom, Top, Neutral),
	* the final tap total ("Total=...") or the current tap count.
	*--------------------------------------------------------------------
	*/
	
	@Override
	public void onChatReceived(ChatEvent event) 
	{
		
		// The sender name is compared with this device's own user name so that its own messages
		// are skipped.
		String senderName= event.getSender();
		Log.d("Check which user it is in chat Link", Links.userName);
		Log.d("Sender Name", senderName);
		
		if( !senderName.equals(Links.userName) )
		{
			
			// Any chat from the opponent means choosing is over for this device, so the buttons
			// and captions go.
			try 
			{
				removePositionView();
				removelabels();
			}
			catch (Exception e) 
			{
			}
			
			String message= event.getMessage();
			
			System.out.println("message received in onChatReceived: "+message);

				try
				{
				// Opponent chose bottom. The period-two scoring guards are cleared, the game
				// starter marks the choice as the other device's, and period two's countdown
				// starts with the sheet for this device's colour.
				if(message.equalsIgnoreCase("bottom"))
				{
					tag3bool= false;
					tag4bool= false;
					Log.d("Set bool tags tag3bool and tag4bool to false again ", "" + tag3bool+" : "+tag4bool);
					
					if(Links.gameStarter)
					{
						checkPlayerOrOpponent=true;
					}
					removePositionView();
					removelabels();
					
					if(Links.gameStarter)
					{
						messageFromOpponent("bottom");
					}
					else
					{
						messageFromOpponent("Home wrestle has choosen bottom");
					}
					
					
					// The sheet set here is set again in the branch below with the same value for
					// each device, before the countdown reaches it.
					if(Links.gameStarter)
					{
						startPeriod2Animation("period_top_bottom_neutral.png");
					}
					else
					{
						startPeriod2Animation("period_top_bottom_neutral_red.png");
					}
					
					playerSelectedPosition ="bottom";	
					// The period rises by one here, just as it does on the device that made the
					// choice.
					changePeriodStatus++;
					
					if(player!=null)
					{
						try 
						{
							removeChild(player, true);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					
					Log.d("checkGreenPositionOrRed on bottom position", "" + checkGreenPositionOrRed);
					Log.d("Links.gameStarter on bottom position", "" + Links.gameStarter);
					
					// The still sprite shows period2red on the game starter and period2 on the
					// other device, whatever the referee colour.
					if(checkGreenPositionOrRed == true && Links.gameStarter == true)
					{
						Log.d("Condition 1 true in case of bottom postion onChat", "Condition 1 true in case of bottom postion onChat");
						player =CCSprite.sprite("period2red.png");
						selectAnimation ="period_top_bottom_neutral.png";
					}
					else if(checkGreenPositionOrRed == true && Links.gameStarter == false)
					{
						Log.d("Condition 2 true in case of bottom postion onChat", "Condition 2 true in case of bottom postion onChat");				
						player =CCSprite.sprite("period2.png");			
						selectAnimation ="period_top_bottom_neutral_red.png";
					}
					else if(checkGreenPositionOrRed == false && Links.gameStarter == true)	
					{
						Log.d("Condition 3 true in case of bottom postion onChat", "Condition 3 true in case of bottom postion onChat");				
						player =CCSprite.sprite("period2red.png");
						selectAnimation ="period_top_bottom_neutral.png";
					}
					else if(checkGreenPositionOrRed == false && Links.gameStarter == false)
					{
						Log.d("Condition 4 true in case of bottom postion onChat", "Condition 4 true in case of bottom postion onChat");					
						player =CCSprite.sprite("period2.png");			
						selectAnimation ="period_top_bottom_neutral_red.png";
					}		
					else
					{
						Log.d("Condition 5 true in case of bottom postion onChat " +
								"******Not Correct*******", "Condition 5 true in case of bottom postion onChat " +
								"******Not Correct*******");
					}
					
					player.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));
					player.setScale(scaleValueForFirstFrameOfAnimation);
					addChild(player, 1);
					
					SetPeriodLabels(""+changePeriodStatus);
					addTopPeriod(""+changePeriodStatus);
				
				}
				else if(message.equalsIgnoreCase("Top"))
				{
					// Opponent chose Top: the mirror of the bottom branch, with sheets and still
					// sprites swapped.
					tag3bool= false;
					tag4bool= false;
					
					if(Links.gameStarter)
					{
						checkPlayerOrOpponent=true;
					}
					removePositionView();
					removelabels();
					
					if(Links.gameStarter)
					{
						messageFromOpponent("Top");
					}
					else
					{
						messageFromOpponent("Home wrestle has choosen Top");
					}
					
					if(Links.gameStarter)
					{
						startPeriod2Animation("period_top_bottom_neutral_red.png");
					}
					else
					{
						startPeriod2Animation("period_top_bottom_neutral.png");
					}
					
					playerSelectedPosition ="Top";
					changePeriodStatus++;
					
					if(player!=null)
					{
						try 
						{
							removeChild(player, true);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					
					Log.d("checkGreenPositionOrRed on Top position", "" + checkGreenPositionOrRed);
					Log.d("Links.gameStarter on Top position", "" + Links.gameStarter);
					
					if(checkGreenPositionOrRed == true && Links.gameStarter == true)
					{
						Log.d("Condition 1 true in case of Top postion onchat", "Condition 1 true in case of Top postion onchat");				
						player =CCSprite.sprite("period2.png");
						selectAnimation ="period_top_bottom_neutral_red.png";
					}
					else if(checkGreenPositionOrRed == true && Links.gameStarter == false)
					{
						Log.d("Condition 2 true in case of Top postion onchat", "Condition 2 true in case of Top postion onchat");				
						player =CCSprite.sprite("period2red.png");
						selectAnimation ="period_top_bottom_neutral.png";
					}
					else if(checkGreenPositionOrRed == false && Links.gameStarter == true)
					{
						Log.d("Condition 3 true in case of Top postion onchat", "Condition 3 true in case of Top postion onchat");
						player =CCSprite.sprite("period2.png");
						selectAnimation ="period_top_bottom_neutral_red.png";													
					}
					else if(checkGreenPositionOrRed == false && Links.gameStarter == false)
					{
						Log.d("Condition 4 true in case of Top postion onchat", "Condition 4 true in case of Top postion onchat");
						player =CCSprite.sprite("period2red.png");
						selectAnimation ="period_top_bottom_neutral.png";
					}	
					else
					{
						Log.d("Condition 5 true in case of Top postion onchat *****Not Required*****", "Condition 5 true in case of Top postion onchat *****Not Required*****");
					}
					
					player.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));
					player.setScale(scaleValueForFirstFrameOfAnimation);
					addChild(player, 1);		
					
					SetPeriodLabels(""+changePeriodStatus);
					addTopPeriod(""+changePeriodStatus);
				}
				
				else if(message.equalsIgnoreCase("Neutral"))
				{
					// Opponent chose neutral: period-one round state is cleared and period one's
					// countdown restarts, so both rounds replay as takedown rounds.
					gamePlayer =0;
					gameopponent =0;
					checkWhichPeriodItis=0;					
					isScoreSentForTagMethod1=false;
					isScoreSentForTagMethod2=false;
					moveAnimation="";
					tag1bool =false;
					tag2bool =false;
					
					removePositionView();
					removelabels();
					
					if(Links.gameStarter)
					{
						messageFromOpponent("Neutral");	
					}
					else
					{
						messageFromOpponent("Home wrestle has choosen Neutral");
					}
					
					selectAnimation ="period1_neutralonfeet_tiedup_part1.png";
					playerSelectedPosition ="Neutral";
					startPeriod1OnClickOfNeutralButton();		
					changePeriodStatus++;
					
					if(player!=null)
					{
						try 
						{
							removeChild(player, true);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					player =CCSprite.sprite("period1.png");
					player.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));		
					player.setScale(scaleValueForFirstFrameOfAnimation);
					addChild(player, 1);
					
					SetPeriodLabels(""+changePeriodStatus);
					addTopPeriod(""+changePeriodStatus);
					
				}
				else if(message.contains("Total="))
				{
					
					try 
					{
						removePositionView();
						removelabels();
					}
					catch (Exception e)
					{
					}
					
					// The total follows the "=", so "Total=37" gives 37; a non-number throws and
					// is caught below.
					int getLastTaps = Integer.parseInt(message.split("=")[1]);

					// In multiplayer this message is what scores each round; the once-only guards
					// inside the Tag methods ignore a repeat.
					if(checkWhichPeriodItis ==0)
					{
						checkWhichPeriodItis++;
						Tag1Method(getLastTaps);
					}
					else if(checkWhichPeriodItis ==1)
					{
						checkWhichPeriodItis++;
						TagMethod2(getLastTaps);
					}
					else if(checkWhichPeriodItis ==2)
					{
						checkWhichPeriodItis++;
						TagMethod8(getLastTaps);
					}
					else if(checkWhichPeriodItis ==3)
					{
						// After the fourth kind of round it goes back to 2, so period three uses
						// TagMethod8 and TagMethod9 again.
						checkWhichPeriodItis=2;
						TagMethod9(getLastTaps);
					}
					
				}
				else
				{
					// Anything else is a live tap count. The game starter draws it on the red bar
					// and the other device on the green bar; a count of 0 is ignored.
					int receivedTaps = Integer.parseInt(message);
					
					if(receivedTaps != 0)
					{
						if(!Links.gameStarter)
						{
							showLabel(receivedTaps);
							
						}	
						else
						{
							receiveLabel(receivedTaps);
						}
					}
				}
				
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			
		}
	
	}

	/**
	 * The remaining listener callbacks only log or do nothing; the game reacts only to chat, room
	 * join, subscribe, user join and connect events.
	 */
	@Override
	public void onPrivateChatReceived(String sender, String message)
	{
		
	}
	@Override
	public void onMoveCompleted(MoveEvent move)
	{
	}
	@Override
	public void onGameStarted(String sender, String roomId, String nextTurn)
	{
		Log.d("Game Started for: ", ""+Links.gameStarter);
	}
	@Override
	public void onGameStopped(String sender, String roomId)
	{
		Log.d("onGameStopped for: ", ""+Links.gameStarter);
	}
	@Override
	public void onUserChangeRoomProperty(RoomData roomData, String sender,
			HashMap<String, Object> properties,
			HashMap<String, String> lockedPropertiesTable)
	{
	}
	@Override
	public void onUpdatePeersReceived(UpdateEvent updateEvent)
	{
		Log.d("onUpdatePeersReceived for: ", ""+Links.gameStarter);
	}
	@Override
	public void onRoomCreated(RoomData eventObj) 
	{
		Log.d("onRoomCreated for: ", ""+Links.gameStarter);
	}
	@Override
	public void onRoomDestroyed(RoomData eventObj) 
	{
		Log.d("onRoomDestroyed for: ", ""+Links.gameStarter);
	}
	@Override
	public void onUserLeftRoom(RoomData eventObj, String username) 
	{
		Log.d("onUserLeftRoom", "onUserLeftRoom");
	}
	@Override
	public void onUserJoinedLobby(LobbyData lobbyData, String userName) 
	{
		Log.d("onUserJoinedLobby owner or opponent: ", ""+Links.gameStarter);
	}
	@Override
	public void onUserJoinedRoom(RoomData roomData, String userName) 
	{
		 Log.d("onUserJoinedRoom done: ", userName);
		// Only the game starter reacts: the opponent has joined, so the flag stops the waiting
		// timeout and the instructions start.
		if(!Links.gameStarter)
		{
			Log.d("User has joined the room in case if it is not game starter", "User has joined the room in case if it is not game starter");
		}
		else
		{
			Log.d("User has joined the room in case if it is game starter", "User has joined the room in case if it is game starter");
			opponentNotResponding= true;
			startInstructionTimer();
			
		}
	}
	
	
	/**
	 * Runs on the UI thread: dismisses the waiting dialog, shows the instructions and starts
	 * InstructionTimer, which in multiplayer also starts period one.
	 */
	void startInstructionTimer()
	{
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
		{

			@Override
			public void run() 
			{
				if(dialogue != null)
				{
					dialogue.dismiss();
				}
				
				AddInstructionScreen();
				new InstructionTimer(4000, 1000).Start();
			}		
		});
	}
	
	@Override
	public void onUserLeftLobby(LobbyData arg0, String arg1)
	{
		Log.d("onUserLeftLobby", "onUserLeftLobby");
	}
	

	@Override
	public void onUserPaused(String locId, boolean isLobby, String username) {
		Log.d("onUserPaused", "onUserPaused");
	}

	@Override
	public void onUserResumed(String locId, boolean isLobby, String username) {
		Log.d("onUserResumed", "onUserResumed");
	}

	@Override
	public void onGetLiveRoomInfoDone(LiveRoomInfoEvent event) {
		
	}

	@Override
	public void onJoinRoomDone(RoomEvent event) {
		
		// Result 0 means the join succeeded. The device that did not start the game begins its
		// instructions here, while the starter waits for onUserJoinedRoom.
		if (event.getResult() == 0) {
			
			theClient.subscribeRoom(Links.roomId);
			Log.d("onJoinRoomDone owner or opponent: ", Links.gameStarter+"");
			if(!Links.gameStarter){
				
				
				startInstructionTimer();
				
			}
				
	    }
	    else
	    {
	    	Log.d("Error in joining room ", Links.gameStarter+"");
						}
	}
			
	
	@Override
	public void onLeaveRoomDone(RoomEvent event) {
		
		Log.d("onLeaveRoomDone owner or opponent: ", Links.gameStarter+"");
		
	}

	@Override
	public void onLockPropertiesDone(byte result) {
		
	}

	@Override
	public void onSetCustomRoomDataDone(LiveRoomInfoEvent event) {
		
	}

	/**
	 * After subscribing it asks for live room info; onGetLiveRoomInfoDone ignores the answer.
	 */
	@Override
	public void onSubscribeRoomDone(RoomEvent event) {
		if (event.getResult() == 0) {
	        theClient.getLiveRoomInfo(Links.roomId);
	    }
	}

	@Override
	public void onUnSubscribeRoomDone(RoomEvent event) {
		
	}

	@Override
	public void onUnlockPropertiesDone(byte result) {
		
	}

	@Override
	public void onUpdatePropertyDone(LiveRoomInfoEvent event) {
		
	}

	/**
	 * Bottom position button at one sixth of the width, drawn at z 3 over the tap menus. The
	 * method name becomes the tap handler; an empty name is passed for a device that may only
	 * watch.
	 */
	public void BottomImage(String image, String method) {
		
		Log.d("BottomImage: ", "BottomImage ");

		// Remove the animation label if it is shown.
		if (animationLabel != null) {
			try {
				removeChild(animationLabel, true);
			} catch (Exception e) 
			{e.printStackTrace();}
		}
		
		// Six sprites from the same image fill the three looks of two overlapping items, as for
		// every menu in this layer.
		bottomImage 				= CCSprite.sprite(image);
		bottomImage1 				= CCSprite.sprite(image);
		bottomImage2 				= CCSprite.sprite(image);
		MainbottomImage1 			= CCSprite.sprite(image);
		MainbottomImage2 			= CCSprite.sprite(image);
		MainbottomImage3 			= CCSprite.sprite(image);

		CCMenuItemSprite item2 		= CCMenuItemSprite.item(bottomImage,bottomImage1, bottomImage2,this, method);
		CCMenuItemSprite item3 		= CCMenuItemSprite.item(MainbottomImage1,MainbottomImage2, MainbottomImage3,this, method);
		if (bottomP != null) 
		{
			try {
				removeChild(bottomP, true);
			} catch (Exception e) {e.printStackTrace();}
		}
		bottomP 					= CCMenu.menu(item2, item3);
		bottomP.setAnchorPoint(0, 0);
		bottomP.setPosition(0,0);
		int i 						= 0;

		for (CCNode c : bottomP.getChildren()) 
		{
			if (i == 0) 
			{
				c.setPosition(winSize.width /6, winSize.height / 6);
				c.setScale(scalValueForTapButtons);
			}
			else if (i == 1) 
			{
				c.setPosition(winSize.width / 6,winSize.height / 6);
				c.setScale(scalValueForTapButtons);
			}	i++;
			
		}
		this.addChild(bottomP, 3);
	}

	/**
	 * This device chose bottom by tapping. The still sprite and the next sheet depend only on
	 * whether this device started the game: period2.png with the red sheet on the starter,
	 * period2red.png with the green sheet elsewhere.
	 */
	public void addBottomImage(Object sender) {
		Log.d("Selected Bottom Position","Selected Bottom Position");
		changePeriodStatus 	+= 1;
		Log.d("Change Period Status",changePeriodStatus+"");
		position 			= "bottom";
		Log.d("Selected Position",position);
		positionSent 		= true;
		playerSelectedPosition = "bottom";
		// Marks that the device that did not start the game made the choice; the game starter sets
		// the same flag when this choice reaches it by chat.
		if (!Links.gameStarter) 
		{
			checkPlayerOrOpponent = true;
		}
		Log.d("Player Selected Position",	playerSelectedPosition);
		Log.d("Check if computer or user ",	Links.playWithcomputer+"");
		// In multiplayer the choice is sent so the opponent's onChatReceived mirrors it.
		if (!Links.playWithcomputer) 
		{
			cHeckWhichPeriodIsRunning = "Period2/3";
			Log.d("cHeckWhichPeriodIsRunning: ", cHeckWhichPeriodIsRunning);
			sendUpdateEvent(position);
		}
		removePositionView();
		removelabels();
		
		if (player != null) 
		{
			try {	removeChild(player, true);	} catch (Exception e) {e.printStackTrace();}
		}
		Log.d("Bottom position checkGreenPositionOrRed",	checkGreenPositionOrRed+"");
		Log.d("Bottom position Links.gameStarter",			Links.gameStarter + "");
		if (checkGreenPositionOrRed && Links.gameStarter) 
		{
			Log.d("Condition 1 true in case of bottom postion",	"Condition 1 true in case of bottom postion");
			
			player 				= CCSprite.sprite("period2.png");
			selectAnimation 	= "period_top_bottom_neutral_red.png";

		} 
		else if (checkGreenPositionOrRed && !Links.gameStarter) 
		{
			Log.d("Condition 2 true in case of bottom postion",	"Condition 2 true in case of bottom postion");
			player 				= CCSprite.sprite("period2red.png");
			selectAnimation 	= "period_top_bottom_neutral.png";
		} 
		else if (!checkGreenPositionOrRed && Links.gameStarter) 
		{
			Log.d("Condition 3 true in case of bottom postion",	"Condition 3 true in case of bottom postion");
			player 				= CCSprite.sprite("period2.png");
			selectAnimation 	= "period_top_bottom_neutral_red.png";

		} 
		else if (!checkGreenPositionOrRed && !Links.gameStarter) 
		{
			Log.d("Condition 4 true in case of bottom postion",	"Condition 4 true in case of bottom postion");
			player 				= CCSprite.sprite("period2red.png");
			selectAnimation 	= "period_top_bottom_neutral.png";
		}
		player.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));
		player.setScale(scaleValueForFirstFrameOfAnimation);
		addChild(player, 1);
		SetPeriodLabels(changePeriodStatus + "");
		addTopPeriod(changePeriodStatus + "");
		// Starts period two's countdown, which plays selectAnimation at its last step.
		startPeriodTwo();
		

	}

	/**
	 * Top position button, centred horizontally.
	 */
	public void CenterImage(String image, String method) {
		// Remove the animation label if it is shown.
		if (animationLabel != null) {
			try
				{removeChild(animationLabel, true);	}
			catch (Exception e) {e.printStackTrace();}
		}
		
		_topImage 				= CCSprite.sprite(image);
		_topImage1 				= CCSprite.sprite(image);
		_topImage2 				= CCSprite.sprite(image);
		_MaintopImage1 			= CCSprite.sprite(image);
		_MaintopImage2 			= CCSprite.sprite(image);
		_MaintopImage3 			= CCSprite.sprite(image);

		CCMenuItemSprite item2 	= CCMenuItemSprite.item(_topImage,_topImage1,_topImage2, this, method);
		CCMenuItemSprite item3 	= CCMenuItemSprite.item(_MaintopImage1, _MaintopImage2, _MaintopImage3,	this, method);
		if (topC != null) 
		{
			try {removeChild(topC, true);} catch (Exception e) {e.printStackTrace();}
		}
		topC 					= CCMenu.menu(item2, item3);
		topC.setAnchorPoint(0, 0);
		topC.setPosition(0, 0);
		int i 					= 0;
		for (CCNode c : topC.getChildren()) 
		{
			if (i == 0) 
			{
				c.setPosition(winSize.width / 2, winSize.height / 6);
				c.setScale(scalValueForTapButtons);
			} 
			else if (i == 1) 
			{
				c.setPosition(winSize.width / 2,winSize.height / 6);
				c.setScale(scalValueForTapButtons);
			}
			i++;
		
		}

		this.addChild(topC, 3);
	}

	/**
	 * This device chose Top: the mirror of addBottomImage with the still sprites and sheets
	 * swapped.
	 */
	public void addCenterImage(Object sender) 
	{
		changePeriodStatus += 1;
		position 			= "Top";	
		positionSent 		= true;
		if (!Links.playWithcomputer)
		{
			sendUpdateEvent(position);
			cHeckWhichPeriodIsRunning = "Period2/3";
		}

		playerSelectedPosition = "Top";
		if (!Links.gameStarter) 
		{
			checkPlayerOrOpponent = true;
		}
		
		removePositionView();
		removelabels();
		if (player != null) 
		{
			try {	removeChild(player, true);	} catch (Exception e) {e.printStackTrace();}
		}
		if (checkGreenPositionOrRed && Links.gameStarter) 
		{
			 
			Log.d("Condition 1 true in case of Top postion","Condition 1 true in case of Top postion");
			player 				= CCSprite.sprite("period2red.png");
			selectAnimation 	= "period_top_bottom_neutral.png";
		
		} 
		else if (checkGreenPositionOrRed && !Links.gameStarter) 
		{
			Log.d("Condition 2 true in case of Top postion","Condition 2 true in case of Top postion");
		
			player = CCSprite.sprite("period2.png");
			selectAnimation 	= "period_top_bottom_neutral_red.png";
		} 
		else if (!checkGreenPositionOrRed && Links.gameStarter) 
		{
			Log.d("Condition 3 true in case of Top postion","Condition 3 true in case of Top postion");
			player 				= CCSprite.sprite("period2red.png");
			selectAnimation 	= "period_top_bottom_neutral.png";
		} 
		else if (!checkGreenPositionOrRed && !Links.gameStarter) 
		{
			Log.d("Condition 4 true in case of Top postion","Condition 4 true in case of Top postion");
			player 				= CCSprite.sprite("period2.png");
			selectAnimation 	= "period_top_bottom_neutral_red.png";
		} 
		else
		{
			Log.d("Condition 5 true in case of Top postion *****Not Required********","Condition 5 true in case of Top postion *****Not Required********");
		}
		player.setPosition(CGPoint.ccp(winSize.width /2, winSize.height / 2));
		player.setScale(scaleValueForFirstFrameOfAnimation);
		addChild(player, 1);
		SetPeriodLabels(changePeriodStatus + "");
		addTopPeriod(changePeriodStatus + "");
		startPeriodTwo();

	}

	/**
	 * Neutral position button at five sixths of the width.
	 */
	public void RightImage(String image, String method) {
		// Remove the animation label if it is shown.
		if (animationLabel != null) {
			try {
				removeChild(animationLabel, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		_neutralImage 				= CCSprite.sprite(image);
		_neutralImage1 				= CCSprite.sprite(image);
		_neutralImage2 				= CCSprite.sprite(image);
		_MainneutralImage1 			= CCSprite.sprite(image);
		_MainneutralImage2 			= CCSprite.sprite(image);
		_MainneutralImage3 			= CCSprite.sprite(image);

		CCMenuItemSprite item2 		= CCMenuItemSprite.item(_neutralImage,
				_neutralImage1, _neutralImage2, this, method);
		CCMenuItemSprite item3 		= CCMenuItemSprite.item(_MainneutralImage1,
				_MainneutralImage2, _MainneutralImage3, this, method);
		if (neutralR != null) {
			try {
				removeChild(neutralR, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		neutralR 					= CCMenu.menu(item2, item3);
		neutralR.setAnchorPoint(0, 0);
		neutralR.setPosition(0, 0);
		int i 						= 0;
		for (CCNode c : neutralR.getChildren()) {
			if (i == 0) {
				c.setPosition(winSize.width / 1.2f, winSize.height / 6);
				c.setScale(scalValueForTapButtons);
			} else if (i == 1) {
				c.setPosition(winSize.width / 1.2f, winSize.height / 6);
				c.setScale(scalValueForTapButtons);
			}
			i++;
		}

		this.addChild(neutralR, 3);
	}

	/**
	 * This device chose neutral: period-one round state is cleared and the choice is sent, then
	 * the five-second and ten-second rounds replay with a fresh still sprite.
	 */
	public void addRightImage(Object sender) {
		changePeriodStatus += 1;
		position 			= "Neutral";
		
		// Initializing All Booleans to default state
		isScoreSentForTagMethod1 = false;
		isScoreSentForTagMethod2 = false;
		checkWhichPeriodItis = 0;
		gamePlayer = 0;
		gameopponent = 0;
		positionSent = true;
		if (!Links.playWithcomputer) 
		{
			sendUpdateEvent(position);
			cHeckWhichPeriodIsRunning = "Period2/3";
		}
		selectAnimation = "period1_neutralonfeet_tiedup_part1.png";
		playerSelectedPosition = "Neutral";
		
		tag1bool 	= false;
		tag2bool 	= false;
		Log.d("Set bool tags tag1bool and tag2bool to false again ", tag1bool + " : "+ tag2bool);
		
		removePositionView();
		removelabels();
		if (player != null) 
		{
			try {
				removeChild(player, true);
			} catch (Exception e) {	e.printStackTrace();}
		}
		player = CCSprite.sprite("period1.png");
		player.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 2));
		player.setScale(scaleValueForFirstFrameOfAnimation);
		addChild(player, 1);
		SetPeriodLabels(changePeriodStatus + "");
		addTopPeriod(changePeriodStatus + "");
		moveAnimation = "";
		startPeriod1OnClickOfNeutralButton();

	}
	/**
	 * Clears the move state on the UI thread and starts Period1Timer, so the five-second round
	 * comes first.
	 */
	void startPeriod1OnClickOfNeutralButton() {
		
		CCDirector.sharedDirector().getActivity()
		.runOnUiThread(new Runnable() {
			
			@Override
			public void run() 
			{
			moveAnimation = "";
			secondmove = false;
			new Period1Timer(6000, 1000).Start();
				
			}
		});
		
	}
	
	/**
	 * Returns the nth digit from the right, counting from 1. Example: 12345 with base 10 and n 2
	 * gives 12345 / 10 = 1234.5, mod 10 is 4.5, cast to 4. The division is done in double, so
	 * numbers beyond double's exact range may not give exact digits.
	 */
	public int getNthDigit(long number, int base, int n) {
		return (int) ((number / Math.pow(base, n - 1)) % base);
	}
	
	/**
	 * Plays the countdown sound when sound is on, clears the position view and starts the
	 * period-two countdown on the UI thread.
	 */
	void startPeriodTwo() 
	{
		CCDirector.sharedDirector().getActivity()
		.runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				if (Links.soundOnOff) {
					startCountdown();

				}
				try {
					removePositionView();
					removelabels();
					
				} catch (Exception e) {
					
				}
				// With 5000 ms the countdown shows 3, 2, 1 and "Wrestle", then starts the first
				// round about five seconds from now.
				new MyForthTimerForPeriod2(5000, 1000).Start();
				if (_PlayerStatus != null) {
					try {
						removeChild(_PlayerStatus, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				

		}	
			
		});
		
	}
	/**
	 * Countdown for the second round of period two or three, started once TagMethod8 has scored
	 * the first.
	 */
	void startPeriodTwoPart() 
	{
		CCDirector.sharedDirector().getActivity()
		.runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				if (Links.soundOnOff) {
					startCountdown();

				}
				
				new MyForthTimerForPeriod2Part2(5000, 1000).Start();
					
			}
		});
	}

	/**
	 * First round of period two or three. Frames 5, 6 and 7 of a 3-column 682 px grid are cells
	 * (2,1), (0,2) and (1,2). At 1.8 s each they last about 5.4 s, matching the five-second round,
	 * and tag 8 ends it.
	 */
	void Period2FirstAnimation(String runAnimation) 
	{
		Log.d("Start Period Two First Animation","Start Period Two First Animation");
		if (firstMove != null) {
			firstMove.cleanup();
			firstMove.stopAllActions();
			try {
				firstMove.removeFromParentAndCleanup(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			firstMove = CCSpriteSheet.spriteSheet(runAnimation);
			int x = 5, y = 0;
			// Setting Animation time of the move
			CCAnimation animation = CCAnimation.animation("Move", 1.8f);

			texture = null;
			if (texture == null) {
				texture = firstMove.getTexture();
			}
			// Frames 5 to 7 of a sheet laid out in 3 columns of 682x682 cells
			for (int i = 5; i < 8; i++) {
				x = i % 3;
				y = i / 3;
				animation.addFrame(texture, CGRect.make(x * 682, y * 682, 682,
						682));
			}
			CCIntervalAction actionC = CCAnimate.action(animation);
			CCCallFuncN actionMoveDone = CCCallFuncN.action_2(this,
					"spriteMoveFinished");
			CCSequence mseq = CCSequence.actions(actionC, actionMoveDone);
			player.setScale(scaleValueForPeriod2);
			player.setTag(8);
			player.runAction(mseq);
			

		}

	/**
	 * Second round: the same three frames of selectAnimation at 3.3 s each, about 9.9 s, matching
	 * the ten-second round; tag 9 ends it.
	 */
	void Period2FirstAnimationPart2() 
	{
		if (firstMove != null) 
		{
			firstMove.cleanup();
			firstMove.stopAllActions();
			try {	firstMove.removeFromParentAndCleanup(true); } catch (Exception e)
			{
				e.printStackTrace();
			}
		}
			firstMove = CCSpriteSheet.spriteSheet(selectAnimation);
			int x = 5, y = 0;
			// Setting Animation time of the move
			CCAnimation animation = CCAnimation.animation("Move", 3.3f);

			texture = null;
			if (texture == null) 
			{
				texture = firstMove.getTexture();
			}
			for (int i = 5; i < 8; i++) 
			{
				x = i % 3;
				y = i / 3;
				animation.addFrame(texture, CGRect.make(x * 682, y * 682, 682,682));
			}
			CCIntervalAction actionC = CCAnimate.action(animation);
			CCCallFuncN actionMoveDone = CCCallFuncN.action_2(this,"spriteMoveFinished");
			CCSequence mseq = CCSequence.actions(actionC, actionMoveDone);
			player.setScale(scaleValueForPeriod2);
			player.setTag(9);
			player.runAction(mseq);
			

		}


    /**
     * General frame cutter for the period-two and period-three moves: frames start to end - 1 of a
     * grid with divideWidth columns, each cell frameWidth / divideWidth by frameHeight /
     * divideHeight. For example escape_part2 with 0, 3, 3, 1, 2048, 683 gives three 682 by 683
     * cells from one row. Frames run at 0.15 s and tagValue picks the next step.
     */
    void AnimationsForPeriod2(String image, int start, int end, int divideWidth, int divideHeight, int frameWidth, int frameHeight, int tagValue)
    {
        if (firstMove != null)
        {
            firstMove.cleanup();
            firstMove.stopAllActions();
            try
            {
                firstMove.removeFromParentAndCleanup(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (_PlayerStatus != null)
        {
            try
            {
                GameLayer.this.removeChild(_PlayerStatus, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        firstMove = CCSpriteSheet.spriteSheet(image);
        CCAnimation animation = CCAnimation.animation("Move", 0.15f);

        texture = null;
        if (texture == null)
        {
            texture = firstMove.getTexture();
        }
        // Cut the sheet into a grid and add the frames from start to end
        for (int i = start; i < end; i++)
        {

            int x = i % divideWidth;
            int y = i / divideWidth;
            animation.addFrame(texture, CGRect.make(frameWidth / divideWidth * x, frameHeight / divideHeight * y, frameWidth / divideWidth, frameHeight / divideHeight));

        }

        CCIntervalAction actionC = CCAnimate.action(animation);
        CCCallFuncN actionMoveDone = CCCallFuncN.action_2(this, "spriteMoveFinished");
        CCSequence mseq = CCSequence.actions(actionC, actionMoveDone);
        player.setScale(scaleValueForPeriod2);
        player.setTag(tagValue);
        player.runAction(mseq);
    }

    /**
     * The same as AnimationsForPeriod2 but with 0.47 s frames, used for the near-fall sheets;
     * three frames last about 1.4 s.
     */
    void AnimationsForPeriod2Top(String image, int start, int end, int divideWidth, int divideHeight, int frameWidth, int frameHeight, int tagValue)
    {
        if (firstMove != null)
        {
            firstMove.cleanup();
            firstMove.stopAllActions();
            try
            {
                firstMove.removeFromParentAndCleanup(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (_PlayerStatus != null)
        {
            try
            {
                GameLayer.this.removeChild(_PlayerStatus, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        firstMove = CCSpriteSheet.spriteSheet(image);
        CCAnimation animation = CCAnimation.animation("Move", 0.47f);

        texture = null;
        if (texture == null)
        {
            texture = firstMove.getTexture();

        }
        for (int i = start; i < end; i++)
        {

            int x = i % divideWidth;
            int y = i / divideWidth;
            animation.addFrame(texture, CGRect.make(frameWidth / divideWidth * x, frameHeight / divideHeight * y, frameWidth / divideWidth, frameHeight / divideHeight));


        }
        CCIntervalAction actionC = CCAnimate.action(animation);
        CCCallFuncN actionMoveDone = CCCallFuncN.action_2(this, "spriteMoveFinished");
        CCSequence mseq = CCSequence.actions(actionC, actionMoveDone);
        player.setScale(scaleValueForPeriod2);
        player.setTag(tagValue);
        player.runAction(mseq);


    }

    /**
     * Each non-null field makes the layer remove all of its own children, after which the field is
     * set to null; the tap button is also cleaned directly. The two tap menus are removed but
     * their fields are kept.
     */
    void freeMemoryFromSprites()
    {

        if (player != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            player = null;
        }

        if (powerBar != null)
        {
            try
            {
                removeAllChildren(true);    
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            powerBar = null;
        }

        if (powerBarRight != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            powerBarRight = null;
        }

        if (progressBar != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            progressBar = null;
        }

        if (progressBarRight != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            progressBarRight = null;
        }

        if (firstMove != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            firstMove = null;
        }

        if (refreeImage != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            refreeImage= null;
        }

        if(RefereeMove!=null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            RefereeMove=null;
        }

        if (tapButton != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            tapButton.cleanup();
            tapButton.stopAllActions();
            tapButton.removeFromParentAndCleanup(true);
            tapButton.removeAllChildren(true);
            tapButton.removeSelf();
            tapButton= null;
        }

        if (tapButton1 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            tapButton1 = null;
        }

        if (tapButton2 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            tapButton2 = null;
        }

        if (MainMenuButton1 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            MainMenuButton1 = null;
        }

        if (MainMenuButton2 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            MainMenuButton2  = null;
        }

        if (MainMenuButton3 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            MainMenuButton3 = null;
        }

        if (_tapButton1 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            _tapButton1 = null;
        }

        if (_tapButton2 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            _tapButton2 = null;
        }

        if (_MainMenuButton1 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            _MainMenuButton1 = null;
        }

        if (_MainMenuButton2 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            _MainMenuButton2 = null;
        }

        if (_MainMenuButton3 != null)
        {
            try
            {
                removeAllChildren(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            _MainMenuButton3 = null;
        }

        if (menuleft != null)
        {
            try
            {
                GameLayer.this.removeChild(menuleft, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (menuright != null)
        {
            try
            {
                GameLayer.this.removeChild(menuright, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays the countdown sound resource; stopCountdown releases every sound and effect, which is
     * how the countdown is cut off at each timer's last step.
     */
    void startCountdown()
    {
        SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.countdown, true);
    }

    static void stopCountdown()
    {
        try
        {
            SoundEngine.sharedEngine().realesAllEffects();
            SoundEngine.sharedEngine().realesAllSounds();
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
    }

    /**
     * Removes the referee image, the prompt and the three position menus; the captions are removed
     * separately by removelabels.
     */
    void removePositionView()
    {
        if (refreeImage != null)
        {
            try
            {
                removeChild(refreeImage, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (selectPosition != null)
        {
            try
            {
                removeChild(selectPosition, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (bottomP != null)
        {
            try
            {
                removeChild(bottomP, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (topC != null)
        {
            try
            {
                removeChild(topC, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();

            }
        }
        if (neutralR != null)
        {
            try
            {
                removeChild(neutralR, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * Stores the sheet and starts the period-two countdown that will play it.
     */
    void startPeriod2Animation(String animation)
    {
        selectAnimation = animation;
        startPeriodTwo();
    }

    /**
     * Buckets the opponent score by tens: 1..10 gives 1, 11..20 gives 2, and so on up to 81..90
     * giving 9, as does any score above 90. Example: 35 gives 4. A score of 0 or less leaves
     * savePointforOpponent at its previous value.
     */
    void saveOpponentPoints()
    {
        if (TotalScoreForOpponent > 0 && TotalScoreForOpponent <= 10)
        {
            savePointforOpponent = 1;
        }
        if (TotalScoreForOpponent >= 11 && TotalScoreForOpponent <= 20)
        {
            savePointforOpponent = 2;

        }
        if (TotalScoreForOpponent >= 21 && TotalScoreForOpponent <= 30)
        {
            savePointforOpponent = 3;

        }
        if (TotalScoreForOpponent >= 31 && TotalScoreForOpponent <= 40)
        {
            savePointforOpponent = 4;

        }
        if (TotalScoreForOpponent >= 41 && TotalScoreForOpponent <= 50)
        {
            savePointforOpponent = 5;
        }
        if (TotalScoreForOpponent >= 51 && TotalScoreForOpponent <= 60)
        {
            savePointforOpponent = 6;

        }
        if (TotalScoreForOpponent >= 61 && TotalScoreForOpponent <= 70)
        {
            savePointforOpponent = 7;

        }
        if (TotalScoreForOpponent >= 71 && TotalScoreForOpponent <= 80)
        {
            savePointforOpponent = 8;

        }
        if (TotalScoreForOpponent >= 81 && TotalScoreForOpponent <= 90)
        {
            savePointforOpponent = 9;
        }
        if (TotalScoreForOpponent >= 91)
        {
            savePointforOpponent = 9;
        }
    }

    /**
     * The same tens buckets as saveOpponentPoints, for TotalScoreForPlayer: 1 to 10 gives 1, 35
     * gives 4, 91 or more gives 9, and 0 or less leaves the old value.
     */
    void savePointsForPlayer()
    {
        if (TotalScoreForPlayer > 0 && TotalScoreForPlayer <= 10)
        {
            savePointforPlayer = 1;

        }
        if (TotalScoreForPlayer >= 11 && TotalScoreForPlayer <= 20)
        {
            savePointforPlayer = 2;

        }
        if (TotalScoreForPlayer >= 21 && TotalScoreForPlayer <= 30)
        {
            savePointforPlayer = 3;

        }
        if (TotalScoreForPlayer >= 31 && TotalScoreForPlayer <= 40)
        {
            savePointforPlayer = 4;

        }
        if (TotalScoreForPlayer >= 41 && TotalScoreForPlayer <= 50)
        {
            savePointforPlayer = 5;
        }
        if (TotalScoreForPlayer >= 51 && TotalScoreForPlayer <= 60)
        {
            savePointforPlayer = 6;

        }
        if (TotalScoreForPlayer >= 61 && TotalScoreForPlayer <= 70)
        {
            savePointforPlayer = 7;

        }
        if (TotalScoreForPlayer >= 71 && TotalScoreForPlayer <= 80)
        {
            savePointforPlayer = 8;

        }
        if (TotalScoreForPlayer >= 81 && TotalScoreForPlayer <= 90)
        {
            savePointforPlayer = 9;
        }
        if (TotalScoreForPlayer >= 91)
        {
            savePointforPlayer = 9;
        }
    }

    /**
     * Starts period three. The flag makes the next MyFifthTimerForPeriod3 end the match. The
     * referee image returns and the choice goes the other way from period two: with a green
     * referee the device that did not start the game chooses now, with red the starter does.
     */
    void startPeriod3()
    {
        stopPeriod3forPlayer = true;

        if (refreeImage != null)
        {
            refreeImage.cleanup();
            refreeImage.stopAllActions();
            try
            {
                refreeImage.removeFromParentAndCleanup(true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            refreeImage.removeAllChildren(true);
            refreeImage.removeSelf();
        }
        refreeImage = CCSprite.sprite("offical_referee_img.png");
        refreeImage.setPosition(CGPoint.ccp(winSize.width / 2, winSize.height / 1.8f));
        refreeImage.setScale(0.8f);
        addChild(refreeImage, 1);


        if (checkGreenPositionOrRed && Links.gameStarter)
        {
            Log.d("Condition 1 true", "Condition 1 true");

            // In computer play the human does not choose here, so the computer picks after about a
            // second and the period number goes up now.
            if (Links.playWithcomputer)
            {
                changePeriodStatus = changePeriodStatus + 1;
                SetPeriodLabels(String.valueOf(changePeriodStatus));
                addTopPeriod(String.valueOf(changePeriodStatus));
                startTimerForComputerResponse();

            }
            BottomImage("bottom_img_red.png", "");
            CenterImage("top_img_red.png", "");
            RightImage("neutral_img_red.png", "");
            addlabels("Please wait for opponent");
        }
        else if (checkGreenPositionOrRed && !Links.gameStarter)
        {
            Log.d("Condition 2 true", "Condition 2 true");

            calledTenSecPositionTimer();
            BottomImage("bottom_img_red_dark.png", "addBottomImage");
            CenterImage("top_img_red_dark.png", "addCenterImage");
            RightImage("neutral_img_red_dark.png", "addRightImage");
            addlabels("Please choose a position");
        }
        else if (!checkGreenPositionOrRed && Links.gameStarter)
        {
            Log.d("Condition 3 true", "Condition 3 true");
            calledTenSecPositionTimer();
            positionSent = false;
            BottomImage("bottom_img.png", "addBottomImage");
            CenterImage("top_img.png", "addCenterImage");
            RightImage("neutral_img.png", "addRightImage");
            addlabels("Please choose a position");
        }
        else if (!checkGreenPositionOrRed && !Links.gameStarter)
        {
            Log.d("Condition 4 true", "Condition 4 true");

            if (Links.playWithcomputer)
            {
                startTimerForComputerResponse();
                changePeriodStatus = changePeriodStatus + 1;
                SetPeriodLabels(String.valueOf(changePeriodStatus));
                addTopPeriod(String.valueOf(changePeriodStatus));

            }
            BottomImage("bottom_img_blurr.png", "");
            CenterImage("top_img_blurr.png", "");
            RightImage("neutral_img_blurr.png", "");
            addlabels("Please wait for opponent");
        }
        else
        {

            Log.d("Condition 5 true", "Condition 5 true");
        }
    }

    /**
     * TenSecTimer picks a position for the player if none is tapped within about ten seconds.
     */
    void calledTenSecPositionTimer()
    {
        CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Log.d("calledTenSecPositionTimer : ", "calledTenSecPositionTimer");
                new TenSecTimer(10000, 1000).Start();
            }
        });
    }

    /**
     * MyFifthTimerForPeriod3 acts about three seconds after this.
     */
    void startTimerForPeriod3()
    {
        CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                new MyFifthTimerForPeriod3(4000, 1000).Start();
            }
        });

    }

    /**
     * Runs on the UI thread; hitAPIOnce lets the statistics be posted only once.
     */
    void hitAPI()
    {
        CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {

                try
                {

                    dialogue = new ProgressDialog(CCDirector.sharedDirector().getActivity());
                    // Post the game details only once
                    if (!hitAPIOnce)
                    {
                        hitAPIOnce = true;
                        new postGameDeails().execute();
                    }

                }
                catch (Exception e)
                {
                }
            }
        });

    }

    /**
     * Period number in yellow, at the same height as the green score label.
     */
    void SetPeriodLabels(String periodNumber)
    {
        if (startPeriods != null)
        {
            try
            {
                removeChild(startPeriods, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        startPeriods = CCLabel.makeLabel(periodNumber, "Marker Felt", scaleValueForLabels);
        startPeriods.setColor(ccColor3B.ccYELLOW);
        startPeriods.setAnchorPoint(0, 0);
        startPeriods.setPosition((winSize.width / 2.05f), winSize.height / (winnerpointheight));
        addChild(startPeriods, 1);
    }

    /**
     * Shows WhoWon in the centre at z 4, above the other labels.
     */
    void showPlayerStatus()
    {
        if (_PlayerStatus != null)
        {
            try
            {
                removeChild(_PlayerStatus, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        _PlayerStatus = CCLabel.makeLabel(WhoWon, "Marker Felt", 50);
        _PlayerStatus.setColor(ccColor3B.ccWHITE);
        _PlayerStatus.setAnchorPoint(0, 0);
        _PlayerStatus.setPosition((winSize.width / 2 - _PlayerStatus.getContentSize().width / 2), winSize.height / 1.5f);
        addChild(_PlayerStatus, 4);
    }

    // Picks a score for the computer opponent around the given value
    public static int randInt(int highestRandomValue)
    {

        // Above 10, the result is either the value plus 0 to value - 11, or the absolute value of
        // 0 to value - 11 minus the value. For 30, the upward case gives 30 to 49 and the downward
        // one 11 to 30. Values of 10 or less are returned unchanged; the result is also stored in
        // TotalScoreForComputerOpponent.
        Random rand = new Random();
        if (highestRandomValue - 10 > 0)
        {
            int randomNum;
            if (rand.nextBoolean())
            {
                randomNum = rand.nextInt(highestRandomValue - 10) + highestRandomValue;
                TotalScoreForComputerOpponent = randomNum;
            }
            else
            {
                randomNum = Math.abs(rand.nextInt(highestRandomValue - 10) - highestRandomValue);
                TotalScoreForComputerOpponent = randomNum;
            }

            highestRandomValue = randomNum;
        }
        else
        {
            TotalScoreForComputerOpponent = highestRandomValue;
        }

        return highestRandomValue;
    }

    /**
     * TimerForComputerResponse picks Top or bottom for the computer at its first step, about a
     * second later.
     */
    void startTimerForComputerResponse()
    {
        CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                new TimerForComputerResponse(2000, 1000).Start();
            }
        });

    }

	/**
	 * Scores a round pair of period two or three, or period one's takedown when the position is
	 * neutral. The tap gap decides the move: 5 or less gives an escape or two-point near fall, 6
	 * to 10 a reversal or three-point near fall, over 10 a pin that sets a total to 100. Whose
	 * move it is comes from the round wins, Links.gameStarter and checkPlayerOrOpponent, and each
	 * animation's tag leads to period three or game over.
	 */
	void StartTimerForPeriod2WinLose()
	{
		Log.d("CheckDifference of wrestlers: ", ""+checkdifferences);
		// Example: player 18 and opponent 26 give checkdifferences -8 and difference 8, the middle
		// band.
		int difference=Math.abs(checkdifferences);
		Log.d("final difference of wrestlers: ", ""+difference);
		// Cleared so the next period's totals are sent again.
		isScoreSentForTagMethod3=false;
		isScoreSentForTagMethod4=false;

		if (playerSelectedPosition.equalsIgnoreCase("bottom"))
		{
			// Bottom chosen and the green side won both rounds, seen from either device. Branches
			// where green won add to totalPointForWinner, branches where red won add to
			// totalPointForLoser.
			if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference <= 5 && Links.gameStarter==true) 
			{
				Log.d("Bottom position check 1", "Bottom position check 1");
				// When the position came from the device that did not start the game, the top
				// wrestler's near fall is shown; otherwise the escape. Both add their points to
				// the green side.
				if(checkPlayerOrOpponent==true)
				{
				showAnimationName("Nearfall: 2 points");
				AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,26);
				 twoPtNearFall++;
				 getPoints+=2;
				 totalPointForWinner+=getPoints;
				 getPoints=0;
				 ShowPointOfPlaye(totalPointForWinner);
				}
				else
				{

					showAnimationName("Escape: 1 point");
					AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);
					escape++;
					getPoints+=1;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				
				}
				// Clearing after every branch means the flag has to be set again by the next
				// position choice.
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference <= 5 && Links.gameStarter==false) 
			{
				Log.d("Bottom position check 2", "Bottom position check 2");
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Nearfall: 2 points");
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,26);
	                getPoints+=2;
					 totalPointForWinner+=getPoints;
					 getPoints=0;
					 ShowPointOfPlaye(totalPointForWinner);
				}
				else
				{
					showAnimationName("Escape: 1 point");
					AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);
					getPoints+=1;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference <= 5 && Links.gameStarter==true) 
			{
				Log.d("Bottom position check 3", "Bottom position check 3");
				if(checkPlayerOrOpponent==true)
				{

                    showAnimationName("Escape: 1 point");
                    AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);

                    getPoints+=1;
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                    ShowPointOfLose(totalPointForLoser);

                }
                else {

                    showAnimationName("Nearfall: 2 points");

                    AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 26);
                    getPoints+=2;

                    totalPointForLoser+=getPoints;
                    getPoints=0;
                    ShowPointOfLose(totalPointForLoser);
                }
				checkPlayerOrOpponent=false;
			}
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference <= 5 && Links.gameStarter==false) 
			{
				Log.d("Bottom position check 4", "Bottom position check 4");
				if(checkPlayerOrOpponent==true)
				{

                    showAnimationName("Escape: 1 point");
                    AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);

                    escape++;
                    getPoints+=1;
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                    ShowPointOfLose(totalPointForLoser);

                }
                else {

                    showAnimationName("Nearfall: 2 points");
                    AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 26);
                    twoPtNearFall++;
                    getPoints+=2;

                    totalPointForLoser+=getPoints;
                    getPoints=0;
                    ShowPointOfLose(totalPointForLoser);

                }
				checkPlayerOrOpponent=false;
			}
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 5 && difference <= 10 && Links.gameStarter==true) 
			{
				// Middle band, 6 to 10: a three-point near fall or a two-point reversal.
				Log.d("Bottom position check 5", "Bottom position check 5");
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Nearfall: 3 points");
					threePtNearFall++;
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
					getPoints+=3;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				}
				else
				{

					showAnimationName("Reversal: 2 points");
					AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
		        	reversals++;
		        	getPoints+=2;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				}
			checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 5 && difference <=10 && Links.gameStarter==false) 
			{
				Log.d("Bottom position check 6", "Bottom position check 6");
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Nearfall: 3 points");
					threePtNearFall++;
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
					getPoints+=3;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				}
				else
				{

					showAnimationName("Reversal: 2 points");
					AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
		        	reversals++;
		        	getPoints+=2;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				}
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 5 && difference <=10 && Links.gameStarter==true) 
			{
				Log.d("Bottom position check 7", "Bottom position check 7");
				if(checkPlayerOrOpponent==true)
				{

    				showAnimationName("Reversal: 2 points");
    				AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15); 
                    
                    getPoints+=2;
					totalPointForLoser+=getPoints;
					getPoints=0;
					ShowPointOfLose(totalPointForLoser);
                }
				else 
                {

					showAnimationName("Nearfall: 3 points");
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				getPoints+=3;
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                	ShowPointOfLose(totalPointForLoser);
                }
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 5 && difference <=10 && Links.gameStarter==false) 
			{
				Log.d("Bottom position check 8", "Bottom position check 8");
				if(checkPlayerOrOpponent==true)
				{
				
    				showAnimationName("Reversal: 2 points");
    				AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15);
                    reversals++;
                    getPoints+=2;	
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                    ShowPointOfLose(totalPointForLoser);
                }
				else
                {

					showAnimationName("Nearfall: 3 points");
                    threePtNearFall++;
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				getPoints+=3;
        			totalPointForLoser+=getPoints;
                	getPoints=0;
                	ShowPointOfLose(totalPointForLoser);
                	
                }
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 10 && Links.gameStarter==true) 
			{
				// Top band, over 10: the total becomes 100, which decides the final comparison,
				// and the pin animation's tag leads to game over.
				Log.d("Bottom position check 9", "Bottom position check 9");
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Pin To End");
					pins++;
					totalPointForWinner=100;
					AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);
				}
				else
                {

					showAnimationName("ReversalToPin");
					totalPointForWinner=100;
					AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);	
                    pins++;
                }
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 10 && Links.gameStarter==false) 
			{
				Log.d("Bottom position check 10", "Bottom position check 10");
				if(checkPlayerOrOpponent==true)
				{

					showAnimationName("Pin To End");
					totalPointForWinner=100;
					AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);
                	
                }
				else
                 {

					showAnimationName("ReversalToPin");
					totalPointForWinner=100;
					AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
                }
				checkPlayerOrOpponent=false;
			}
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 10 && Links.gameStarter==true) 
			{
				Log.d("Bottom position check 11", "Bottom position check 11");
				if(checkPlayerOrOpponent==true)
				{

                    showAnimationName("ReversalToPin");
                    totalPointForLoser=100;
                    AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,16);

                }
				else
                {
					showAnimationName("Pin To End");
                    totalPointForLoser=100;
                    AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);

                }
				checkPlayerOrOpponent=false;
			}
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 10 && Links.gameStarter==false) 
			{
				Log.d("Bottom position check 12", "Bottom position check 12");
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("ReversalToPin");
					totalPointForLoser=100;
					AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,16);	
                    pins++;
                    
                }
				else
                {
					showAnimationName("Pin To End");
                    totalPointForLoser=100;
                    AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);	
                    pins++;
                }
				checkPlayerOrOpponent=false;
			}
		
		

			else if (checkIfTieOrNotPeriod.equalsIgnoreCase("Tie"))
			{
				// Reached when one round tied: the tie flags and a round count of 1 tell which
				// side took the other round, then the same three bands apply.
				if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					Log.d("Bottom position check 13", "Bottom position check 13");
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,26);
		                twoPtNearFall++;
                    	getPoints+=2;
       					 totalPointForWinner+=getPoints;
       					 getPoints=0;
       					 ShowPointOfPlaye(totalPointForWinner);
						}
						else
						{

							showAnimationName("Escape: 1 point");
							AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);
        					escape++;
							getPoints+=1;
							totalPointForWinner+=getPoints;
							getPoints=0;
							ShowPointOfPlaye(totalPointForWinner);
							}
						checkPlayerOrOpponent=false;
				}
			
				else if (fiveSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference <= 5 ) 
				{
					Log.d("Bottom position check 14", "Bottom position check 14");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,26);
						getPoints+=2;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
					else
					{

						showAnimationName("Escape: 1 point");
						AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);
    							getPoints+=1;
    							totalPointForWinner+=getPoints;
    							getPoints=0;
    							ShowPointOfPlaye(totalPointForWinner);
							
						}
					checkPlayerOrOpponent=false;
				}
			
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference <= 5 ) 
				{
					Log.d("Bottom position check 15", "Bottom position check 15");
					if(checkPlayerOrOpponent==true)
					{

                        showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);

        				getPoints+=1;
        				totalPointForLoser+=getPoints;
        				getPoints=0;
        				ShowPointOfLose(totalPointForLoser);

        			}
        			else 
            
                        {
						showAnimationName("Nearfall: 2 points");
                        AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 26);
                        getPoints+=2;

        				totalPointForLoser+=getPoints;
        				getPoints=0;
        				ShowPointOfLose(totalPointForLoser);

        			}
					checkPlayerOrOpponent=false;
				}
			
				else if (fiveSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					Log.d("Bottom position check 16", "Bottom position check 16");
					if(checkPlayerOrOpponent==true)
					{

                        showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);

                        escape++;
                        getPoints+=1;
                        totalPointForLoser+=getPoints;
                        getPoints=0;
                        ShowPointOfLose(totalPointForLoser);

                    }
					else
                    {
						showAnimationName("Nearfall: 2 points");
                        AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 26);
                        twoPtNearFall++;
                        getPoints+=2;

                        totalPointForLoser+=getPoints;
                        
                        getPoints=0;
                        ShowPointOfLose(totalPointForLoser);
                        
                    }
					checkPlayerOrOpponent=false;
				}
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					Log.d("Bottom position check 17", "Bottom position check 17");
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
					else
					{

						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
							reversals++;
							getPoints+=2;
							totalPointForWinner+=getPoints;
							getPoints=0;
							ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					Log.d("Bottom position check 18", "Bottom position check 18");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
					else
					{

						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
			        	reversals++;
			        	getPoints+=2;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 5 && difference <=10 ) 
				{
					Log.d("Bottom position check 19", "Bottom position check 19");
					showAnimationName("Nearfall: 3 points");
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				getPoints+=3;
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                	ShowPointOfLose(totalPointForLoser);
				}
				
				else if (fiveSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					Log.d("Bottom position check 20", "Bottom position check 20");
					showAnimationName("Nearfall: 3 points");
    				threePtNearFall++;
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				getPoints+=3;
    				totalPointForLoser+=getPoints;
    				getPoints=0;
    				ShowPointOfLose(totalPointForLoser);
				}
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 10 ) 
				{
					Log.d("Bottom position check 21", "Bottom position check 21");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Pin To End");
						pins++;
						totalPointForLoser=100;
						AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);
					}
					else
	                {

						showAnimationName("ReversalToPin");
						totalPointForWinner=100;
						AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);	
						pins++;
	                    
	                }
					checkPlayerOrOpponent=false;
					}
				
				else if (fiveSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 10 ) 
				{
					Log.d("Bottom position check 22", "Bottom position check 22");
					if(checkPlayerOrOpponent==true)
					{

						showAnimationName("Pin To End");
						pins++;
						totalPointForLoser=100;
						AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);
	                	
	                }
					else
	                 {

						showAnimationName("ReversalToPin");
						totalPointForWinner=100;
						AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
	                    
	                }
					checkPlayerOrOpponent=false;
				}
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 10 ) 
				{
					Log.d("Bottom position check 23", "Bottom position check 23");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("ReversalToPin");
						totalPointForLoser=100;
						AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,16);	
	                 
	                }
		
					
					else
	                {
						showAnimationName("Pin To End");
	                    totalPointForLoser=100;
	                    AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);	
	                }
					checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference > 10 ) 
				{
					Log.d("Bottom position check 24", "Bottom position check 24");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("ReversalToPin");
						totalPointForLoser=100;
						AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,16);	
	                    pins++;
	                    
	                }
					else
	                {
						showAnimationName("Pin To End");
	                    totalPointForLoser=100;
	                    AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);	
	                    pins++;
	                }
					checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					Log.d("Bottom position check 25", "Bottom position check 25");
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,26);
                        twoPtNearFall++;
						getPoints+=2;
    					totalPointForLoser+=getPoints;
    					getPoints=0;
    					ShowPointOfLose(totalPointForLoser);
						}
						else
						{
							showAnimationName("Escape: 1 point");
							AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);
        					escape++;
							getPoints+=1;
							totalPointForWinner+=getPoints;
							getPoints=0;
							ShowPointOfPlaye(totalPointForWinner);
						}
						checkPlayerOrOpponent=false;
					
				}
				
				else if (tenSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference <= 5 ) 
				{
					Log.d("Bottom position check 26", "Bottom position check 26");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,26);
						getPoints+=2;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					else
					{

						showAnimationName("Escape: 1 point");
						AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);
    							getPoints+=1;
    							totalPointForWinner+=getPoints;
    							getPoints=0;
    							ShowPointOfPlaye(totalPointForWinner);
							
						}
					checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference <= 5 ) 
				{
					Log.d("Bottom position check 27", "Bottom position check 27");
					if(checkPlayerOrOpponent==true)
					{

                        showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);

        				getPoints+=1;
        				totalPointForLoser+=getPoints;
        				getPoints=0;
        				ShowPointOfLose(totalPointForLoser);

        			}
        			else 
            
                        {
						showAnimationName("Nearfall: 2 points");
                        AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 26);
                        getPoints+=2;

        				totalPointForLoser+=getPoints;
        				getPoints=0;
        				ShowPointOfLose(totalPointForLoser);

        			}
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					Log.d("Bottom position check 28", "Bottom position check 28");
					if(checkPlayerOrOpponent==true)
					{

                        showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);

        				escape++;
    					getPoints+=1;
    					totalPointForLoser+=getPoints;
    					getPoints=0;
    					ShowPointOfLose(totalPointForLoser);

        			}
        			else 
            
                        {
                        showAnimationName("Nearfall: 2 points");
                        AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 26);   
                        twoPtNearFall++;
                        getPoints+=2;
        			    totalPointForLoser+=getPoints;
        				getPoints=0;
        				ShowPointOfLose(totalPointForLoser);

        			}
					checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					Log.d("Bottom position check 29", "Bottom position check 29");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
						
					}
					else
					{

						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
						reversals++;
						getPoints+=2;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					Log.d("Bottom position check 30", "Bottom position check 30");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683, 25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
					else
					{

						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048, 14);
							reversals++;
							getPoints+=2;
							totalPointForWinner+=getPoints;
							getPoints=0;
							ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;
			}
				
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 5 && difference <=10 ) 
				{
					Log.d("Bottom position check 31", "Bottom position check 31");
					showAnimationName("Nearfall: 3 points");
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				getPoints+=3;
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                	ShowPointOfLose(totalPointForLoser);
				}
				
				else if (tenSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					Log.d("Bottom position check 32", "Bottom position check 32");
					showAnimationName("Nearfall: 3 points");
    				threePtNearFall++;
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				getPoints+=3;
    				totalPointForLoser+=getPoints;
    				getPoints=0;
    				ShowPointOfLose(totalPointForLoser);
				}
				
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 10 ) 
				{
					Log.d("Bottom position check 33", "Bottom position check 33");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Pin To End");
						pins++;
						totalPointForWinner=100;
						AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);
					}
					else
	                {

						showAnimationName("ReversalToPin");
						totalPointForWinner=100;
						AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);	
	                    pins++;
	                }
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 10 ) 
				{
					Log.d("Bottom position check 34", "Bottom position check 34");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Pin To End");
						pins++;
						totalPointForLoser=100;
						AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);
	                	
	                }
					else
	                 {

						showAnimationName("ReversalToPin");
						totalPointForLoser=100;
						AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
	                    
	                }
					checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("ReversalToPin");
	                   	totalPointForLoser=100;
	                    AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,16);
	                  
	                }
					else
	                {
						
						showAnimationName("Pin To End");	
	                   	totalPointForLoser=100;
	                    AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);
	                    
	                }
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference > 10 ) 
				{
					Log.d("Bottom position check 36", "Bottom position check 36");
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("ReversalToPin");
	                   	totalPointForWinner=100;
	                    AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,16);
	                    pins++;	
	                }
					else
	                {
						showAnimationName("Pin To End");
	                   	totalPointForWinner=100;
	                    AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,30);	
	                    pins++;
	                }
					checkPlayerOrOpponent=false;
				}
			}
		
			else if (fiveSecPlayerWinOrLose==true && tenSecPlayerWinOrlose==false && Links.gameStarter==true)
			{	
				// Neither 2 to 0 nor a tie, so each side won one round. These branches show an
				// escape or near fall for 0 points and only redraw the red score.
				Log.d("Bottom position check 37", "Bottom position check 37");
				if(checkPlayerOrOpponent==true)
				{

					showAnimationName("Escape Prevented 0 points");
					AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048,10);

					ShowPointOfLose(totalPointForLoser);

				}
				else
                {
					showAnimationName("Nearfall");
					AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,25);

					ShowPointOfLose(totalPointForLoser);
                }
				checkPlayerOrOpponent=false;
			}
			
			else if (fiveSecPlayerWinOrLose==false && tenSecPlayerWinOrlose==true && Links.gameStarter==false)
			{
			     if(checkPlayerOrOpponent==true)
                 {

					 showAnimationName("Escape Prevented 0 points");
                     AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048,10);
					 ShowPointOfLose(totalPointForLoser);
                 }
                 else
                 {
					 showAnimationName("Nearfall");
                     AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,25);
					 ShowPointOfLose(totalPointForLoser);
                 }
			     checkPlayerOrOpponent=false;
			}
			
			else if (fiveSecPlayerWinOrLose==false && tenSecPlayerWinOrlose==true && Links.gameStarter==true)
			{
				Log.d("Bottom position check 39", "Bottom position check 39");
				if(checkPlayerOrOpponent==true)
                 {
					showAnimationName("Nearfall");
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
					ShowPointOfLose(totalPointForLoser);
                 }
                 else
                 {

					 showAnimationName("Escape Prevented 0 points");
                     AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);

					 ShowPointOfLose(totalPointForLoser);
                 }
				checkPlayerOrOpponent=false;
			}
			
			else if (fiveSecPlayerWinOrLose==true && tenSecPlayerWinOrlose==false && Links.gameStarter==false)
			{
				if(checkPlayerOrOpponent==true)
                 {
					showAnimationName("Nearfall");
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683, 25);
					ShowPointOfLose(totalPointForLoser);
                 }
                 else
                 {
					 showAnimationName("Escape Prevented 0 points");
                     AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,10);
					 ShowPointOfLose(totalPointForLoser);

                 }
			  checkPlayerOrOpponent=false;
			}
			
			else
			{
				// None of the cases above matched: a reversal animation plays and no points
				// change.
				Log.d("Bottom position check 41", "Bottom position check 41");
				showAnimationName("Reversal");
				AnimationsForPeriod2Top("reversal_to_pin__part2.png", 0, 3, 3, 1, 2048, 683,25);
			}
		} 
		else
		if (playerSelectedPosition.equalsIgnoreCase("Top"))
		{
			// Top chosen: the same bands as bottom, with escape and near fall, and reversal and
			// near fall, swapped between the two sub-branches.
			if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference <= 5 && Links.gameStarter==true) 
			{
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Escape: 1 point");
					AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
					escape++;
					getPoints+=1;
					totalPointForLoser+=getPoints;
					getPoints=0;
               	 ShowPointOfLose(totalPointForLoser);
					}
				else
				{

					showAnimationName("Nearfall: 2 points");
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
					twoPtNearFall++;
					getPoints+=2;
					totalPointForWinner+=getPoints;
					getPoints=0;
               	 ShowPointOfPlaye(totalPointForWinner);
				}
			checkPlayerOrOpponent=false;	
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference <= 5 && Links.gameStarter==false) 
			{
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Escape: 1 point");
    				AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
    				getPoints+=1;
    				totalPointForLoser+=getPoints;
    				getPoints=0;
                ShowPointOfLose(totalPointForLoser);
				}
				else
                {
					
					showAnimationName("Nearfall: 2 points");
    				AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683, 25);
    				getPoints+=2;
    				totalPointForWinner+=getPoints;
    				getPoints=0;
                	ShowPointOfPlaye(totalPointForWinner);
    			}
				
				checkPlayerOrOpponent=false;

			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference <= 5 && Links.gameStarter==true) 
			{
				if(checkPlayerOrOpponent==true)
				{
					showAnimationName("Nearfall: 2 points");
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				
    				getPoints+=2;
    				
    				totalPointForLoser+=getPoints;
    				getPoints=0;
                	ShowPointOfLose(totalPointForLoser);
				}
				else
                {

					showAnimationName("Escape: 1 point");
                    AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);
                    getPoints+=1;
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                	ShowPointOfLose(totalPointForLoser);
                }
				checkPlayerOrOpponent=false;
			}
			
			else if(gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference <= 5 && Links.gameStarter==false)
			{
				if(checkPlayerOrOpponent==true)
				{
					showAnimationName("Nearfall: 2 points");
    				AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    				twoPtNearFall++;
    				getPoints+=2;
    				totalPointForLoser+=getPoints;
    				getPoints=0;
                	ShowPointOfLose(totalPointForLoser);
				}
				else
				{
					showAnimationName("Escape: 1 point");
					AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048,12);
					getPoints+=1;
					totalPointForLoser+=getPoints;
					getPoints=0;
					ShowPointOfLose(totalPointForLoser);
				}
				checkPlayerOrOpponent=false;
			}
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 5 && difference <=10 && Links.gameStarter==true) 
			{
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Reversal: 2 points");
					AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
		        	reversals++;
		        	getPoints+=2;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				}
				else
				{

					showAnimationName("Nearfall: 3 points");
					threePtNearFall++;
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
					getPoints+=3;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
    				}
			checkPlayerOrOpponent=false;	
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 5 && difference <=10 && Links.gameStarter==false) 
			{
				if(checkPlayerOrOpponent==true)
				{
					showAnimationName("Reversal: 2 points");
					AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
		        	getPoints+=2;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				}
				else
				{

					showAnimationName("Nearfall: 3 points");
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
					getPoints+=3;
					totalPointForWinner+=getPoints;
					getPoints=0;
					ShowPointOfPlaye(totalPointForWinner);
				}
			checkPlayerOrOpponent=false;	
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 5 && difference <=10 && Links.gameStarter==true) 
			{
				if(checkPlayerOrOpponent==true)
				{
					showAnimationName("Nearfall: 3 points");
					AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
					getPoints+=3;
					totalPointForLoser+=getPoints;
					getPoints=0;
					ShowPointOfLose(totalPointForLoser);
				}
				else
				{
					showAnimationName("Reversal: 2 points");
					AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15); 
					reversals++;
					getPoints+=2;
					totalPointForLoser+=getPoints;
					getPoints=0;
					ShowPointOfLose(totalPointForLoser);
				}
			checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 5 && difference <=10 && Links.gameStarter==false) 
			{
				if(checkPlayerOrOpponent==true)
				{
					
					showAnimationName("Nearfall: 3 points");
					threePtNearFall++;
					AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
					getPoints+=3;
					totalPointForLoser+=getPoints;
					getPoints=0;
					ShowPointOfLose(totalPointForLoser);
				}
				else
				{
					showAnimationName("Reversal: 2 points");
					AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15);
					reversals++;
					getPoints+=2;
					totalPointForLoser+=getPoints;
					getPoints=0;
					ShowPointOfLose(totalPointForLoser);
				}				
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 10 && Links.gameStarter==true) 
			{
				if(checkPlayerOrOpponent==true)
				{
					showAnimationName("ReversalToPin");
					totalPointForWinner=100;
					AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
		        	pins++;
				}
				else
				{
					showAnimationName("Pin To End");
					totalPointForWinner=100;
					AnimationsForPeriod2("top_pin_to_end.png", 0, 9, 3, 3, 2048, 2048,28);
					pins++;
				}
			checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 10 && Links.gameStarter==false) 
			{
				if(checkPlayerOrOpponent==true)
				{

					showAnimationName("ReversalToPin");
					totalPointForWinner=100;
					AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
				}
				else
				{
					showAnimationName("Pin To End");
					totalPointForWinner=100;
					AnimationsForPeriod2("top_pin_to_end.png", 0, 9, 3, 3, 2048, 2048,28);
				}

			checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==0 && gameopponentPeriod2==2 && difference > 10 && Links.gameStarter==true) 
			{
				if(checkPlayerOrOpponent==true)
				{
					showAnimationName("Pin To End");
					totalPointForLoser=100;
					AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,28);
				}
				else
				{

					showAnimationName("ReversalToPin");
                    totalPointForLoser=100;
                    AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,18);
				}
				
				checkPlayerOrOpponent=false;
			}
			
			else if (gamePlayerPeriod2==2 && gameopponentPeriod2==0 && difference > 10 && Links.gameStarter==false) 
			{
				if(checkPlayerOrOpponent==true)
				{
    				showAnimationName("Pin To End");
                    totalPointForLoser=100;
                    AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,28);
                    pins++;
    			}
    			else
                {
					showAnimationName("ReversalToPin");
                    totalPointForLoser=100;
                    AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,18);	
                    pins++;
                }
				checkPlayerOrOpponent=false;	
			}
		
			else if (checkIfTieOrNotPeriod.equalsIgnoreCase("Tie"))
			{
				if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Escape: 1 point");
						AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
						escape++;
						getPoints+=1;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					else
					{
    				
    						showAnimationName("Nearfall: 2 points");
    						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
    		                twoPtNearFall++;
    						getPoints+=2;
    						totalPointForWinner+=getPoints;
    						getPoints=0;
    						ShowPointOfPlaye(totalPointForWinner);
						}
					checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference <= 5 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Escape: 1 point");
						AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
						getPoints+=1;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					else
					{
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=2;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;
				}
			
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference <= 5 ) 
				{
					Log.d("Condition1 True","Condition1 True");
					if(checkPlayerOrOpponent==true)
					{
					
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
						getPoints+=2;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
                    }
					else 
                    {
                        showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);
                        getPoints+=1;
                        totalPointForLoser+=getPoints;
                        getPoints=0;
                        ShowPointOfLose(totalPointForLoser);
                    }
					checkPlayerOrOpponent=false;
				}
			
				else if (fiveSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Nearfall: 2 points");
                    AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
                    twoPtNearFall++;
                    getPoints+=2;
                    totalPointForLoser+=getPoints;
                    getPoints=0;
                    ShowPointOfLose(totalPointForLoser);
					}
					else
                    {
                        showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);
                        getPoints+=1;
                        totalPointForLoser+=getPoints;
                        getPoints=0;
                        ShowPointOfLose(totalPointForLoser);
                    }
					checkPlayerOrOpponent=false;
				}
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
			        	reversals++;
			        	getPoints+=2;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
					else
					{
						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;	
				}
				
				else if (fiveSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
			        	getPoints+=2;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
					else
					{

						showAnimationName("Nearfall: 3 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;	
				}
				
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Nearfall: 3 points");
    					AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
    					getPoints+=3;
    					totalPointForLoser+=getPoints;
    					getPoints=0;
    					ShowPointOfLose(totalPointForLoser);
					}
					else
					{
						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15);
						reversals++;
					    getPoints+=2;
					    totalPointForLoser+=getPoints;
					    getPoints=0;
					    ShowPointOfLose(totalPointForLoser);
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{

						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
						getPoints+=3;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					else 
					{
						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15);
						reversals++;
						getPoints+=2;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("ReversalToPin");
						totalPointForWinner=100;
						AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
			        	pins++;
					}
					else
					{

						showAnimationName("Pin To End");
						totalPointForWinner=100;
						AnimationsForPeriod2("top_pin_to_end.png", 0, 9, 3, 3, 2048, 2048,28);
						pins++;
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("ReversalToPin");
						totalPointForLoser=100;
						AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
	                } 
					else
					{

						showAnimationName("Pin To End");
						totalPointForLoser=100;
						AnimationsForPeriod2("top_pin_to_end.png", 0, 9, 3, 3, 2048, 2048,28);
					}
					
				checkPlayerOrOpponent=false;
				}
				else if (fiveSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Pin To End");
						totalPointForLoser=100;
						AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,28);	
                	}
					else 
					{
						showAnimationName("ReversalToPin");
						totalPointForLoser=100;
						AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,18);
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (fiveSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Pin To End");
						totalPointForWinner=100;
						AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,28);
                    	pins++;
                	}
                	else
                    {
						showAnimationName("ReversalToPin");
						totalPointForWinner=100;
						AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,18);
	                    pins++;
                    }
					checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Escape: 1 point");
						AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
						escape++;
						getPoints+=1;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					else
					{
    				
    						showAnimationName("Nearfall: 2 points");
    						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
    		                twoPtNearFall++;
    						getPoints+=2;
    						totalPointForWinner+=getPoints;
    						getPoints=0;
    						ShowPointOfPlaye(totalPointForWinner);
						}
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference <= 5 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("Escape: 1 point");
						AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
						getPoints+=1;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					else
					{
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=2;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference <= 5 ) 
				{
					if(checkPlayerOrOpponent==true)
					{

						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
						getPoints+=2;
    					totalPointForLoser+=getPoints;
    					getPoints=0;
    					ShowPointOfLose(totalPointForLoser);
					}
					else
                    {
						showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);
                        getPoints+=1;
                        totalPointForLoser+=getPoints;
                        getPoints=0;
                        ShowPointOfLose(totalPointForLoser);
                    }
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference <= 5 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Nearfall: 2 points");
						AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
						twoPtNearFall++;
    					getPoints+=2;
    					totalPointForLoser+=getPoints;
    					getPoints=0;
    					ShowPointOfLose(totalPointForLoser);
                	}
					else
                    {
						showAnimationName("Escape: 1 point");
                        AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048, 12);
                        getPoints+=1;
                        totalPointForLoser+=getPoints;
                        getPoints=0;
                        ShowPointOfLose(totalPointForLoser);
                    }
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{

						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
	    				reversals++;
	    				getPoints+=2;
	    				totalPointForWinner+=getPoints;
	    				getPoints=0;
	    				ShowPointOfPlaye(totalPointForWinner);
	    			}
					else
					{

						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
    				}
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_green.png", 0, 8, 3, 3, 2048, 2048,14);
	    				getPoints+=2;
	    				totalPointForWinner+=getPoints;
	    				getPoints=0;
	    				ShowPointOfPlaye(totalPointForWinner);
					}
					else
					{
						showAnimationName("Nearfall: 3 points");
						AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
						getPoints+=3;
						totalPointForWinner+=getPoints;
						getPoints=0;
						ShowPointOfPlaye(totalPointForWinner);
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{

						showAnimationName("Nearfall: 3 points");
    					AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 26);
    					getPoints+=3;
    					totalPointForLoser+=getPoints;
    					getPoints=0;
    					ShowPointOfLose(totalPointForLoser);
					}
					else
					{
						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15);
				    	reversals++;
				    	getPoints+=2;
				    	totalPointForLoser+=getPoints;
				    	getPoints=0;
				    	ShowPointOfLose(totalPointForLoser);
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 5 && difference <=10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{

						showAnimationName("Nearfall: 3 points");
						threePtNearFall++;
						AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683,26);
						getPoints+=3;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					else 
					{
						showAnimationName("Reversal: 2 points");
						AnimationsForPeriod2("reversal_sprite_red.png", 0, 8, 3, 3, 2048, 2048,15);
						reversals++;
						getPoints+=2;
						totalPointForLoser+=getPoints;
						getPoints=0;
						ShowPointOfLose(totalPointForLoser);
					}
					checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==1 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{
						
						showAnimationName("ReversalToPin");
						totalPointForWinner=100;
						AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
			        	pins++;
					}
					else
					{

						showAnimationName("Pin To End");
						totalPointForWinner=100;
						AnimationsForPeriod2("top_pin_to_end.png", 0, 9, 3, 3, 2048, 2048,28);
						pins++;
					}
				checkPlayerOrOpponent=false;
				}
				
				else if (tenSecgameTiePeriod2==false && gameopponentPeriod2==1 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{

    					showAnimationName("ReversalToPin");
    					totalPointForLoser=100;
                    	AnimationsForPeriod2("reversal_to_pin_part1_green.png", 0, 9, 3, 3, 2048, 2048,16);
                    	pins++;
    				}
					else
					{
						showAnimationName("Pin To End");
                        totalPointForLoser=100;
                    	AnimationsForPeriod2("top_pin_to_end.png", 0, 9, 3, 3, 2048, 2048,28);
                    	pins++;
                    }
					checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==true && gamePlayerPeriod2==0 && difference > 10 ) 
				{
					if(checkPlayerOrOpponent==true)
					{

						showAnimationName("Pin To End");
                    	totalPointForLoser=100;
                    	AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,28);
                	}
					else
                    {
						showAnimationName("ReversalToPin");
                    	totalPointForLoser=100;
                    	AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,18);	
                    }
					checkPlayerOrOpponent=false;
				}
				else if (tenSecgameTiePeriod2==false && gamePlayerPeriod2==1 && difference > 10 ) 
				{

					if(checkPlayerOrOpponent==true)
                    {
                        showAnimationName("Pin To End");
                       	totalPointForWinner=100;
                        AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,28);	
                    }
					else
                    {
						showAnimationName("ReversalToPin");
                       	totalPointForWinner=100;
                        AnimationsForPeriod2("reversal_to_pin_part1_red.png", 0, 9, 3, 3, 2048, 2048,18);	
                    }
					checkPlayerOrOpponent=false;
				}
			
				else
				{
					// Any tie not covered above plays the red pin sheet with tag 29, which leads
					// to game over, and counts a pin.
					Log.d("No condition is verified for period 2 and 3", "No condition is verified for period 2 and 3");
					AnimationsForPeriod2("top_pin_to_end_red.png", 0, 9, 3, 3, 2048, 2048,29);
					pins++;
				}
			}
			else if (fiveSecPlayerWinOrLose==true && tenSecPlayerWinOrlose==false && Links.gameStarter==true)
			{
				if(checkPlayerOrOpponent==true)
                 {
					showAnimationName("Nearfall");
					AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 25);
					ShowPointOfLose(totalPointForLoser);
                 }
                 else
                 {
					 showAnimationName("Escape Prevented 0 points");
					 AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048,12);
					 ShowPointOfLose(totalPointForLoser);
                 }
			checkPlayerOrOpponent=false;
			}
			else if (fiveSecPlayerWinOrLose==false && tenSecPlayerWinOrlose==true && Links.gameStarter==false)
			{
				if(checkPlayerOrOpponent==true)
                 {
					showAnimationName("Nearfall");
					AnimationsForPeriod2Top("2_3_points_near_fall_red.png", 0, 3, 3, 1, 2048, 683, 25);
					ShowPointOfLose(totalPointForLoser);
                 }
                 else
                 {
					 showAnimationName("Escape Prevented 0 points");
					 AnimationsForPeriod2("escape_part1_red.png", 0, 9, 3, 3, 2048, 2048,12);
					 ShowPointOfLose(totalPointForLoser);
                 }
			checkPlayerOrOpponent=false;
			}
			else if (fiveSecPlayerWinOrLose==false && tenSecPlayerWinOrlose==true && Links.gameStarter==true)
			{
				// In computer play the flag is forced true before the test, so this case always
				// shows the escape-prevented move.
				if (Links.playWithcomputer) {
					checkPlayerOrOpponent=true;
				}
				
				if(checkPlayerOrOpponent==true)
                 {
					showAnimationName("Escape Prevented 0 points");
					AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
					 ShowPointOfLose(totalPointForLoser);
                 }
					else{
                    showAnimationName("Nearfall");
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683, 25);
					ShowPointOfLose(totalPointForLoser);
					}
					checkPlayerOrOpponent=false;
			}
			else if (fiveSecPlayerWinOrLose==true && tenSecPlayerWinOrlose==false && Links.gameStarter==false)
			{
				if(checkPlayerOrOpponent==true)
                 {
					showAnimationName("Escape Prevented 0 points");
					AnimationsForPeriod2("escape_part1.png", 0, 9, 3, 3, 2048, 2048,12);
					 ShowPointOfLose(totalPointForLoser);
                 }
					else{	
					showAnimationName("Nearfall");
					AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683, 25);
					ShowPointOfLose(totalPointForLoser);
                	}
			checkPlayerOrOpponent=false;
			}
			else
			AnimationsForPeriod2Top("top_2_3_points_near_fall.png", 0, 3, 3, 1, 2048, 683,25);
		}
	
		else{
		// Neutral: period one's takedown. Two round wins give that side a takedown worth 2; a tie
		// uses the tie flags; a split shows a prevented takedown for 0 points. Takedowns go
		// through tag 7 and prevented takedowns through tags 23 and 24 to the tag 3 step, which
		// sends a neutral period to period three.
		Log.d("Neutral postion is selected", "Neutral postion is selected");
		if(gamePlayer==2 && gameopponent==0 && Links.gameStarter==true) 
		{
			Log.d("Case1: for Running Period1 Animation", "Case1: for Running Period1 Animation");
			showAnimationName("Takedown");
			totalPointForWinner+=2;
			ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
			takedown++;
			ShowPointOfPlaye(totalPointForWinner);
		} 
		else if(gamePlayer==0 && gameopponent==2 && Links.gameStarter==false) 
        {
			Log.d("Case2: for Running Period1 Animation", "Case2: for Running Period1 Animation");
			showAnimationName("Takedown");
			ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
			totalPointForWinner+=2;
			ShowPointOfPlaye(totalPointForWinner);
		}
		else if(gamePlayer==0 && gameopponent==2 && Links.gameStarter==true) 
		{
			Log.d("Case3: for Running Period1 Animation", "Case3: for Running Period1 Animation");
			showAnimationName("Takedown");
			totalPointForLoser+=2;
			ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
			takedown++;
			ShowPointOfLose(totalPointForLoser);
		}
		else if(gamePlayer==2 && gameopponent==0 && Links.gameStarter==false) 
		{
			Log.d("Case4: for Running Period1 Animation", "Case4: for Running Period1 Animation");
			showAnimationName("Takedown");
			ThirdWrestleMove("period1_takedown_part1_red.png",2048, 2048, 3, 3, 9);
			totalPointForLoser+=2;
			ShowPointOfLose(totalPointForLoser);
		}
		
		else if(checkIfTieOrNot.equalsIgnoreCase("fiveSecTie"))
		{
			// One round tied; fiveSecgameTie, true only on the game starter, tells each device
			// which of its counters holds the other round's win.
			Log.d("Five Second Period Tie", "Five Second Period Tie");
        	
        	if (fiveSecgameTie==true && gamePlayer==1) 
    		{
        		Log.d("Case5: for Running Period1 Animation", "Case5: for Running Period1 Animation");
        		showAnimationName("Takedown");
        		totalPointForWinner+=2;
        		ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
        		ShowPointOfPlaye(totalPointForWinner);
    		}
        	
    		else if (fiveSecgameTie==false && gameopponent==1) 
	        {
        		Log.d("Case6: for Running Period1 Animation", "Case6: for Running Period1 Animation");
        		totalPointForWinner+=2;
        		showAnimationName("Takedown");
        		ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
        		ShowPointOfPlaye(totalPointForWinner);
	        }
    		else if (fiveSecgameTie==true && gamePlayer==0) 
	        {
        		Log.d("Case7: for Running Period1 Animation", "Condition Third true: for Running Period1 Animation");
        		showAnimationName("Takedown");
    			totalPointForLoser+=2;
    			ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
    			ShowPointOfLose(totalPointForLoser);
	        }
    		else if (fiveSecgameTie==false && gamePlayer==1) 
	        {
    			Log.d("Case7: for Running Period1 Animation", "Case7: for Running Period1 Animation");
    			showAnimationName("Takedown");
    			totalPointForLoser+=2;
    			ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
    			ShowPointOfLose(totalPointForLoser);
	        }			
        	else
        	{
        		Log.d("This is wrong condition running for period 1 for five second", "This is wrong condition running for period 1 for five second");
        		
        		ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
        	}
		}
		else if(checkIfTieOrNot.equalsIgnoreCase("tenSecTie"))
		{
            if (gamePlayer==1 && tenSecgameTie==true) 
    		{
        		Log.d("Case8: for Running Period1 Animation", "Case8: for Running Period1 Animation");
        		showAnimationName("Takedown");
        		totalPointForWinner+=2;
        		ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
        		ShowPointOfPlaye(totalPointForWinner);
    		}
    		else if (gameopponent==1 && tenSecgameTie==false) 
	        {
        		Log.d("Case9: for Running Period1 Animation", "Case9: for Running Period1 Animation");
        		showAnimationName("Takedown");
        		totalPointForWinner+=2;
        		ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
        		ShowPointOfPlaye(totalPointForWinner);
	        }
    		else if (gamePlayer==0 && tenSecgameTie==true) 
	        {
        		Log.d("Case10: for Running Period1 Animation", "Case10: for Running Period1 Animation");
        		showAnimationName("Takedown");
    			totalPointForLoser+=2;
    			ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
    			ShowPointOfLose(totalPointForLoser);
    		}
    		else if (gamePlayer==1 && tenSecgameTie==false) 
	        {
	            Log.d("Case11: for Running Period1 Animation", "Case11: for Running Period1 Animation");
	            showAnimationName("Takedown");
    			totalPointForLoser+=2;
    			ThirdWrestleMove("period1_takedown_part1_red.png",2048, 2048, 3, 3, 9);
    			ShowPointOfLose(totalPointForLoser);
	        }
    		else
    		{
        		Log.d("This is wrong condition running for period 1 for ten second", "This is wrong condition running for period 1 for ten second");
        		ThirdWrestleMove("period1_takedown_part1_green.png",2048, 2048, 3, 3, 9);
        	}
		}
//		========== five second and ten second checking ends here================
		else if(fiveSecgamePlayer==true && tenSecgamePlayer==false && Links.gameStarter==true) 
		{
			// Split rounds: each side won one round, so the takedown is prevented and no points
			// are added.
			Log.d("Condition Seventh true: for Running Period1 Animation", "Condition Seventh true: for Running Period1 Animation");
			showAnimationName("Prevented");
			AnimationsForPeriod2("period1_takedown_prevented_part1_red.png", 0, 9, 3, 3, 2048, 2048,23);
		}
    	else if(fiveSecgamePlayer==false && tenSecgamePlayer==true && Links.gameStarter==false ) 
    	{
    		Log.d("Condition Eidth true: for Running Period1 Animation", "Condition Eidth true: for Running Period1 Animation");
			showAnimationName("Prevented");
			AnimationsForPeriod2("period1_takedown_prevented_part1_red.png", 0, 9, 3, 3, 2048, 2048,23);
    	}
    	else if(fiveSecgamePlayer==false && tenSecgamePlayer==true && Links.gameStarter==true ) 
		{
			Log.d("Condition Seventh true: for Running Period1 Animation", "Condition Seventh true: for Running Period1 Animation");
			showAnimationName("Prevented");
			AnimationsForPeriod2("period1_takedownprevented_part1.png", 0, 9, 3, 3, 2048, 2048,24);
		}
    	else if(fiveSecgamePlayer==true && tenSecgamePlayer==false && Links.gameStarter==false ) 
    	{
    		Log.d("Condition Eidth true: for Running Period1 Animation", "Condition Eidth true: for Running Period1 Animation");
			showAnimationName("Prevented");
			AnimationsForPeriod2("period1_takedownprevented_part1.png", 0, 9, 3, 3, 2048, 2048,24);
    	}
    	
    	else{
    	AnimationsForPeriod2("period1_takedownprevented_part1.png", 0, 9, 3, 3, 2048, 2048,24);
    	Log.d("No Condition is verified for period1", "No Condition is verified for period1");
    	Log.d("gamePlayer:  gameopponent:  checkIfTieOrNot:  fiveSecgamePlayer:", gamePlayer+"  "+gameopponent+"  "+checkIfTieOrNot+"  "+fiveSecgamePlayer+"  "+tenSecgamePlayer+"  ");
    	}
		//================== end checking of five and ten win or lose=====================
		}
	}

	/**
	 * StartTimerForPeriod2WinLoseAnimations runs the scoring about a second later.
	 */
	void StartTimerForPeriod2LastPart(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				new StartTimerForPeriod2WinLoseAnimations(2000,1000).Start();
			}
		});
	}

	/**
	 * Seconds label for the five-second round; starting from 7000 ms, the first tick shows 05. The
	 * ten-second version below starts from 12000 ms and first shows 10.
	 */
	void startFiveSecondTimer(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				startFiveSecondTimer = new StartFiveSecondTimer(7000,1000);
				startFiveSecondTimer.start();
			}
		});
	}
	void startTenSecondTimer(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Log.d("Starting 10 sec timer","Starting 10 sec timer");
				startFiveSecondTimer = new StartFiveSecondTimer(12000,1000);
				startFiveSecondTimer.start();
			}
		});
	}
	/**
	 * Computer chose bottom: every branch shows period2red.png as the still sprite. The swap is
	 * posted to the UI thread.
	 */
	void addBottomImage(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				// The referee's sprite goes first, as in every other replacement of player.
				removeChild(player, true);
				if(checkGreenPositionOrRed==false ){
					if(Links.gameStarter==false){
						player = CCSprite.sprite("period2red.png");
					}
					else{
						player = CCSprite.sprite("period2red.png");
					}
				}
				else{
					player = CCSprite.sprite("period2red.png");
				}
				player.setPosition(CGPoint.ccp( winSize.width/ 2,winSize.height / 2));
				player.setScale(scaleValueForFirstFrameOfAnimation);
				addChild(player, 1);
			}
		});
	}

	/**
	 * Computer chose Top: the still sprite becomes period2.png.
	 */
	void addTopImage(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				removeChild(player, true);
				player = CCSprite.sprite("period2.png");
				player.setPosition(CGPoint.ccp( winSize.width/ 2,winSize.height / 2));
				player.setScale(scaleValueForFirstFrameOfAnimation);
				addChild(player, 1);
			}
		});
	}
	/**
	 * Leaves the room first, then shows a "Game Over." dialog that cannot be cancelled. OK closes
	 * the activity in computer play, or opens Winner_Looser and then closes it in multiplayer.
	 */
	void ShowGameOverDialogue(){
		removeListeneres();
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() { public void run() {
			new AlertDialog.Builder(CCDirector.sharedDirector().getActivity())
			.setMessage("Game Over.")
			.setCancelable(false)
			.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(Links.playWithcomputer==true){
						tag1bool=false;
						tag2bool=false;
						tag3bool=false;
						tag4bool=false;
						CCDirector.sharedDirector().getActivity().finish();
						removeListeneres();
					}
					else{
						Links.playWithcomputer=false;
						tag1bool=false;
						tag2bool=false;
						tag3bool=false;
						tag4bool=false;
						removeListeneres();
						CCDirector.sharedDirector().getActivity().startActivity(new Intent(CCDirector.sharedDirector().getActivity(),Winner_Looser.class));
						CCDirector.sharedDirector().getActivity().finish();
					}
				}
			}).show();
		}
		});
	}
	/**
	 * Used by TenSecTimer when no position was tapped in time. Like a tap it raises the period,
	 * marks the choice sent, sends it in multiplayer and starts period two with the sheet given,
	 * but the still sprite is always period2.png.
	 */
	void donotTapOnPositionButton(String position,String Animation){
		changePeriodStatus++;
		positionSent=true;
		playerSelectedPosition=position;
		if(!Links.playWithcomputer){
			sendUpdateEvent(position);
			cHeckWhichPeriodIsRunning="Period2/3";
		}
		selectAnimation=Animation;	
		removePositionView();
		removelabels();
		if(player!=null){
			try{
			removeChild(player, true);
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		player =CCSprite.sprite("period2.png");	
		player.setPosition(CGPoint.ccp( winSize.width/ 2,winSize.height / 2));
		player.setScale(scaleValueForFirstFrameOfAnimation);
		addChild(player, 1);
		SetPeriodLabels(""+changePeriodStatus);
		addTopPeriod(""+changePeriodStatus);
		startPeriodTwo();				
	}
	/**
	 * Multiplayer teardown: drops every listener, deletes and leaves the room, disconnects and
	 * leaves the lobby. All errors are caught, so repeated calls, as GameOver and the dialog make,
	 * do not throw.
	 */
	void removeListeneres(){
		try{
			if(!Links.playWithcomputer){
				try{
					Log.d("In removing listeners method", "In removing listeners method");
					theClient.removeChatRequestListener(this);
					theClient.removeRoomRequestListener(this);
					theClient.removeNotificationListener(this);
					theClient.removeConnectionRequestListener(this);
					theClient.deleteRoom(Links.roomId);
					theClient.leaveRoom(Links.roomId);
					theClient.disconnect();
					theClient.unsubscribeLobby();
					theClient.leaveLobby();
				}
				catch(Exception error){
					Log.d("Exception in removing listeners", "Exception in removing listeners");
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Scores the five-second round once. The argument is the computer's total or the one from
	 * chat. This device's total is sent if not yet sent, the bars show the gap, and the larger
	 * total wins the round; a tie adds no round win but records "fiveSecTie", with the flag true
	 * on the game starter. Then the advantage text shows and winnerOrloser starts the ten-second
	 * round.
	 */
	void Tag1Method(int totalScoreForOpponentTag1Method){
		Log.d("Inside TagMethod1: ","TagMethod1");
		Log.d("Tag 1Call check bool: ",""+tag1bool);
		try{
			removePositionView();
			removelabels();
		}
		catch(Exception e){ 
		}
		if(tag1bool==false){
			tag1bool=true;
			Log.d("Check tag1bool: ",""+tag1bool);
			TotalScoreForOpponent = totalScoreForOpponentTag1Method;
			Log.d("Check if message is sent of not:",""+isScoreSentForTagMethod1);
			if(isScoreSentForTagMethod1==false){
				isScoreSentForTagMethod1=true;
				sendUpdateEvent("Total="+TotalScoreForPlayer+"");
			}
			Log.d("TagMethod1 TotalScoreForPlayer and TotalScoreForOpponent",TotalScoreForPlayer +" : "+ TotalScoreForOpponent);
			// Positive means this device tapped more. Example: 23 against 19 gives 4, a round win
			// for this device and a 20 percent bar.
			checkdifferences = 0;
			if(Links.playWithcomputer == true){
				checkdifferences = (TotalScoreForPlayer - TotalScoreForOpponent);
			}				
			else{
				checkdifferences = (TotalScoreForPlayer - TotalScoreForOpponent);
			}
			Log.d("Check differences in score",""+checkdifferences);
			blinkPowerBar(checkdifferences);			
			if(TotalScoreForOpponent > TotalScoreForPlayer){
				TotalScoreForPlayer=0;
				Log.d("Tag method 1 condition 5","Tag method condition 5");
				gameopponent = gameopponent + 1;				
				if(Links.playWithcomputer){
					// On the game starter and in computer play "Away" is the opponent; the other
					// device swaps the texts because it sees itself as the away wrestler.
					WhoWon="Away wrestler has the advantage";
				}
				else if(Links.gameStarter){
					WhoWon="Away wrestler has the advantage";
				}
				else{
					WhoWon="Home wrestler has the advantage";
				}
				fiveSecgamePlayer=false;
			}
			else if (TotalScoreForOpponent == TotalScoreForPlayer) {
				Log.d("Tag method 1 condition 6","Tag method condition 6");
				Log.d("Game Starter",""+Links.gameStarter);
				TotalScoreForPlayer=0;
				if(Links.gameStarter){
					WhoWon="Tie";
					checkNoOfTies++;
					checkIfTieOrNot = "fiveSecTie";
					fiveSecgameTie = true;
				}
				else{
					WhoWon="Tie";
					checkNoOfTies++;
					checkIfTieOrNot = "fiveSecTie";
					fiveSecgameTie = false;
				}
				Log.d("fiveSecgameTie: ",""+fiveSecgameTie);
			}
			else {
				Log.d("Tag method 1 condition 7","Tag method condition 7");
				TotalScoreForPlayer=0;
				gamePlayer = gamePlayer + 1;
				if(Links.playWithcomputer){
					WhoWon="Home wrestler has the advantage";
				}
				else if(Links.gameStarter){
					WhoWon="Home wrestler has the advantage";
				}
				else{
					WhoWon="Away wrestler has the advantage";
				}
				fiveSecgamePlayer=true;
				totalWinOFPlayer++;
				totalWons(totalWinOFPlayer);

			}
			Log.d("fiveSecgamePlayer",""+fiveSecgamePlayer);
			Log.d("Opponent and player winning status: ",gameopponent +" : "+ gamePlayer);
			showPlayerStatus();
			winnerOrloser();

		}
	}

	/**
	 * Scores the ten-second round once, like Tag1Method, but a tie gives the round to the game
	 * starter's side on each device. After overtime it adds one point to the round winner and ends
	 * the match; otherwise two ties call the referee and any other result starts MySecondCounter
	 * for the takedown.
	 */
	void TagMethod2(int totalScoreForOpponentTag2Method){
		Log.d("Inside TagMethod2: ","TagMethod2");
		Log.d("Tag 2Call check bool: ",""+tag2bool);
		try{
			removePositionView();
			removelabels();
		}
		catch(Exception e){
			
		}
		if(tag2bool==false){
			Log.d("Tag2 Call once only: ",""+tag2bool);
			tag2bool=true;
			Log.d("TagMethod2 Tag method 2 called","Tag method 2 called");
			TotalScoreForOpponent = totalScoreForOpponentTag2Method;
			Log.d("Check if message is sent of not:",""+isScoreSentForTagMethod2);
			if(isScoreSentForTagMethod2==false){
				isScoreSentForTagMethod2=true;
				sendUpdateEvent("Total="+TotalScoreForPlayer+"");
			}
			Log.d("TotalScoreForPlayer and TotalScoreForOpponent",TotalScoreForPlayer +" : "+ TotalScoreForOpponent);
			checkdifferences = 0;
			if(Links.playWithcomputer == true){
				checkdifferences = (TotalScoreForPlayer - TotalScoreForOpponent);
			}
			else{
				checkdifferences = (TotalScoreForPlayer - TotalScoreForOpponent);
			}
			Log.d("Check Differences: ",""+checkdifferences);
			blinkPowerBar(checkdifferences);			
			if(TotalScoreForOpponent > TotalScoreForPlayer){
				TotalScoreForPlayer = 0;
				extraTimeOut = "1";
				Log.d("Tag method 2 condition 5","Tag method condition 5");
				gameopponent = gameopponent + 1;
				if(Links.playWithcomputer){
					WhoWon="Away wrestler has the advantage";
				}
				else if(Links.gameStarter){
					WhoWon="Away wrestler has the advantage";
				}
				else{
					WhoWon="Home wrestler has the advantage";
				}
				tenSecgamePlayer=false;
			}
			else if (TotalScoreForOpponent == TotalScoreForPlayer) {
				Log.d("Tag method 2 condition 6","Tag method condition 6");
				TotalScoreForPlayer = 0;
				extraTimeOut = "2";
				if(Links.gameStarter){					
					gamePlayer = gamePlayer + 1;
					WhoWon="Tie";
					checkIfTieOrNot = "tenSecTie";
					tenSecgameTie = true;
					checkNoOfTies++;
				}
				else{
					gameopponent = gameopponent + 1;
					WhoWon="Tie";
					checkIfTieOrNot = "tenSecTie";
					tenSecgameTie = false;
					checkNoOfTies++;
				}
				Log.d("tenSecgameTie: ",""+tenSecgameTie);
			}
			else {
				Log.d("Tag method 2 condition 7","Tag method condition 7");
				TotalScoreForPlayer = 0;
				gamePlayer = gamePlayer + 1;
				extraTimeOut = "3";
				if(Links.playWithcomputer){
					WhoWon="Home wrestler has the advantage";
				}
				else if(Links.gameStarter){
					WhoWon="Home wrestler has the advantage";
				}
				else{
					WhoWon="Away wrestler has the advantage";
				}
				tenSecgamePlayer = true;
				totalWinOFPlayer++;
				totalWons(totalWinOFPlayer);
			}
			Log.d("tenSecgamePlayer: ",""+tenSecgamePlayer);
			Log.d(" tenSecgamePlayer Opponent and player winning status: ",gameopponent +" : "+ gamePlayer);
			showPlayerStatus();
			Log.d("checkNoOfTies: ",""+checkNoOfTies);
			// In overtime, "1" means this device lost: on the game starter that is a red point, on
			// the other device a green point. "3" is the reverse, and a tie ends the match with no
			// point.
			if(ExtraTimeout){
				if(extraTimeOut.equalsIgnoreCase("1")){
					Log.d("Tag Method 2 select winner-losser check 1","Tag Method 2 select winner-losser check 1");
					if(Links.gameStarter){
						totalPointForLoser=totalPointForLoser+1;
					}
					else{
						totalPointForWinner=totalPointForWinner+1;
					}
					gameOverLayer();
				}
				else if(extraTimeOut.equalsIgnoreCase("2")){
					Log.d("Tag Method 2 select winner-losser check 2","Tag Method 2 select winner-losser check 2");
					gameOverLayer();
				}
				else if(extraTimeOut.equalsIgnoreCase("3")){
					Log.d("Tag Method 2 select winner-losser check 3","Tag Method 2 select winner-losser check 3");
					if(Links.gameStarter){
						totalPointForWinner=totalPointForWinner+1;
					}
					else{
						totalPointForLoser=totalPointForLoser+1;
					}
					gameOverLayer();
				}
			}
			else{
				// Both period-one rounds tied, so no takedown is played; the count is reset and
				// the referee decides positions.
				if(checkNoOfTies == 2){
					checkNoOfTies = 0;
					callRefereeTimer();
				}
				else{
					callSecondTimer();
				}
			}
		}
	}

	/**
	 * Scores the first round of period two or three once. The period's round counters are zeroed
	 * first, a tie adds no round win, and the countdown for the second round starts at the end.
	 */
	void TagMethod8(int totalScoreForOpponentTag3Method){
		Log.d("Inside TagMethod8: ","TagMethod8");
		gameopponentPeriod2 = 0;
		gamePlayerPeriod2 = 0;
		try{
			removePositionView();
			removelabels();
		}
		catch(Exception e){
			
		}if(tag3bool==false){
			tag3bool=true;
			Log.d("Tag 3 Call once only: ",""+tag3bool);
			TotalScoreForOpponent = totalScoreForOpponentTag3Method;
			Log.d("TagMethod8 TotalScoreForPlayer and TotalScoreForOpponent",TotalScoreForPlayer +" : "+ TotalScoreForOpponent);
			checkdifferences = 0;
			Log.d("Check if message is sent of not:",""+isScoreSentForTagMethod3);
			if(isScoreSentForTagMethod3==false){
				isScoreSentForTagMethod3=true;
				sendUpdateEvent("Total="+TotalScoreForPlayer+"");
			}
			Log.d("Check Differences: TagMethod8 ",""+checkdifferences);
			// In computer play checkdifferences stays 0 here, so blinkPowerBar draws both bars
			// empty.
			if(Links.playWithcomputer == false){
				checkdifferences = (TotalScoreForPlayer - TotalScoreForOpponent);
			}
			blinkPowerBar(checkdifferences);
			if(TotalScoreForOpponent > TotalScoreForPlayer) {
				Log.d("Tag method 8 condition 5","Tag method condition 5");
				TotalScoreForPlayer = 0;
				gameopponentPeriod2 = gameopponentPeriod2 + 1;
				fiveSecPlayerWinOrLose = false;
				if(Links.playWithcomputer){
					WhoWon="Away wrestler has the advantage";
				}
				else if(Links.gameStarter){
					WhoWon="Away wrestler has the advantage";
				}
				else{
					WhoWon="Home wrestler has the advantage";
				}
			}
			else if (TotalScoreForOpponent == TotalScoreForPlayer) {
				Log.d("Tag method 8 condition 6","Tag method condition 6");
				TotalScoreForPlayer = 0;
				if(Links.gameStarter){
					WhoWon="Tie";
					checkNoOfTiesPeriod2++;
					checkIfTieOrNotPeriod = "Tie";
					fiveSecgameTiePeriod2 = true;

				}
				else{
					WhoWon="Tie";
					checkNoOfTiesPeriod2++;
					checkIfTieOrNotPeriod = "Tie";
					fiveSecgameTiePeriod2 = false;
				}
				Log.d("fiveSecgameTiePeriod2: TagMethod8",""+fiveSecgameTiePeriod2);
			}
			else { 
				TotalScoreForPlayer = 0;
				gamePlayerPeriod2 = gamePlayerPeriod2 + 1;
				fiveSecPlayerWinOrLose = true;
				if(Links.playWithcomputer){
					WhoWon="Home wrestler has the advantage";
				}
				else if(Links.gameStarter){
					WhoWon="Home wrestler has the advantage";
				}
				else{
					WhoWon="Away wrestler has the advantage";
				}
				totalWinOFPlayer++;
				totalWons(totalWinOFPlayer);
				Log.d("fiveSecPlayerWinOrLose Tag method 8 ",""+fiveSecPlayerWinOrLose);
			}
			showPlayerStatus();
			startPeriodTwoPart();
		}
	}

	/**
	 * Scores the second round once. The winner's score is bucketed into tens, a tie gives the
	 * round to the game starter's side, and two ties in this period go straight to the
	 * period-three timer; otherwise the move for the round pair is chosen after a short delay.
	 */
	void TagMethod9(int totalScoreForOpponent){
		Log.d("Inside TagMethod9: ","TagMethod9");
		try{
			removePositionView();
			removelabels();
		}catch(Exception e){
			
		}
		if(!tag4bool){
			Log.d("Tag4 Call once only: ",tag4bool+"");
				tag4bool=true;
				TotalScoreForOpponent=totalScoreForOpponent;

				Log.d("TagMethod9 TotalScoreForPlayer and TotalScoreForOpponent",TotalScoreForPlayer+" : "+TotalScoreForOpponent);
				checkdifferences=0;
				Log.d("Check if message is sent of not:",isScoreSentForTagMethod4+"");
				if(!isScoreSentForTagMethod4){
					isScoreSentForTagMethod4=true;
						sendUpdateEvent("Total=" + TotalScoreForPlayer);
				}
				Log.d("Check Differences: TagMethod9 ",checkdifferences+"");			
				if(!Links.playWithcomputer){
					checkdifferences=TotalScoreForPlayer-TotalScoreForOpponent;	
				}
				blinkPowerBar(checkdifferences);




				if(TotalScoreForOpponent>TotalScoreForPlayer){
					TotalScoreForPlayer=0;
					
					Log.d("Tag method 9 condition 5","Tag method condition 9"); 
					saveOpponentPoints();
					gameopponentPeriod2++;	
					if(Links.playWithcomputer)
						WhoWon="Away wrestler has the advantage";

					else if(Links.gameStarter)
						WhoWon="Away wrestler has the advantage";
					else
						WhoWon="Home wrestler has the advantage";
					tenSecPlayerWinOrlose=false;
				}else if(TotalScoreForOpponent==TotalScoreForPlayer){
					TotalScoreForPlayer=0;
					
					Log.d("Tag method 9 condition 6","Tag method condition 9");
					if(Links.gameStarter){
						gamePlayerPeriod2++;
						WhoWon="Tie";
						checkIfTieOrNotPeriod="Tie";
						checkNoOfTiesPeriod2++;
								tenSecgameTiePeriod2			=true;
								saveOpponentPoints();
				Log.d("tenSecgameTiePeriod2: TagMethod9",tenSecgameTiePeriod2+"");
								
					}
					
					else{
					gameopponentPeriod2++;
					WhoWon="Tie";
					checkIfTieOrNotPeriod="Tie";
					checkNoOfTiesPeriod2++;
					tenSecgameTiePeriod2=false;
					saveOpponentPoints();
					}

				}else{
					TotalScoreForPlayer=0;
					
					Log.d("Tag method 9 condition 7","Tag method condition 9");
					savePointsForPlayer();
					gamePlayerPeriod2++;
					if(Links.playWithcomputer)
						WhoWon="Home wrestler has the advantage";

					else if(Links.gameStarter)
						WhoWon="Home wrestler has the advantage";
					else
						WhoWon="Away wrestler has the advantage";
					totalWinOFPlayer++;	
					totalWons(totalWinOFPlayer);
					tenSecPlayerWinOrlose=true;
				}
				Log.d("tenSecPlayerWinOrlose Tag method 9 ",tenSecPlayerWinOrlose+"");
				showPlayerStatus();
				
		
				if(checkNoOfTiesPeriod2==2){// two ties: go on to the third period
					// The sent flags and tie count are cleared so period three's two rounds start
					// fresh.
					startTimerForPeriod3();
					isScoreSentForTagMethod3 = false;
					isScoreSentForTagMethod4 = false;
					checkNoOfTiesPeriod2 = 0;
				}
				else{
					StartTimerForPeriod2LastPart();
				}
				

		}
	}
	



	/**
	 * Pads to two digits: 5 gives "05" and 10 stays "10".
	 */
	String showTimerWithZero(int src){
		return src>=10?""+src:"0"+src;
	}
	/**
	 * Green score label; the old one is removed first.
	 */
	void ShowPointOfPlaye(int winnerPoint){

		if(winnerPointLabel != null )
			removeChild(winnerPointLabel, true);	

		winnerPointLabel = CCLabel.makeLabel(""+winnerPoint, "Marker Felt",scaleValueForLabels );
		winnerPointLabel.setColor(ccColor3B.ccGREEN);
		winnerPointLabel.setAnchorPoint(0, 0);
		winnerPointLabel.setPosition(winSize.width/2.38f, winSize.height/winnerpointheight);
		addChild(winnerPointLabel, 1);
	}
	/**
	 * Red score label, placed right of centre at the same height factor.
	 */
	void ShowPointOfLose(int loserPoint){
		if(loserPointLabel != null )
			removeChild(loserPointLabel, true);
		loserPointLabel = CCLabel.makeLabel(""+loserPoint, "Marker Felt", scaleValueForLabels);
		loserPointLabel.setColor(ccColor3B.ccRED);
		loserPointLabel.setAnchorPoint(0, 0);
		loserPointLabel.setPosition(winSize.width/1.8f,winSize.height/loserpointheight);
		addChild(loserPointLabel, 1);
	}
	/**
	 * Maps a tap gap to a bar percentage: 1 to 5 gives 20, 6 to 10 gives 45, 11 to 15 gives 70,
	 * over 15 gives 90 and 0 gives 0. Example: 12 gives 70. A negative input reaches the final 50.
	 */
	int checkDifferences(int getDifference){
		if(getDifference>=1&&getDifference<=5){
			return 20;
		}
		else if(getDifference>=6&&getDifference<=10){
			return 45;
		}else if(getDifference>=11&&getDifference<=15){
			return 70;
		}
		else if(getDifference==0){
			return 0;
		}
		else if(getDifference>15){
			return 90;
		}
		return 50;
	}
	/**
	 * Shows who won the last round on the bars. It reads the checkdifferences field, which every
	 * caller also passes. In computer play and on the game starter a positive gap fills the green
	 * bar; the other device, whose own taps are red, fills the red bar for a positive gap.
	 */
	void blinkPowerBar(int difference){
		try{
			powerBar.removeChild(progressBar, true);
			powerBarRight.removeChild(progressBarRight, true);
		}catch(Exception e){
			e.printStackTrace();
		}
		int setPercentage=0;
		if(Links.playWithcomputer){
			// Example: -7 fills the red bar to 45 percent and empties the green one.
			if(checkdifferences<0){
					setPercentage=checkDifferences(Math.abs(checkdifferences));
					Log.d("Check Difference is less then zero and set value: ",""+setPercentage);
					
					progressBarRight.setPercentage(setPercentage);
					powerBarRight.addChild(progressBarRight, 1);
					progressBar.setPercentage(0);
					powerBar.addChild(progressBar, 1);
			}else if(checkdifferences==0){
				Log.d("Check Difference is equal to zero and set value: ",""+setPercentage);
						checkDifferences(Math.abs(checkdifferences));
						progressBar.setPercentage(0);
						powerBar.addChild(progressBar, 1);
						progressBarRight.setPercentage(0);
						powerBarRight.addChild(progressBarRight, 1);
			}else{
					Log.d("Check Difference is greater then zero and set value: ",""+setPercentage);
					setPercentage=checkDifferences(Math.abs(checkdifferences));
					progressBar.setPercentage(setPercentage);
					powerBar.addChild(progressBar, 1);
					progressBarRight.setPercentage(0);
					powerBarRight.addChild(progressBarRight, 1);
			}
		}else{
			if(checkdifferences<0){
					setPercentage=checkDifferences(Math.abs(checkdifferences));
					Log.d("Check Difference is less then zero and set value: ",""+setPercentage);
					if(Links.gameStarter){
					progressBarRight.setPercentage(setPercentage);
					powerBarRight.addChild(progressBarRight, 1);
					progressBar.setPercentage(0);
					powerBar.addChild(progressBar, 1);
					}else {
						progressBarRight.setPercentage(0);
						powerBarRight.addChild(progressBarRight, 1);
						progressBar.setPercentage(setPercentage);
						powerBar.addChild(progressBar, 1);
					}
			}else if(checkdifferences==0){
				Log.d("Check Difference is equal to zero and set value: ",""+setPercentage);
						checkDifferences(Math.abs(checkdifferences));
						progressBar.setPercentage(0);
						powerBar.addChild(progressBar, 1);
						progressBarRight.setPercentage(0);
						powerBarRight.addChild(progressBarRight, 1);
			}else{
					Log.d("Check Difference is greater then zero and set value: ",""+setPercentage);
					setPercentage=checkDifferences(Math.abs(checkdifferences));
					if(Links.gameStarter){
						progressBar.setPercentage(setPercentage);
						powerBar.addChild(progressBar, 1);
						progressBarRight.setPercentage(0);
						powerBarRight.addChild(progressBarRight, 1);
					}else{
						progressBar.setPercentage(0);
						powerBar.addChild(progressBar, 1);
						progressBarRight.setPercentage(setPercentage);
						powerBarRight.addChild(progressBarRight, 1);
					}
			}
		
		}
		
	}

	/**
	 * Green name on the left and red on the right. The game starter puts its own name in green;
	 * the other device puts the opponent's there, so both screens show the same layout.
	 */
	void NamingMethod(String playerName,String opponentName)
	{
		if(Links.gameStarter){
			_playername1 = CCLabel.makeLabel(playerName, "Veranda", scaleValueForLabels);
			_playername2 = CCLabel.makeLabel(opponentName, "veranda", scaleValueForLabels);
			_playername1.setColor(ccColor3B.ccGREEN);
			_playername1.setAnchorPoint(0, 0);
			_playername1.setPosition(CGPoint.ccp(winSize.width/10, winSize.height-(winSize.height/heightforname)));
			addChild(_playername1, 1);
			_playername2.setColor(ccColor3B.ccRED);
			_playername2.setAnchorPoint(0, 0);
			_playername2.setPosition( CGPoint.ccp(winSize.width-(winSize.width/3.8f), winSize.height-(winSize.height/heightforname)));
			addChild(_playername2, 1);
		}
		else{
			_playername1 = CCLabel.makeLabel(opponentName, "Veranda", scaleValueForLabels);
			_playername2 = CCLabel.makeLabel(playerName, "Veranda", scaleValueForLabels);
			_playername1.setColor(ccColor3B.ccGREEN);
			_playername1.setAnchorPoint(0, 0);
			_playername1.setPosition(CGPoint.ccp(winSize.width/10, winSize.height-(winSize.height/heightforname)));
			addChild(_playername1, 1);
			_playername2.setColor(ccColor3B.ccRED);
			_playername2.setAnchorPoint(0, 0);
			_playername2.setPosition( CGPoint.ccp(winSize.width-(winSize.width/3.8f), winSize.height-(winSize.height/heightforname)));
			addChild(_playername2, 1);
		}
		Log.d("Computer Name",opponentName);
	}


	/**
	 * Creates the client with the stored keys and connects under a new random name, "OpponentA"
	 * plus a digit 0 to 9 plus a number 0 to 99, such as "OpponentA742". Only the connection
	 * listener is added here; onConnectDone then calls init for the rest.
	 */
	void connectwithuserName(){
		Log.d("Connecting with appwrap>>","Connecting with appwrap>>");

		WarpClient.initialize(Constants.apiKey, Constants.secretKey);
		try {
			theClient = WarpClient.getInstance();
		} catch (Exception ex) {
		}
		theClient.addConnectionRequestListener(this);
		String addAnotherrand="A"+random1.nextInt(10);
		Links.userName="Opponent"+addAnotherrand+random.nextInt(100);
		Log.d("Connecting With...",Links.userName);
		theClient.connectWithUserName(Links.userName);
		Log.d("Connecting Done...","Connecting Done...");
	}
	
	/**
	 * Result 0 means the connection worked and the room is joined; any failure is only logged.
	 */
	@Override
	public void onConnectDone(ConnectEvent event) {
		Log.d("onConnectDone Game Screen",event.getResult()+"");
		if(event.getResult() == 0) {
			init(Links.roomId);
		}else{
			Log.d("Failure in connect with App Wrap","Failure in connect with App Wrap");
		}

		
	}
	@Override
	public void onDisconnectDone(ConnectEvent event) {
		Log.d("Disconnect Called first in GameScreen","Disconnect Called first in GameScreen");
	}
	@Override
	public void onSendPrivateChatDone(byte result) {

	}
	@Override
	public void onSendChatDone(byte result) {

	}
	@Override
	public void onGetLiveLobbyInfoDone(LiveRoomInfoEvent event) {

	}
	@Override
	public void onJoinLobbyDone(LobbyEvent event) {

	}
	@Override
	public void onLeaveLobbyDone(LobbyEvent event) {

	}
	@Override
	public void onUnSubscribeLobbyDone(LobbyEvent event) {

	}
	@Override
	public void onSubscribeLobbyDone(LobbyEvent event) {

	}
	@Override
	public void onInitUDPDone(byte arg0) {

	}
	@Override
	public void onPrivateUpdateReceived(String sender, byte[] update, boolean bUTP) {

	}


	/**
	 * Instruction pop-up centred on screen at z 2; both items name "InstructionScreen" as their
	 * handler. InstructionTimer removes it.
	 */
	public void AddInstructionScreen(){
		
		 _instructionScreen = CCSprite.sprite("pop_up.png");
		 _instructionScreen1 = CCSprite.sprite("pop_up.png");
		 _instructionScreen2 = CCSprite.sprite("pop_up.png");
		 _instructionScreen3 = CCSprite.sprite("pop_up.png");
		 _instructionScreen4 = CCSprite.sprite("pop_up.png");
		 _instructionScreen5 = CCSprite.sprite("pop_up.png");
		 CCMenuItemSprite instructionItem1 = CCMenuItemSprite.item(_instructionScreen,_instructionScreen1,_instructionScreen2,this,"InstructionScreen");
		 CCMenuItemSprite instructionItem2 = CCMenuItemSprite.item(_instructionScreen3,_instructionScreen4
				, _instructionScreen5,this,"InstructionScreen");
		
		 if(instructionsScreen!=null)
		    {
			 try {
				removeChild(instructionsScreen, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		    }
		    instructionsScreen = CCMenu.menu(instructionItem1,instructionItem2);
			instructionsScreen.setAnchorPoint(0, 0);
			instructionsScreen.setPosition(0, 0);
			int i=0;
			for(CCNode node: instructionsScreen.getChildren()) {
				if(i==0){
					node.setPosition(winSize.width/2f, winSize.height/2f);
					node.setScale(scalValueForInstructionScreen);


				}else if(i==1){
					node.setPosition(winSize.width/2f,winSize. height/2f);
					node.setScale(scalValueForInstructionScreen);

				}
				i++;
			}
			addChild(instructionsScreen,2);
	}


	/**
	 * UpdatePowerBar runs five steps a second apart, raising the computer's count; the ten-second
	 * version below runs nine steps.
	 */
	void startfiveSecondUpdateTimer(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Log.d("Starting 5 sec Update timer","Starting 5 sec Update timer");
				updatePowerBar = new UpdatePowerBar(5000, 1000);
				updatePowerBar.Start();
			}

		});

	}
	void startTenSecondUpdateTimer(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Log.d("Starting 10 sec Update timer","Starting 10 sec Update timer");
				updatePowerBar = new UpdatePowerBar(9000, 1000);
				updatePowerBar.Start();
			}

		});

	}
	/**
	 * Back button near the top-left corner, 60 px below the top edge.
	 */
	public void AddBackButtonImage(String image, String method){
		Log.d("BackButton: ","BackButton ");
		 backbutton1 = CCSprite.sprite(image);
		 backbutton2 = CCSprite.sprite(image);
		 backbutton3 = CCSprite.sprite(image);
		 _backbutton1 = CCSprite.sprite(image);
		 _backbutton2 = CCSprite.sprite(image);
		 _backbutton3 =CCSprite.sprite(image);

		 CCMenuItemSprite backItem1 = CCMenuItemSprite.item(backbutton1,backbutton2,backbutton3,this,"backButtonPressed");
		 CCMenuItemSprite backItem2 = CCMenuItemSprite.item(_backbutton1,_backbutton2
				, _backbutton3,this,"backButtonPressed");

		 if(backButton!=null)
		    {
			 try {
				removeChild(backButton, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		    }
		    backButton = CCMenu.menu(backItem1,backItem2);
		    backButton.setAnchorPoint(0, 0);
		    backButton.setPosition(0, 0);
			int i=0;
			for(CCNode node: backButton.getChildren()) {
				if(i==0){
					node.setPosition(winSize.width/12f, winSize.height-60);

				}else if(i==1){
					node.setPosition(winSize.width/12f,winSize. height-60);

				}
				
				i++;
			}
			addChild(backButton,3);
	}
	/**
	 * Leaves the match at once: clears the static totals, stops sounds, releases the request
	 * block, leaves the room and closes the activity. playWithcomputer is set true afterwards.
	 */
	public void backButtonPressed(Object sender){
		Log.d("Pressed back button","Pressed back button");
		totalPointForWinner=0;
		totalPointForLoser=0;
		stopCountdown();
		Links.dontReceiveRequest=false;			
		removeListeneres();

		CCDirector.sharedDirector().getActivity().finish();
		Links.playWithcomputer=true;
	}
	/**
	 * ExtraTimeOutTimer starts the overtime ten-second round.
	 */
	void callExtraTimeOutTimer(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Log.d("ExtraTimeOutTimer","ExtraTimeOutTimer");
				 new ExtraTimeOutTimer(2000, 1000).Start();
			}

		});

	}
	
	
	/*
	 * Countdown timer that clears the timer label on every tick.
	 */
	public class GlobalTimer extends CountDownTimer {

		String animationName;
		public GlobalTimer(long millisInFuture, long countDownInterval,String AnimationName) {
			super(millisInFuture, countDownInterval);
			animationName=AnimationName;
		}
		
		@Override
		public void onFinish() {
		
		}

		/**
		 * Fired on every interval of the given count down interval
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			if(_timer != null) {
				try{
					GameLayer.this.removeChild(_timer, true);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			if(millisUntilFinished/1000 != 2 && millisUntilFinished/1000 != 1 && millisUntilFinished/1000 != 6) {
				millisUntilFinished = millisUntilFinished/1000;
			}
		}
		
	}//end of GlobalTimer class
	
	
	/*
	 * Timer which will appear before the match starting
	 */
	class InstructionTimer {

		private long millisInFuture;
		private long countDownInterval;

		public InstructionTimer(long pMillisInFuture, long pCountDownInterval) {
			this.millisInFuture = pMillisInFuture;
			this.countDownInterval = pCountDownInterval;
		}

		/**
		 * Handler countdown used by all the timer classes below: the first step runs one interval
		 * after Start, and each step lowers millisInFuture by the interval and posts itself again.
		 * With 4000 and 1000 the steps see 4000, 3000, 2000, 1000 and 0, and the action runs at
		 * the step that sees 1000, about four seconds after Start.
		 */
		public void Start() {

			// new Handler() binds to the calling thread's Looper, so Start must run on a thread
			// that has one; most callers post to the UI thread for this reason.
			final Handler handler = new Handler();
			Runnable counter = new Runnable() {

				public void run() {
					Log.d("Starting instruction timer:","Starting instruction timer:");
					if(millisInFuture<=0)
					{
						handler.removeCallbacksAndMessages(this);
					}
					
					else if (millisInFuture/1000 == 1) {
						try{
						// The instructions go, the wrestle button starts working, and in
						// multiplayer period one begins on its own.
						removeChild(instructionsScreen, true);
						}catch (Exception e) {
							e.printStackTrace();
						}
							startGameNow=true;
							if(!Links.playWithcomputer)
							{
							callCountDownTimer();
							}
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
						
					} else {
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
					}
				}
			};
			handler.postDelayed(counter, countDownInterval);
		}
	}
	/*
	 * To set timer for game over dialogue box 
	 */
	
	class GameOver {

		private long millisInFuture;
		private long countDownInterval;

		public GameOver(long pMillisInFuture, long pCountDownInterval) {
			this.millisInFuture = pMillisInFuture;
			this.countDownInterval = pCountDownInterval;
		}

		/**
		 * With 2000 ms the first step acts, about a second after Start. Multiplayer goes on to
		 * post the statistics; computer play shows the game-over dialog at once.
		 */
		public void Start() {

			final Handler handler = new Handler();
			Runnable counter = new Runnable() {

				public void run() {
					if(millisInFuture<=0)
					{
						Log.v("status","done");
					}
					else if (millisInFuture/1000 == 2) {
						
						// Tag guards are cleared and the room is left before anything else.
						if(Links.playWithcomputer)
						{
							tag1bool=false;
							tag2bool=false;
							tag3bool=false;
							tag4bool=false;
							removeListeneres();
							ShowGameOverDialogue();
							Links.dontReceiveRequest=false;
						}
						else
						{
							tag1bool=false;
							tag2bool=false;
							tag3bool=false;
							tag4bool=false;
							removeListeneres();
							Links.dontReceiveRequest=false;
							
							hitAPI();
							
						}
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
						
					} else if(millisInFuture>0) {
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
					}
				}
			};
			handler.postDelayed(counter, countDownInterval);
		}
	}
	
	/*
	 * Countdown timer for the extra time after a tie
	 */
	
	class ExtraTimeOutTimer {

		private long millisInFuture;
		private long countDownInterval;

		public ExtraTimeOutTimer(long pMillisInFuture, long pCountDownInterval) {
			this.millisInFuture = pMillisInFuture;
			this.countDownInterval = pCountDownInterval;
		}

		/**
		 * Overtime ten-second round. With the 2000 ms it is given, the step at 2000 starts the
		 * computer's power-bar updates and the step at 1000 starts the ten-second move, which ends
		 * in TagMethod2 with ExtraTimeout set.
		 */
		public void Start() {
			final Handler handler = new Handler();
			Runnable counter = new Runnable() {
				public void run() {
					if(_timer != null) {
						try{
							GameLayer.this.removeChild(_timer, true);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
					
					if(millisInFuture<=0)
					{
						startCountdown=false;
						handler.removeCallbacksAndMessages(this);
					}
					else if (millisInFuture/1000 == 1) {
						try{
							GameLayer.this.removeChild(_timer, true);
						}catch(Exception e){
							e.printStackTrace();
						}
						
						stopCountdown();
						Log.d("Check which Animation it is", moveAnimation);
						// Taps open before the move starts so the whole animation counts.
						disableTouch=true;

						Log.d("Check status of tap buttons", disableTouch+"");
						Log.d("Starting 10 second timer", "Starting 10 second timer");
						if(Links.playWithcomputer) {
							TotalScoreForPlayer=0;
						}
						startTenSecondTimer();
						secondWrestleMove();
						
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
						
					} else if (millisInFuture/1000 == 2)  {
						if(animationLabel != null) {
							try{
								removeChild(animationLabel, true);
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						if(Links.playWithcomputer) {
							startTenSecondUpdateTimer();
						}
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
					} else if (millisInFuture/1000 == 6) {
						Log.d("Check which Animation it is", moveAnimation);
						Log.d("Check startCountdown", startCountdown+"");
						if(!startCountdown) {
							startCountdown=true;
							if(Links.soundOnOff){

								startCountdown();
							}
						}
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
					} 
						
					else {
						if  (_PlayerStatus != null) {
							try{
								removeChild(_PlayerStatus, true);
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						if(animationLabel != null) {
							try{
								removeChild(animationLabel, true);
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						
						setProgressTimerTozero(0,0);
						_timer = CCLabel.makeLabel((millisInFuture/1000 - 2)+"",  "Marker Felt", setTimerSize);
						_timer.setColor(ccColor3B.ccWHITE);
						_timer.setAnchorPoint(0f, 0f);
						_timer.setPosition((winSize.width/2.0f) - (_timer.getContentSize().width/2.0f), winSize.height/1.5f);
						addChild(_timer,1);

						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
					}
				}
			};
			handler.postDelayed(counter, countDownInterval);
		}
	}
	
	/*
	 *Timer to count 2nd set of 5 seconds timer starting in after period 2 
	 */
	
	class MyForthTimerForPeriod2 {

		private long millisInFuture;
		private long countDownInterval;

		public MyForthTimerForPeriod2(long pMillisInFuture, long pCountDownInterval) {
			this.millisInFuture = pMillisInFuture;
			this.countDownInterval = pCountDownInterval;
		}

		/**
		 * Period-two countdown. With 5000 ms the steps show "3", "2" and "1", then "Wrestle", then
		 * at 1000 start the round. Each number is millisInFuture / 1000 - 2, so 5000 shows 3.
		 */
		public void Start() {
			final Handler handler = new Handler();
			Runnable counter = new Runnable() {
				public void run() {
					if(_timer != null) {
						try{
							GameLayer.this.removeChild(_timer, true);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
					
					if (millisInFuture/1000 == 2) {
						
						
							_timer = CCLabel.makeLabel("Wrestle", "Marker Felt", setTimerSize);
						
						_timer.setColor(ccColor3B.ccWHITE);
						_timer.setAnchorPoint(0f, 0f);
						_timer.setPosition((winSize.width/2.0f) - (_timer.getContentSize().width/2.0f), winSize.height/1.5f);
						addChild(_timer,1);
						
						if(Links.playWithcomputer) {
							startfiveSecondUpdateTimer();
						}
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
						
					} else if (millisInFuture/1000 == 1)  {
						
						setProgressTimerTozero(0,0);
						try {
							removeChild(_timer, true);
						}catch (Exception e) {
							e.printStackTrace();
						}
						stopCountdown();
						// Order matters: the seconds label starts, taps open and the first-round
						// animation plays, whose tag 8 closes taps and scores the round.
						startFiveSecondTimer();
						disableTouch=true;
						Period2FirstAnimation(selectAnimation);
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
					} else {
						
						if(animationLabel != null) {
							try{
								removeChild(animationLabel, true);
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						_timer = CCLabel.makeLabel(((millisInFuture/1000)-2)+"",  "Marker Felt", setTimerSize);
						_timer.setColor(ccColor3B.ccWHITE);
						_timer.setAnchorPoint(0f, 0f);
						_timer.setPosition((winSize.width/2.0f) - (_timer.getContentSize().width/2.0f), winSize.height/1.5f);
						addChild(_timer,1);
						
						// At the final step millisInFuture is 0, so the label just built is
						// removed and nothing more is posted.
						if(millisInFuture>0)
						{
							millisInFuture -= countDownInterval;
							handler.postDelayed(this, countDownInterval);
						}
						else
						{
							if(_timer != null) {
							try{
									removeChild(_timer, true);
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					    }
					
					
					}
				}
			};
			handler.postDelayed(counter, countDownInterval);
		}
	}
	
	/**
	 * Timer that either starts period 3 or ends the match, going to extra time on a tie
	 */
	class MyFifthTimerForPeriod3 {
		private long millisInFuture;
		private long countDownInterval;

		public MyFifthTimerForPeriod3(long pMillisInFuture, long pCountDownInterval) {
			this.millisInFuture = pMillisInFuture;
			this.countDownInterval = pCountDownInterval;
		}

		/**
		 * With 4000 ms the step at 2000 acts, about three seconds after Start. The first time it
		 * starts period three's position choice; once startPeriod3 has set the flag it ends the
		 * match instead, or sends it to overtime on equal totals.
		 */
		public void Start() {

			final Handler handler = new Handler();
			
			Log.v("status MyFifthTimerForPeriod3","starting MyFifthTimerForPeriod3");
			Runnable counter = new Runnable() {

				public void run() {
					if(millisInFuture<=0)
					{
						Log.v("status","done");
					}					
					else if (millisInFuture/1000 == 2) {
						
						//Set both player last selected move initially point zero in both player's device
						gamePlayerPeriod2 = 0;
						gameopponentPeriod2 = 0;


						
						// The tie counters and period-two guards are cleared so period three's two
						// rounds start fresh.
						if(!stopPeriod3forPlayer) {
							
							/*
							 * set all the tags as if No tie.
							 */
							checkIfTieOrNotPeriod="n/a";
							checkNoOfTies=0;
							checkNoOfTiesPeriod2=0;
							tag3bool=false;
							tag4bool=false;
							Log.d("Set bool tags tag3bool and tag4bool to false again ", "" +tag3bool +" : "+tag4bool);
							
							startPeriod3();
							millisInFuture -= countDownInterval;
							handler.postDelayed(this, countDownInterval);
							
						}//stopPeriod3forPlayer ends here
							
							else { 
							checkIfTieOrNotPeriod="n/a";
							
							Log.d("Game over in MyFifthTimerForPeriod3","Game over in MyFifthTimerForPeriod3");
							Log.d("totalPointForWinner: ",""+totalPointForWinner);
							Log.d("totalPointForLoser: ",""+totalPointForLoser);
							
								// Green ahead means the game starter won, so each device picks its
								// own message; in computer play the first message is replaced at
								// once by the one below.
								if(totalPointForWinner >totalPointForLoser)
								{
									//Game over here
									if(Links.playWithcomputer) {
										showAnimationName("Congratulations You won.");
									}

									if(Links.gameStarter) {
										showAnimationName("Congratulations You won");
									}else {
										showAnimationName("You Lost");
									}
									
								gameOverLayer();
								}else if(totalPointForWinner == totalPointForLoser)
								{
									showAnimationName("Match Tie");
									
									setProgressTimerTozero(0,0);
									ExtraTimeout = true;
													
									// Overtime replays only the ten-second round: its guard and
									// sent flag are cleared and the next "Total=" goes to
									// TagMethod2.
									tag2bool=false;
									isScoreSentForTagMethod2=false;
									checkWhichPeriodItis=1;
									callExtraTimeOutTimer();

								}else				
								{
									
									if(Links.gameStarter) {
										showAnimationName("You Lost");
									}else {
										showAnimationName("Congratulations You won");
									}
									
								gameOverLayer();
								}
									
							millisInFuture -= countDownInterval;
							handler.postDelayed(this, countDownInterval);
						}//else ends here
						} else if(millisInFuture>0) {
							millisInFuture -= countDownInterval;
							handler.postDelayed(this, countDownInterval);
						}
				}
			};
			handler.postDelayed(counter, countDownInterval);
		}
	}
	

	// Countdown shown before the second part of period 2 starts
	 class MyForthTimerForPeriod2Part2 {
		 
		private long millisInFuture;
		private long countDownInterval;
		
		    public MyForthTimerForPeriod2Part2(long pMillisInFuture, long pCountDownInterval) 
		    {
		        this.millisInFuture = pMillisInFuture;
		        this.countDownInterval = pCountDownInterval;
		    }
		    
		    /**
		     * Countdown for the second round of period two or three: the same steps as
		     * MyForthTimerForPeriod2, but its last step starts the ten-second seconds label and
		     * Period2FirstAnimationPart2.
		     */
		    public void Start() 
		    {
				Handler handler = new Handler();
										
		    	Runnable counter = new Runnable() 
		        {
		            public void run() 
		            {
		            if(_timer != null)
						try 
						{
							removeChild(_timer, true);
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
						}
		            // This test is not chained to the ones below, so the step at 0 still falls to
		            // the last branch, which builds a label and removes it again.
		            if (millisInFuture <= 0)
					{
		            	Log.v("status", "MyForthTimerForPeriod2Part2 done");
					} 
		            if(millisInFuture / 1000  == 2)
		            {	
		      		  
		            	_timer = CCLabel.makeLabel("Wrestle", "Marker Felt", setTimerSize);
		            	_timer.setColor(ccColor3B.ccWHITE);
		    		  	_timer.setAnchorPoint(0, 0);
		    		  	_timer.setPosition(winSize.width/2 - _timer.getContentSize().width/2, winSize.height/1.5f);
		    		  	addChild(_timer, 1);	
		    		  	
		    		  	if(Links.playWithcomputer)
		    		  		 startTenSecondUpdateTimer();
		    		  
		    		  	millisInFuture -= countDownInterval;
		    		  	handler.postDelayed(this, countDownInterval);
		            }
		            else if(millisInFuture / 1000  == 1)
		            {	
		    			  try 
		    			  {
								removeChild(_timer, true);
		    			  } 
		    			  catch (Exception e) 
		    			  {
								e.printStackTrace();
		    			  }
		    			  
		    			  stopCountdown();
		    			  startTenSecondTimer();
		    			  disableTouch = true;
		    			  
		    			  Period2FirstAnimationPart2();
		    			  
		    			  millisInFuture -= countDownInterval;
		    			  handler.postDelayed(this, countDownInterval);
		            
		            }
		            else
		            {
		    			  if(_PlayerStatus != null)
		    			  {
		    				  try 
		    				  {
		    					removeChild(_PlayerStatus, true);
		    				  } 
		    				  catch (Exception e) 
		    				  {
		    						e.printStackTrace();
		    				  }
		    			  }
		    			  
		    			 	setProgressTimerTozero(0, 0);
		    				_timer = CCLabel.makeLabel(millisInFuture / 1000 - 2 + "", "Marker Felt", setTimerSize);
		    				_timer.setColor(ccColor3B.ccWHITE);
		    				_timer.setAnchorPoint(0, 0);
		    		        _timer.setPosition(winSize.width/2 - _timer.getContentSize().width/2, winSize.height/1.5f);
		    		        addChild(_timer, 1);
		    			 
		    			 if (millisInFuture > 0) 
		    			 {
		    	            millisInFuture -= countDownInterval;
		    	            handler.postDelayed(this, countDownInterval);
		    			 }
		    			 else
		    			{
		    				if(_timer != null)
		    					  removeChild(_timer, true);
		    			}
		            }
		          }
		        };

		        handler.postDelayed(counter, countDownInterval);
		    }
		}

	    // Counter that starts the period 1 animation for the current match state
	    class MySecondCounter 
	    {
			 
	 		private long millisInFuture;
	 		private long countDownInterval;
	 		
	 		     public MySecondCounter(long pMillisInFuture, long pCountDownInterval) 
	 		    {
	 		        this.millisInFuture = pMillisInFuture;
	 		        this.countDownInterval = pCountDownInterval;
	 		    }
	 		     
	 		     /**
	 		      * With 2000 ms the step at 1000 acts, about two seconds after Start. It clears
	 		      * the old move sheet and the advantage label, then picks the period-one takedown
	 		      * from the round wins, using the same cases as the neutral branch of
	 		      * StartTimerForPeriod2WinLose but with "Takedown: 2 points" texts.
	 		      */
	 		     public void Start() 
	 		     {
	 		        Handler handler = new Handler();
	 		        Log.v("status", "Starting MySecondCounter");
	 		        
	 		        Runnable counter = new Runnable() 
	 		        {
	 		            public void run() 
	 		            {
	 		              if (millisInFuture <= 0)
	 					  {
	 		            	  // dont execute more
	  		        		 handler.removeCallbacksAndMessages(this);
	 					  } 
	 		              else if(millisInFuture / 1000  == 1)
	 		              {
	 		            	  if(firstMove != null)
	 		            	  {
									firstMove.cleanup();
									firstMove.stopAllActions();
									try 
									{
										firstMove.removeFromParentAndCleanup(true);
										firstMove.removeAllChildren(true);
										firstMove.removeSelf();
									} 
									catch (Exception e) 
									{
											e.printStackTrace();
									}
	 		            	  }				
 		            	  
	 		            	  if(_PlayerStatus != null)
	 		            	  {
	 		            		  	try 
	 		            		  	{
	 		            		  		removeChild(_PlayerStatus, true);
	 		            		  	} catch (Exception e) 
	 		            		  	{
										e.printStackTrace();
	 		            		  	}
	 		            	  }
	 		            	  
	 		            	  
	 		            	  // Two round wins for the green side, seen from either device: the
	 		            	  // game starter winning both, or the other device seeing its opponent
	 		            	  // win both. Green gets 2 points and the green sheet.
	 		            	  if(gamePlayer == 2 && gameopponent == 0 && Links.gameStarter)
		 		              {
	 		            		  Log.d("Case1: for Running Period1 Animation", "Case1: for Running Period1 Animation");
	 		            		  showAnimationName("Takedown: 2 points");
		 		            		totalPointForWinner += 2;
		 		            		ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            		takedown += 1;
		 		            		ShowPointOfPlaye(totalPointForWinner);
		 		              }							// Takedown Player
		 		              else if(gamePlayer == 0 && gameopponent == 2 && !Links.gameStarter)
		 		              {
		 		            		Log.d("Case2: for Running Period1 Animation", "Case2: for Running Period1 Animation");
		 		            		showAnimationName("Takedown: 2 points");
		 		            		ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            		totalPointForWinner += 2;
		 		            		ShowPointOfPlaye(totalPointForWinner);
		 		              }							// Takedown Player
		 		              else if(gamePlayer == 0 && gameopponent == 2 && Links.gameStarter)
		 		              {
		 		            		Log.d("Case3: for Running Period1 Animation", "Case3: for Running Period1 Animation");
		 		            		showAnimationName("Takedown: 2 points");
		 		            		totalPointForLoser += 2;
		 		            		ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
		 		            		ShowPointOfLose(totalPointForLoser);
		 		              }							// Takedown Opponent
		 		              else if(gamePlayer == 2 && gameopponent == 0 && !Links.gameStarter)
			 		          {
	 		            		 	Log.d("Case4: for Running Period1 Animation", "Case4: for Running Period1 Animation");
	 		            		 	showAnimationName("Takedown: 2 points");
	 		            		 	ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
		 		            		takedown += 1;
		 		            		totalPointForLoser += 2;
		 		            		ShowPointOfLose(totalPointForLoser);
			 		          }							// Takedown Opponent
		 		              
		 		              else if(checkIfTieOrNot.equalsIgnoreCase("fiveSecTie"))	// Five Second Period Tie
		 		              {
		 		            	  // One round tied: the tie flag, true only on the game starter,
		 		            	  // tells each device which counter holds the other round's win.
		 		            	  Log.d("Five Second Period Tie", "Five Second Period Tie");
		 		            	  if(fiveSecgameTie && gamePlayer == 1)
		 		            	  {
		 		            		  Log.d("Case5: for Running Period1 Animation", "Case5: for Running Period1 Animation");
		 		            		  showAnimationName("Takedown: 2 points");
		 		            		  totalPointForWinner += 2;
		 		            		  ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            		  takedown += 1;
		 		            		  ShowPointOfPlaye(totalPointForWinner);
		 		            	  }
		 		            	  else if(fiveSecgameTie == false && gameopponent == 1)
		 		            	  {
		 		            		  Log.d("Case6: for Running Period1 Animation", "Case6: for Running Period1 Animation");
		 		            		  totalPointForWinner += 2;
		 		            		  showAnimationName("Takedown: 2 points");
			 		            	  ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            		  ShowPointOfPlaye(totalPointForWinner);
		 		            	  }
		 		            	  else if(fiveSecgameTie && gamePlayer == 0)
		 		            	  {
		 		            		  Log.d("Case7: for Running Period1 Animation", "Condition Third true: for Running Period1 Animation");
		 		            		  showAnimationName("Takedown: 2 points");
		 		            		  totalPointForLoser += 2;
		 		            		  ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
		 		            		  ShowPointOfLose(totalPointForLoser);
		 		            	  }
		 		            	  else if(fiveSecgameTie == false && gamePlayer == 1)
	 		            		  {
	 		            			  Log.d("Case7: for Running Period1 Animation", "Case7: for Running Period1 Animation");
	 		            			  showAnimationName("Takedown: 2 points");
	 		            			  totalPointForLoser += 2;
	 		            			  takedown += 1;
	 		            			  ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
	 		            			  ShowPointOfLose(totalPointForLoser);
	 		            		  }
		 		            	  else
		 		            	  {
		 		            		  ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            	  }
		 		              }
		 		              else if(checkIfTieOrNot.equalsIgnoreCase("tenSecTie"))	// Ten Second Period Tie
		 		              {
		 		            	  Log.d("Ten Second Period Tie", "Ten Second Period Tie");
		 		            	  if(gamePlayer == 1 && tenSecgameTie == true)
		 		            	  {
		 		            		  showAnimationName("Takedown: 2 points");
		 		            		  totalPointForWinner += 2;
		 		            		  takedown += 1;
		 		            		  ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            		  ShowPointOfPlaye(totalPointForWinner);
		 		            	  }
		 		            	  else if(gameopponent == 1 &&  tenSecgameTie == false)
		 		            	  {
		 		            		  Log.d("Case9: for Running Period1 Animation", "Case9: for Running Period1 Animation");
		 		            		  showAnimationName("Takedown: 2 points");
		 		            		  totalPointForWinner += 2;
		 		            		  ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            		  ShowPointOfPlaye(totalPointForWinner);
		 		            	  }
		 		            	  else if(gamePlayer == 0 && tenSecgameTie == true)
		 		            	  {
		 		            		  Log.d("Case10: for Running Period1 Animation", "Case10: for Running Period1 Animation");
		 		            		  showAnimationName("Takedown: 2 points");
		 		            		  totalPointForLoser += 2;
		 		            		  ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
		 		            		  ShowPointOfLose(totalPointForLoser);
		 		            	  }
		 		            	  else if(gamePlayer == 1 && tenSecgameTie == false)
		 		            	  {
		 		            		  Log.d("Case11: for Running Period1 Animation", "Case11: for Running Period1 Animation");
		 		            		  showAnimationName("Takedown: 2 points");
		 		            		  totalPointForLoser += 2;
		 		            		  takedown += 1;
		 		            		  ThirdWrestleMove("period1_takedown_part1_red.png", 2048, 2048, 3, 3, 9);
		 		            		  ShowPointOfLose(totalPointForLoser); 
		 		            	  }
		 		            	  else
		 		            	  {
		 		            		  Log.d("This is wrong condition running for period 1 for ten second", "This is wrong condition running for period 1 for ten second");
		 		            		  ThirdWrestleMove("period1_takedown_part1_green.png", 2048, 2048, 3, 3, 9);
		 		            	  }
		 		              }
		 		              else if(fiveSecgamePlayer && tenSecgamePlayer == false && Links.gameStarter)
		 		              {
		 		            		// Split rounds: a prevented takedown for 0 points, with the
		 		            		// red sheet and tag 23 or the plain sheet and tag 24.
		 		            		Log.d("Condition Seventh true: for Running Period1 Animation", "Condition Seventh true: for Running Period1 Animation");
		 		            		showAnimationNameForAwayPosition("Takedown Prevented 0 points");
		 		            		AnimationsForPeriod2("period1_takedown_prevented_part1_red.png", 0, 9, 3, 3, 2048, 2048, 23);
		 		              }
		 		              else if(fiveSecgamePlayer == false && tenSecgamePlayer && Links.gameStarter == false)
		 		              {
		 		            		Log.d("Condition Eidth true: for Running Period1 Animation", "Condition Eidth true: for Running Period1 Animation");
		 		            		showAnimationNameForAwayPosition("Takedown Prevented 0 points");
		 		            		AnimationsForPeriod2("period1_takedown_prevented_part1_red.png", 0, 9, 3, 3, 2048, 2048, 23);
		 		              }
		 		              else if(fiveSecgamePlayer == false && tenSecgamePlayer && Links.gameStarter)
		 		              {
		 		            	  	Log.d("Condition Seventh true: for Running Period1 Animation", "Condition Seventh true: for Running Period1 Animation");
		 		            	  	showAnimationNameForAwayPosition("Takedown Prevented 0 points");
		 		            		AnimationsForPeriod2("period1_takedownprevented_part1.png", 0, 9, 3, 3, 2048, 2048, 24);
		 		              }
		 		              else if(fiveSecgamePlayer && tenSecgamePlayer == false && Links.gameStarter == false)
		 		              {
		 		            		Log.d("Condition Eidth true: for Running Period1 Animation", "Condition Eidth true: for Running Period1 Animation");
		 		            		showAnimationNameForAwayPosition("Takedown Prevented 0 points");
		 		            		AnimationsForPeriod2("period1_takedownprevented_part1.png", 0, 9, 3, 3, 2048, 2048, 24);
		 		              }
		 		              
		 		              else
		 		              {
		 		            	  AnimationsForPeriod2("period1_takedownprevented_part1.png", 0, 9, 3, 3, 2048, 2048, 24);
		 		            	  Log.d("No Condition is verified for period1", "No Condition is verified for period1");
		 		            	  Log.d("gamePlayer:  gameopponent:  checkIfTieOrNot:  fiveSecgamePlayer:", gamePlayer + "  " + gameopponent + "  " + checkIfTieOrNot + "  " + fiveSecgamePlayer + "  " + tenSecgamePlayer + "  ");
		 		              }
		 		              
	
	 		            	  millisInFuture -= countDownInterval;
			    		  	handler.postDelayed(this, countDownInterval);
		 		              
	 		              }
	 		              else
	 		              {
	 		            	  long sec = millisInFuture / 1000;
	 		            	  
	 		            	  if(millisInFuture >= 0)
	 		            	  {
	 		            		millisInFuture -= countDownInterval;
	 		            		handler.postDelayed(this, countDownInterval);
	 		            	  }
	 		            	  else
	 		            	  {
	 		            		  if(_timer != null)
	 		            			  try 
	 		            			  {
	 		            				  removeChild(_timer, true);
	 		            			  } 
	 		            			  catch (Exception e) 
	 		            			  {
											e.printStackTrace();
	 		            			  }
	 		            		  Log.v("Else Case MySecondCounter", "MySecondCounter " + sec + " seconds remain");
	 		            	  }
	 		              }
	 		            }
	 		        };

	 		        handler.postDelayed(counter, countDownInterval);
	 		    }
	 		}
	
	// Clears the wrestle move sheets and plays the referee's green or red animation
	class MyThirdTimerForReferee {
		private long millisInFuture;
		private long countDownInterval;
	
		public MyThirdTimerForReferee(long pMillisInFuture, long pCountDownInterval) {
			millisInFuture = pMillisInFuture;
			countDownInterval = pCountDownInterval;
		}
		
		/**
		 * With 2000 ms the first step acts: both move sheets are cleared and the referee animation
		 * plays with tag 4. The first check is not chained, so the loop also runs a step at -1000
		 * before it stops.
		 */
		public void Start() {
			final Handler handler = new Handler();
			Log.v("status", "starting MyThirdTimerForReferee");
			Runnable counter = new Runnable() {
			public void run() {
				
	            if (millisInFuture <= 0) {
	                Log.v("status", " MyThirdTimerForRefereedone");
	                handler.removeCallbacksAndMessages(this);    
	            }
	            if (millisInFuture/1000 == 2) {
	            	
	            	if(firstMove != null){
	    				firstMove.cleanup();
	    				firstMove.stopAllActions();
	    				try {
	    					firstMove.removeFromParentAndCleanup(true);
	    					firstMove.removeAllChildren(true);
	    					firstMove.removeSelf();
	    				} catch (Exception e) {
	    					e.printStackTrace();
	    				}
	    			}
	    			
	    			if(SecondMove != null){
	    				SecondMove.cleanup();
	    				SecondMove.stopAllActions();
	    				try {
	    					SecondMove.removeFromParentAndCleanup(true);
	    					SecondMove.removeAllChildren(true);
	    					SecondMove.removeSpriteFromAtlas(player);
	    					SecondMove.removeSelf();
	    				} catch (Exception e) {
	    					e.printStackTrace();
	    				}
	    		
	    			}
	    			
					Log.d("In Referee Animation Check Computer or User: ", ""+Links.playWithcomputer);
	            	// Computer play picks the colour at random.
	            	if(Links.playWithcomputer){
						Random rand = new Random();
						if(rand.nextBoolean()){
							RefereeAnimation("official_referee_animation_green.png", 2048, 2048, 3, 3, 8);
							checkGreenPositionOrRed = true;
						}else{
							RefereeAnimation("official_referee_animation_red.png", 2048, 2048, 3, 3, 8);
							checkGreenPositionOrRed = false;
						}
					}else{
						
							Log.d("Check Even or odd: ", ""+refereeAnimationGR%2);
							Log.d("Check Links.gameStarter: ", ""+Links.gameStarter);
							
							// The four branches come down to the parity of the room id's last
							// digit, which both devices share: odd gives green and even gives red.
							// Example: room 4821 ends in 1, so both see green and the game starter
							// chooses.
							if(refereeAnimationGR%2==1 && Links.gameStarter){
								Log.d("Referee Animation Condition First", "Referee Animation Condition First");
								
										RefereeAnimation("official_referee_animation_green.png", 2048, 2048, 3, 3 , 8);
										checkGreenPositionOrRed = true;
										Log.d("Check Green Position Or Red: ", ""+checkGreenPositionOrRed);
										
								}else if(refereeAnimationGR%2==0 && !Links.gameStarter){                    
									
										RefereeAnimation("official_referee_animation_red.png", 2048, 2048, 3, 3 , 8);
										checkGreenPositionOrRed = false;
										Log.d("Check Green Position Or Red: ", ""+checkGreenPositionOrRed);
									}else if(refereeAnimationGR%2==0 && Links.gameStarter){

										RefereeAnimation("official_referee_animation_red.png", 2048, 2048, 3, 3 , 8);
										checkGreenPositionOrRed = false;
										Log.d("Check Green Position Or Red: ", ""+checkGreenPositionOrRed);
									}else{
										RefereeAnimation("official_referee_animation_green.png", 2048, 2048, 3, 3 , 8);
										checkGreenPositionOrRed = true;
										Log.d("Check Green Position Or Red: ", ""+checkGreenPositionOrRed);
										Log.d("Check Green Position Or Red: ", ""+checkGreenPositionOrRed);
									}
								}
	                	
	            	millisInFuture -= countDownInterval;
	            	handler.postDelayed(this, countDownInterval);
	            }   
	            else{
	                long sec = millisInFuture/1000;   
	                if (millisInFuture >= 0) {
		                millisInFuture -= countDownInterval;
		                handler.postDelayed(this, countDownInterval);
	                } 
	                else {
	                	if(_timer != null)
							try {
								removeChild(_timer, true);
							} catch (Exception e) {
								e.printStackTrace();
							}
						

					Log.v("Else Case Referee Animation Timer", Long.toString(sec) + " seconds remain");
	                }
		       }
	       }};
	    handler.postDelayed(counter, countDownInterval);
		}
	}
	
	// Shows the countdown label before a period and starts the matching wrestle move
	class Period1Timer {
		private long millisInFuture;
		private long countDownInterval;
	
		public Period1Timer(long pMillisInFuture, long pCountDownInterval) {
			millisInFuture = pMillisInFuture;
			countDownInterval = pCountDownInterval;
		}
		
		/**
		 * Period-one countdown, started with 6000 ms. The step at 6000 shows the advantage text
		 * before a ten-second round and starts the sound; 5000 to 3000 show 3, 2 and 1; 2000 shows
		 * "Wrestle" and starts the computer's bar; 1000 stops the sound and starts the round named
		 * by moveAnimation; 0 ends it.
		 */
		public void Start() {
			final Handler handler = new Handler();
			Runnable counter = new Runnable() {
			public void run() {
				
				if(_timer != null)
					try {
						removeChild(_timer, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
				
	            if (millisInFuture <= 0) {
	            	startCountdown = false;
	                handler.removeCallbacksAndMessages(this);    
	            }
	            else if (millisInFuture/1000 == 1) {
	                 try {
	                	 removeChild(_timer, true);
	              } catch (Exception e) {
	                	e.printStackTrace();
	              }
	                
	              stopCountdown();
	                
	              Log.d("Check which Animation it is", moveAnimation);
	                if(moveAnimation.equals(""))
	                {
	                	startFiveSecondTimer();
	                	disableTouch = true;
	                	Log.d("Check Tap Status", ""+disableTouch);
	                	Log.d("Moving first Animation for 5 sec", "Moving first Animation for 5 sec");
	                	firstWrestleMove();
	                }
	                else if(moveAnimation.equals("SecondMove"))
	                {
	                	disableTouch = true;
	                	Log.d("Check status of tap buttons", ""+disableTouch);
	                	
            			Log.d("Starting 5 second timer", "Starting 5 second timer");
            			
	                	Log.d("Check if 10 sec animation is finished or not", ""+checkPeriodStatus);
            			
	                	if(Links.playWithcomputer){
	                		TotalScoreForPlayer = 0;
	                	}

            			// The ten-second move ends with tag 6 and then tag 2, which sends or
            			// scores the ten-second total.
            			startTenSecondTimer();
            			secondWrestleMove();
            			secondmove = true;
	                }
	            		
	            	millisInFuture -= countDownInterval;
	            	handler.postDelayed(this, countDownInterval);
	            }
	            else if (millisInFuture/1000 == 2) {
	                	
					_timer = CCLabel.makeLabel("Wrestle", "Marker Felt", setTimerSize);
					_timer.setColor(ccColor3B.ccWHITE);
					_timer.setAnchorPoint(0, 0);
					_timer.setPosition(winSize.width/2 - _timer.getContentSize().width/2, (winSize.height/1.5f));
					addChild(_timer,1);
					
					if(moveAnimation.equals("")){
						if(Links.playWithcomputer){
							startfiveSecondUpdateTimer();
                		}
					}
					else if(moveAnimation.equals("SecondMove")){
						if(Links.playWithcomputer){
	                		startTenSecondUpdateTimer();
	                	}
					}
				
					millisInFuture -= countDownInterval;
					handler.postDelayed(this, countDownInterval);
				}
	            else if (millisInFuture/1000 == 6){
	            	
		            Log.d("Check which Animation it is", moveAnimation);
		            Log.d("Check startCountdown", ""+startCountdown);
		            
		            if(moveAnimation.equals("SecondMove")){
		            	showPlayerStatus();
		            }
		            
	            	if(startCountdown == false){
	            		startCountdown = true;
	            		if(Links.soundOnOff){
	            			startCountdown();
	            		}
	            	}
					
					millisInFuture -= countDownInterval;
					handler.postDelayed(this, countDownInterval);
	            }
	            else {
	            	
		            if(_PlayerStatus != null)
					{
						try {
							removeChild(_PlayerStatus, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
	            	
	            	if(animationLabel != null){
						try {
							removeChild(animationLabel, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
	            	
	            	setProgressTimerTozero(0, 0);
	            	
					// millisInFuture / 1000 - 2 turns 5000 into 3.
					_timer = CCLabel.makeLabel( Long.toString(millisInFuture/1000 - 2),"Marker Felt", setTimerSize);
					_timer.setColor(ccColor3B.ccWHITE);
					_timer.setAnchorPoint(0, 0);
					_timer.setPosition(winSize.width/2 - _timer.getContentSize().width/2, (winSize.height/1.5f));
					addChild(_timer,1);
	            	
	            	millisInFuture -= countDownInterval;
	            	handler.postDelayed(this, countDownInterval);
	            }}};
	    handler.postDelayed(counter, countDownInterval);
		}
	}
		
/**
 * Tick handler that shows whole seconds left, like StartFiveSecondTimer.
 */
public class StartTenSecondTimer extends CountDownTimer{
		
		public StartTenSecondTimer(long startTime, long interval) {
			super(startTime, interval);

		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onTick(long millisUntilFinished) {
					
			showTimer((int)millisUntilFinished/1000);
			
			}
		}

class StartTimerForPeriod2WinLoseAnimations {
	private long millisInFuture;
	private long countDownInterval;

	public StartTimerForPeriod2WinLoseAnimations(long pMillisInFuture, long pCountDownInterval) {
		millisInFuture = pMillisInFuture;
		countDownInterval = pCountDownInterval;
	}
	
	/**
	 * With 2000 ms the first step runs StartTimerForPeriod2WinLose and does not post again, so it
	 * is also the last step; the else branch runs only for other start values.
	 */
	public void Start() {
		final Handler handler = new Handler();
		Log.v("status in StartTimerForPeriod2WinLoseAnimations", "starting in StartTimerForPeriod2WinLoseAnimations");
		Runnable counter = new Runnable() {
		public void run() {
			
            if (millisInFuture <= 0) {
                Log.v("status", "done");
            }
            if (millisInFuture/1000 == 2) {
            	StartTimerForPeriod2WinLose();
            	
            	checkPeriodStatus = false;
            	Log.d("Check if period2/3 10sec is done or not", ""+checkPeriodStatus);
            	
            }
            else{
            	checkPeriodStatus = false;
            	Log.d("Check if period2/3 10sec is done or not", ""+checkPeriodStatus);
            	
            	setProgressTimerTozero(0, 0);
            	
                long sec = millisInFuture/1000;   
                if (millisInFuture > 0) {
	                millisInFuture -= countDownInterval;
	                handler.postDelayed(this, countDownInterval);
                } 
	       }
       }};
    handler.postDelayed(counter, countDownInterval);
	}
}



// Picks a position for the player when none was sent before time runs out
class TenSecTimer {
	private long millisInFuture;
	private long countDownInterval;

	public TenSecTimer(long pMillisInFuture, long pCountDownInterval) {
		millisInFuture = pMillisInFuture;
		countDownInterval = pCountDownInterval;
	}
	
	/**
	 * With 10000 ms the step at 1000 acts about ten seconds after Start. nextInt(2) gives 0 or 1,
	 * so it picks bottom or Top for the player if no position was sent by then.
	 */
	public void Start() {
		final Handler handler = new Handler();
		Log.v("status", "starting");
		Runnable counter = new Runnable() {
		public void run() {
			
            if (millisInFuture <= 0) {
                Log.v("status", "done");

            }
            if (millisInFuture/1000 == 1) {
            	
            	int randomno = new Random().nextInt(2);
            	
            	if(randomno == 0){
            		if(Links.playWithcomputer){
            			if(positionSent==false){
            				donotTapOnPositionButton("bottom", "period_top_bottom_neutral_red.png");
	            		}
            		}
            		else{
            			if(positionSent==false){
            				donotTapOnPositionButton("bottom", "period_top_bottom_neutral_red.png");
            			}
            		}
            	}
            	else if(randomno == 1){
            		if(Links.playWithcomputer){
            			if(positionSent==false){
            				donotTapOnPositionButton("Top", "period_top_bottom_neutral.png");
            			}
            		}
            		else{
            			if(positionSent==false){
            				donotTapOnPositionButton("Top", "period_top_bottom_neutral.png");
            			}
            		}
            	}
            	else{

            		if(Links.playWithcomputer){
            			if(positionSent==false){
            				donotTapOnPositionButton("Neutral", "period1_neutralonfeet_tiedup_part1.png");
            			}
            		}
            		else{
            			if(positionSent==false){
            				donotTapOnPositionButton("Neutral", "period1_neutralonfeet_tiedup_part1.png");
            			}
            		}
            	}
            	
           	 millisInFuture -= countDownInterval;
           	 handler.postDelayed(this, countDownInterval);
            }
            else{
                long sec = millisInFuture/1000;   
                Log.v("status", Long.toString(sec) + " seconds remain");
                if (millisInFuture > 0) {
	                millisInFuture -= countDownInterval;
	                handler.postDelayed(this, countDownInterval);
                } 
	       }
       }};
    handler.postDelayed(counter, countDownInterval);
	}
}

// waits for the opponent's response; unless opponentNotResponding is set, leaves the room and finishes the activity when one second is left
	class TenSecondWaitingTimer
	{
		private long millisInFuture;
		private long countDownInterval;	
		
		public TenSecondWaitingTimer(long pMillisInFuture, long pCountDownInterval) 
		{
			millisInFuture = pMillisInFuture;
			countDownInterval = pCountDownInterval;
		}

		/**
		 * Started with 21000 ms, so the step at 1000 comes about 20 seconds after Start. If the
		 * opponent has not joined by then, the game starter leaves the room, shows a toast and
		 * closes the activity.
		 */
		public void Start()
		 {

			final Handler handler = new Handler();
			Runnable counter = new Runnable() 
			{
				
				@Override
				public void run() 
				{
					Log.d("TenSecondWaitingTimer", millisInFuture/ 1000+"");
					
					if(millisInFuture<= 0)
					{
						handler.removeCallbacksAndMessages(this);
					}
					else if(millisInFuture/1000 == 1)
					{
						
						if(!opponentNotResponding)
						{
							try
							{
								if(theClient != null)
									 theClient.leaveRoom(Links.roomId);
								if(dialogue != null)
								dialogue.dismiss(); 
								Links.displayToast("Opponent is not responding to request.", CCDirector.sharedDirector().getActivity());
								Links.dontReceiveRequest = false;
							}
							catch (Exception e) 
							{
								e.printStackTrace();
							}
							removeListeneres();
							CCDirector.sharedDirector().getActivity().finish();
						}
						
						
						millisInFuture -= countDownInterval; 
						handler.postDelayed(this, countDownInterval);
					}
					else
					{
						millisInFuture -= countDownInterval; 
						handler.postDelayed(this, countDownInterval);
					}
					
				}
			};
			
			handler.postDelayed(counter, countDownInterval);

		}

	}

// when two seconds are left, the computer randomly chooses the position, either top or bottom, and period two starts
	class TimerForComputerResponse
	{
		private long millisInFuture;
		private long countDownInterval;	
		
		public TimerForComputerResponse(long pMillisInFuture, long pCountDownInterval) 
		{
			millisInFuture = pMillisInFuture;
			countDownInterval = pCountDownInterval;
		}

		public void Start()
		 {

			final Handler handler = new Handler();
			Log.v("status", "starting");
			
			Runnable counter = new Runnable()
			{
				
				@Override
				public void run() 
				{
						long Seconds = 0;
						
						Seconds = millisInFuture / 1000;
						
						// Started with 2000 ms, so the first step acts: it zeroes the period-two
						// round wins, picks bottom or Top at random, sets the still sprite and
						// sheet to match, then starts period two's countdown.
						if(Seconds == 2)
						{
							gamePlayerPeriod2=0;
							
							gameopponentPeriod2 =0;
							
							Random rand = new Random();
							
			
							if(rand.nextBoolean() == false)
							{
								playerSelectedPosition = "bottom";
								Log.d("bottom position is selected by computer", "bottom position is selected by computer");
								selectAnimation = "period_top_bottom_neutral.png";
								addBottomImage();
							}
							else
							{
								playerSelectedPosition = "Top";
								Log.d("top position is selected by computer", "top position is selected by computer");
								selectAnimation = "period_top_bottom_neutral_red.png";
								addTopImage();
								
							}
							
							
							removePositionView();
							removelabels();
							
							startPeriodTwo();
							
							millisInFuture -= countDownInterval;
							handler.postDelayed(this, countDownInterval);
						}
						else
						{
							Seconds = millisInFuture / 1000;
							
							if(millisInFuture> 0)
							{
								millisInFuture -= countDownInterval;
								handler.postDelayed(this, countDownInterval);
							}
						}
						
				}
			};
			

			handler.postDelayed(counter, countDownInterval);

		}

	}

// computer will update its power bar and get updated score from power bar.
	class UpdatePowerBar
	{
		private long millisInFuture;
		private long countDownInterval;	
		
		public UpdatePowerBar(long pMillisInFuture, long pCountDownInterval) 
		{
			millisInFuture = pMillisInFuture;
			countDownInterval = pCountDownInterval;
		}

		/**
		 * Each step adds 0 to 7 to updateScore and shows it on the red bar as the computer's
		 * total. Example with rolls 3, 0, 7, 5 and 1 from the starting 2: 5, 5, 12, 17, 18. At 0
		 * it resets to 2.
		 */
		public void Start()
		 {

			final Handler handler = new Handler();
			
			Runnable counter = new Runnable()
			{
				
				@Override
				public void run() 
				{
						if(millisInFuture<= 0)
						{
							startCountdown = false;
							updateScore = 2;
						
							handler.removeCallbacksAndMessages(this);
							
						}
						else
						{
							Log.d("Update to computer power bar by 2 points", "Update to computer power bar by 2 points");
							
							updateScore += (rand.nextInt(8));
							receiveLabel(updateScore);
							millisInFuture -= countDownInterval;
							handler.postDelayed(this, countDownInterval);
								
						}
						

				}
			};

			handler.postDelayed(counter, countDownInterval);

		}

	}

	/**
	 * Posts the match's move counts for this player. onPreExecute shows a wait dialog on the UI
	 * thread, doInBackground builds and sends the JSON, and onPostExecute continues only when the
	 * reply's error is 0.
	 */
	public  class postGameDeails extends AsyncTask<Void,Void,Void>
	{
		String response,url;
		
		String message = "error";
		
		/**
		 * Stays 1 unless the reply parses and says otherwise, so any failure takes the error
		 * branch.
		 */
		int error = 1;
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			try {
			 dialogue = new ProgressDialog(CCDirector.sharedDirector().getActivity());

			dialogue.setMessage("Please wait...");
			dialogue.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			 

		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			url=Links.URL+"postGameDetails";
			JSONObject json = new JSONObject();

			try {
				json.put("playerId", playerId);
				json.put("secToken", secToken);
				json.put("takedown", takedown);
				json.put("reversals", reversals);
				json.put("escape", escape);
				json.put("twoPtNearFall", twoPtNearFall);
				json.put("threePtNearFall", threePtNearFall);
				json.put("pins", pins);
				
				

				try 
				{
					// the security token is masked before logging
					JSONObject loggedJson = new JSONObject(json.toString());
					loggedJson.put("secToken", "***");
					Log.e("Json: ", "" + loggedJson);

					// Webservices.ApiCall sends the request; the reply must be JSON holding an
					// integer "error".
					response = Webservices.ApiCall(url, json,CCDirector.sharedDirector().getActivity());

					Log.e("response: ", response);

					JSONObject jobj = new JSONObject(response);

					error = jobj.getInt("error");
					Log.e("error: ", error + "");

					Log.e("message: ", message);
				}

				catch (IOException e1) 
				{
					e1.printStackTrace();
				}
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);

			// On success the counters reset; the game starter then reports the winner with
			// winnerloser and the other device shows the game-over dialog. On failure the dialog
			// is only dismissed.
			if(error == 0)
			{
				takedown = 0;
				reversals = 0;
				escape = 0;
				twoPtNearFall = 0;
				threePtNearFall = 0;
			
				if(Links.gameStarter)
				{
				new winnerloser().execute();
				
				Links.dontReceiveRequest = false;
				}
				else
				{
					
					Links.dontReceiveRequest = false;
					
					ShowGameOverDialogue();
				}
			}
			else
			{
				dialogue.dismiss();
				
			}
		}

}


	/**
	 * Reports the winner and loser ids after postGameDeails succeeds on the game starter. The
	 * higher of the green and red totals wins, and a draw is recorded as a win for the green side.
	 */
	public class winnerloser extends AsyncTask<Void, Void, Void>
	 {
		String response, url;

		String message = "error";

		int error = 1;

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			Log.d("Inside WinnerLosser API", "");

		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			url = Links.URL + "setWinnerLosserApi";
			JSONObject json = new JSONObject();

		Log.d("totalPointForWinner", totalPointForWinner+"");
		Log.d("totalPointForLoser", totalPointForLoser+"");

			try 
			{
				Log.d("Inside Game layer", "Inside Game layer");
				Log.d("Opponent Id", Links.opponentId);
				Log.d("Player Id", playerId);
			

				// The green total belongs to the game starter, so when green is higher the starter
				// is the winner; the other device's view is swapped.
				if(totalPointForWinner>totalPointForLoser)
				{
					Log.d("Case1 totalPointForWinner", "Case1 totalPointForWinner");
					
					if(Links.gameStarter)
					{
					json.put("winnerPlayerId", playerId);
					json.put("losserPlayerId", Links.opponentId);
					}
					else
					{
						json.put("winnerPlayerId", Links.opponentId);
						json.put("losserPlayerId", playerId);
					}
				}
				else if(totalPointForWinner<totalPointForLoser)
				{
					Log.d("Case2 totalPointForWinner", "Case2 totalPointForWinner");
					
				   if(Links.gameStarter)
				   {
					json.put("winnerPlayerId", Links.opponentId);
					json.put("losserPlayerId", playerId);
				   }
					else
					{
						json.put("winnerPlayerId", playerId);
						json.put("losserPlayerId", Links.opponentId);
					}
				}
				else
				{
					// Equal totals: the green side, the game starter, is recorded as the winner.
					// Example: 7 against 7 on the starter sends its own id as winner.
					Log.d("Case3 totalPointForWinner", "Case3 totalPointForWinner");
					
					if(Links.gameStarter)
					{
						json.put("winnerPlayerId", playerId);
						json.put("losserPlayerId", Links.opponentId);
					}
					else
					{
						json.put("winnerPlayerId", Links.opponentId);
						json.put("losserPlayerId", playerId);
					}
				}
				
				

				try 
				{
					response = Webservices.ApiCall(url, json, CCDirector.sharedDirector().getActivity());

					JSONObject jobj = new JSONObject(response);

					error = jobj.getInt("error");
				}

				catch (IOException e1) 
				{
					e1.printStackTrace();
				}
			}

			catch (JSONException e) 
			{
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);

			// On success the dialog closes and the game-over dialog shows; on failure a toast
			// shows and the activity closes.
			if(error==0)
			{
				dialogue.dismiss();
				
				ShowGameOverDialogue();
				Links.dontReceiveRequest = false;
			}
			else	
			{
				dialogue.dismiss();
				
				Links.displayToast("Game Over", CCDirector.sharedDirector().getActivity());
				CCDirector.sharedDirector().getActivity().finish();
				Links.dontReceiveRequest = false;
			}
		}

	}
}
