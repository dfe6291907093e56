package com.torroRo.GameScene;

import android.util.Log;
import com.torroRo.multiplayer.Constants;
import com.welroLor.WebService.Links;
import com.shephertz.app42.gaming.multiplayer.client.WarpClient;
import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveRoomInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LobbyEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.LobbyRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import java.util.Random;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

// Game screen layer: scoring, power bar, labels, menus and the connection callbacks.
public class GameLayer extends CCColorLayer implements RoomRequestListener,NotifyListener,ConnectionRequestListener,ChatRequestListener,LobbyRequestListener{

	private WarpClient theClient;
	private String 	 WhoWon;
	/**
	 * Static, so these totals are shared by every GameLayer until backButtonPressed zeroes them.
	 */
	public static int totalPointForWinner=0;
	public static int totalPointForLoser=0;
	boolean tag4bool= false;
	CCMenu backButton;
	CCSprite backbutton1;
	CCSprite backbutton2;
	CCSprite backbutton3;
	CCSprite _backbutton1 ;
	CCSprite _backbutton2 ;
	CCSprite _backbutton3 ;
	
	CCSprite _instructionScreen ;
	CCSprite _instructionScreen1 ;
	CCSprite _instructionScreen2 ;
	CCSprite _instructionScreen3 ;
	CCSprite _instructionScreen4 ;
	CCSprite _instructionScreen5 ;
	CCMenu instructionsScreen;
	

	UpdatePowerBar updatePowerBar;

	boolean tenSecgameTiePeriod2	=false;
		int checkNoOfTiesPeriod2 ;
	String checkIfTieOrNotPeriod	="n/a";
	Random random=new Random();
	
	

	Random random1=new Random();
	int checkdifferences=0;
	int TotalScoreForPlayer=0,TotalScoreForOpponent=0;
	/**
	 * Read once when the layer is created, and used for every position below.
	 */
	CGSize winSize = CCDirector.sharedDirector().displaySize();
	protected CCLabel userTapLabel = null;
	protected CCLabel userTapLabel1 = null;
	protected CCLabel _playername1=null;
	protected CCLabel _playername2=null;

	boolean isScoreSentForTagMethod3 = false;
	boolean isScoreSentForTagMethod4 = false;

	int gamePlayerPeriod2 			=	0;
	int gameopponentPeriod2			=0	;
	boolean tenSecPlayerWinOrlose	=false;

	int totalWinOFPlayer;
	CCSprite powerBar;
	CCSprite powerBarRight;
	float scaleValueForLabels;
	float loserpointheight;
	float winnerpointheight;
	float heightforname;
	float scalValueForInstructionScreen;
	CCProgressTimer progressBar;
	CCProgressTimer progressBarRight;

	/**
	 * Runs its body only once per layer because tag4bool is set on first entry and never cleared
	 * here. The view removal before it runs on every call, and its failures are ignored.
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
				// Stays 0 against the computer, because only online play fills it, so both power
				// bars show 0% in that mode.
				checkdifferences=0;
				Log.d("Check if message is sent of not:",isScoreSentForTagMethod4+"");
				// The "Total=" score is sent at most once until two ties reset this flag. It is
				// sent before TotalScoreForPlayer is zeroed below, so it carries this round's
				// total.
				if(!isScoreSentForTagMethod4){
					isScoreSentForTagMethod4=true;
						sendUpdateEvent("Total="+String.valueOf(TotalScoreForPlayer));
				}
				Log.d("Check Differences: TagMethod9 ",checkdifferences+"");			
				if(!Links.playWithcomputer){
					// A positive value means the local player is ahead, and a negative value means
					// the opponent is ahead.
					checkdifferences=TotalScoreForPlayer-TotalScoreForOpponent;	
				}
				blinkPowerBar(checkdifferences);




				// Each branch zeroes the player's total so the next round starts from 0. The
				// labels are from the game starter's side: the starter, or the player against the
				// computer, is the Home wrestler.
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
					// On a tie the starter counts the round for itself and sets
					// tenSecgameTiePeriod2. The other side counts it for the opponent and clears
					// the flag.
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
				
		
				// Both score-sent flags and the tie count are reset here so the next period can
				// send its totals again.
				if(checkNoOfTiesPeriod2==2){// two ties: go on to the third period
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
	 * Pads to two digits: 7 gives "07" and 12 gives "12". Negative values are not handled, so -3
	 * gives "0-3".
	 */
	String showTimerWithZero(int src){
		return src>=10?""+src:"0"+src;
	}
	void ShowPointOfPlaye(int winnerPoint){

		if(userTapLabel != null )
			removeChild(userTapLabel, true);	

		userTapLabel = CCLabel.makeLabel(""+winnerPoint, "Marker Felt",scaleValueForLabels );
		userTapLabel.setColor(ccColor3B.ccGREEN);
		userTapLabel.setAnchorPoint(0, 0);
		userTapLabel.setPosition(winSize.width/2.38f, winSize.height/winnerpointheight);
		addChild(userTapLabel, 1);
	}
	void ShowPointOfLose(int loserPoint){
		if(userTapLabel1 != null )
			removeChild(userTapLabel1, true);
		userTapLabel1 = CCLabel.makeLabel(""+loserPoint, "Marker Felt", scaleValueForLabels);
		userTapLabel1.setColor(ccColor3B.ccRED);
		userTapLabel1.setAnchorPoint(0, 0);
		userTapLabel1.setPosition(winSize.width/1.8f,winSize.height/loserpointheight);
		addChild(userTapLabel1, 1);
	}
	/**
	 * Maps a score gap to a bar percentage: 0 gives 0, 1-5 gives 20, 6-10 gives 45, 11-15 gives 70
	 * and over 15 gives 90. For example, a gap of 8 gives 45. A negative argument falls through to
	 * 50.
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
	 * Both bars are removed first and re-added in every branch below, so each bar ends up attached
	 * exactly once per call.
	 */
	void blinkPowerBar(int difference){
		try{
			removeChild(progressBar, true);
			removeChild(progressBarRight, true);
		}catch(Exception e){
			e.printStackTrace();
		}
		int setPercentage=0;
		if(Links.playWithcomputer){
			// This branches on the checkdifferences field, not on the difference argument.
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
					// The non-starter mirrors the starter's layout, so a given wrestler's lead
					// always fills the same bar on both devices.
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
	 * The green left label always holds the game starter's name and the red right label the other
	 * player's, whichever side this device is.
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


	void connectwithuserName(){
		Log.d("Connecting with appwrap>>","Connecting with appwrap>>");

		WarpClient.initialize(Constants.apiKey, Constants.secretKey);
		try {
			theClient = WarpClient.getInstance();
		} catch (Exception ex) {
		}
		theClient.addConnectionRequestListener(this);
		// Builds a random name such as "OpponentA7" + "42" = "OpponentA742". There are only 1000
		// possible names, so two players can get the same one.
		String addAnotherrand="A"+random1.nextInt(10);
		Links.userName="Opponent"+addAnotherrand+random.nextInt(100);
		Log.d("Connecting With...",Links.userName);
		theClient.connectWithUserName(Links.userName);
		Log.d("Connecting Done...","Connecting Done...");
	}
	
	@Override
	public void onConnectDone(ConnectEvent event) {
		Log.d("onConnectDone Game Screen",event.getResult()+"");
		// A result of 0 is a successful connect, and only then does the layer join Links.roomId.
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


	public void AddInstructionScreen(){
		
		 _instructionScreen = CCSprite.sprite("pop_up.png");
		 _instructionScreen1 = CCSprite.sprite("pop_up.png");
		 _instructionScreen2 = CCSprite.sprite("pop_up.png");
		 _instructionScreen3 = CCSprite.sprite("pop_up.png");
		 _instructionScreen4 = CCSprite.sprite("pop_up.png");
		 _instructionScreen5 = CCSprite.sprite("pop_up.png");
		 // Each menu item gets its own three sprites, because a node can have only one parent. The
		 // selector string must match a method name on this layer.
		 CCMenuItemSprite _restart = CCMenuItemSprite.item(_instructionScreen,_instructionScreen1,_instructionScreen2,this,"InstructionScreen");
		 CCMenuItemSprite restart = CCMenuItemSprite.item(_instructionScreen3,_instructionScreen4
				, _instructionScreen5,this,"InstructionScreen");
		
		 // The old menu is removed first so repeated calls do not stack popups.
		 if(instructionsScreen!=null)
		    {
			 try {
				removeChild(instructionsScreen, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		    }
		    instructionsScreen = CCMenu.menu(_restart,restart);
			instructionsScreen.setAnchorPoint(0, 0);
			instructionsScreen.setPosition(0, 0);
			int i=0;
			// Both items are centred and scaled alike, so they draw on top of each other.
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
			// z-order 2 keeps the popup below the back button, which uses 3.
			addChild(instructionsScreen,2);
	}


	void startfiveSecondUpdateTimer(){
		// The timer is created and started on the Android UI thread, not on the cocos2d thread: it
		// runs 5000 ms with 1000 ms ticks.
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
				// The "ten second" timer runs 9000 ms with 1000 ms ticks.
				updatePowerBar = new UpdatePowerBar(9000, 1000);
				updatePowerBar.Start();
			}

		});

	}
	public void AddBackButtonImage(String image, String method){
		Log.d("BackButton: ","BackButton ");
		 backbutton1 = CCSprite.sprite(image);
		 backbutton2 = CCSprite.sprite(image);
		 backbutton3 = CCSprite.sprite(image);
		 _backbutton1 = CCSprite.sprite(image);
		 _backbutton2 = CCSprite.sprite(image);
		 _backbutton3 =CCSprite.sprite(image);

		 CCMenuItemSprite _restart = CCMenuItemSprite.item(backbutton1,backbutton2,backbutton3,this,"backButtonPressed");
		 CCMenuItemSprite restart = CCMenuItemSprite.item(_backbutton1,_backbutton2
				, _backbutton3,this,"backButtonPressed");

		 if(backButton!=null)
		    {
			 try {
				removeChild(backButton, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		    }
		    backButton = CCMenu.menu(_restart,restart);
		    backButton.setAnchorPoint(0, 0);
		    backButton.setPosition(0, 0);
			int i=0;
			for(CCNode node: backButton.getChildren()) {
				if(i==0){
					// The y value is 60 pixels below the top edge, regardless of screen size.
					node.setPosition(winSize.width/12f, winSize.height-60);

				}else if(i==1){
					node.setPosition(winSize.width/12f,winSize. height-60);

				}
				
				i++;
			}
			addChild(backButton,3);
	}
	/**
	 * Static point totals are zeroed before the activity closes because they outlive this layer.
	 */
	public void backButtonPressed(Object sender){
		Log.d("Pressed back button","Pressed back button");
		totalPointForWinner=0;
		totalPointForLoser=0;
		stopCountdown();
		Links.dontReceiveRequest=false;			
		removeListeneres();

		CCDirector.sharedDirector().getActivity().finish();
		// finish() does not return early, so this still runs and leaves computer play as the mode
		// for the next game.
		Links.playWithcomputer=true;
	}
	void callExtraTimeOutTimer(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Log.d("ExtraTimeOutTimer","ExtraTimeOutTimer");
				 // A new timer is created on each call and runs 2000 ms with 1000 ms ticks.
				 new ExtraTimeOutTimer(2000, 1000).Start();
			}

		});

	}
}
