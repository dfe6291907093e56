package com.torroRo.GameScene;

import android.app.ProgressDialog;
import android.util.Log;

import com.welroLor.WebService.Links;
import com.welroLor.WebService.SharedPreferencesHandler;
import com.shephertz.app42.gaming.multiplayer.client.WarpClient;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.LobbyRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;
import org.json.JSONObject;

/**
 * The match screen layer. It also receives AppWarp connection, room, chat, lobby and notification
 * callbacks.
 */
public class GameLayer extends CCColorLayer implements
		RoomRequestListener, NotifyListener, ConnectionRequestListener, ChatRequestListener, LobbyRequestListener {

	public static CCColorLayer layer;
	public static boolean disableTouch = false;
	CGSize winSize = CCDirector.sharedDirector().displaySize();
	int changePeriodStatus;
	static int greenpercentage = 0, redpercentage = 0;
	public static int totalPointForWinner = 0, totalPointForLoser = 0;
	CCSprite player, powerBar, powerBarRight, scoreBoard, pin_cancer, TopHeader;
	int i=0;
	int j=0;
	private WarpClient theClient;
	ProgressDialog dialogue;
	String playerId, secToken;
	int topbottomneutralPosition, selectPositionvar;
	float scaleValueForFirstFrameOfAnimation, scaleValueForPlayer;
	int totalWinOFPlayer;
	boolean tag1bool = false, tag2bool = false, tag3bool = false, tag4bool = false;
	CCSpriteSheet firstMove;
	
	int setTimerSize, refereeAnimationGR;
	float scalValueForTapButtons,
			scaleValueForTopHeader;
	float scaleValueForPeriod2;
	float scaleValueForLabels, labelValueOfPeriod;
	float scaleValueForOxygenBar, scaleValueForIndex;
	float scoreboardHeight;
	float scaleValueForPinCancer;
	float heightForPincancer;
	float heightfortimer;
	float loserpointheight;
	float winnerpointheight;
	float heightforname;
	float scalValueForInstructionScreen;
	CCProgressTimer progressBar, progressBarRight;
	CCTexture2D texture;
	CCSprite background;
	float scaleValueForWretleButton;
	
	/**
	 * Online play splits on Links.gameStarter. The starter joins Links.roomId directly, while the
	 * other side drops its AppWarp session and reconnects by user name. Computer play skips
	 * networking entirely.
	 */
	protected GameLayer(ccColor4B color) {
		super(color);
		// Listeners are removed and requests blocked before any client work, so no earlier
		// callback reaches this layer.
		removeListeneres();
		Links.dontReceiveRequest = true;
		Log.d("Check if GameStarter or not",
				"" + Links.gameStarter);
		if (!Links.playWithcomputer) {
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

					// All teardown calls share one catch, so the first call that throws skips the
					// ones after it.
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

				// Runs even when getInstance failed, so the reconnect does not depend on the old
				// client.
				connectwithuserName();

			} 
			else 
			{
				try
				{
					theClient = WarpClient.getInstance();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					// If getInstance fails, theClient stays null and init below does nothing.
					Links.displayToast("Error in Initialization",CCDirector.sharedDirector().getActivity());
				}
				Log.d("User Is An owner", "User Is An owner");
				init(Links.roomId);
				
			}
		}

		tag1bool = tag2bool = tag3bool = tag4bool = false;
		
		Log.d("Game Starter: ", "" + Links.gameStarter);
		try	{
			removeAllChildren(true);
		} catch (Exception e) {
		}
		CCDirector.sharedDirector().setDisplayFPS(false);
		dialogue = new ProgressDialog(CCDirector.sharedDirector().getActivity());
		playerId = SharedPreferencesHandler.getStringValues(CCDirector
				.sharedDirector().getActivity(), "playerId");
		secToken = SharedPreferencesHandler.getStringValues(CCDirector
				.sharedDirector().getActivity(), "secToken");
		Log.d("Player id and setionToken", playerId + " : ****");

		// changePeriodStatus is an instance field, so a new layer always starts at period 1.
		changePeriodStatus++;
		Log.d("Check Period Status Period: ", "Period:" + changePeriodStatus);
		Runtime.getRuntime().freeMemory();
		freeMemoryFromSprites();
		try {
			// A null or non-numeric roomId makes Long.valueOf throw, and refereeAnimationGR then
			// falls back to 0.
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
 // Ranges share their edges and the first match wins: a height of exactly 800 takes this branch,
 // and exactly 1280 takes the next one.
 if ((winSize.height <= 800)) {
		 
		 Log.d("In S2 resolution","In S2 resolution");
			topbottomneutralPosition = 20;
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
			topbottomneutralPosition = 12;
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
			topbottomneutralPosition = 40;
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
			// scaleValueForTopHeader is set only for heights above 1280. Smaller screens keep the
			// field default of 0.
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
			topbottomneutralPosition = 40;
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

		// The vertical offset is a fixed 180 pixels on every resolution. Only the horizontal
		// position scales with the width.
		powerBar.setPosition(CGPoint.ccp((winSize.width / 3.4f),
				(winSize.height - 180)));
		addChild(powerBar, 1);

		progressBar = CCProgressTimer.progress("oxygen.jpg");
		progressBar.setType(3);

		progressBar.setAnchorPoint(CGPoint.ccp(0, 0));
		progressBar.setPercentage(greenpercentage);

		powerBar.setScale(scaleValueForIndex);
		powerBar.addChild(progressBar, 1);

		// The divisor places the board from the bottom: a 1280 high screen with 1.32 puts it at
		// about y=970.
		scoreBoard.setPosition(CGPoint.ccp((winSize.width / 2),
				((winSize.height) / scoreboardHeight)));
		addChild(scoreBoard, 1);

		// The pin icon sits just below the board: 1280 / (1.32 * 1.08) gives about y=898.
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

		// The header's top edge ends up partly above the screen, because only height/1.8 of the
		// texture is subtracted.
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

		// Added with the default z of 0, while the other sprites use z 1, so the background draws
		// behind them.
		addChild(background);

		addChild(player, 1);

		greenpercentage = 0;
		redpercentage = 0;
		showLabel(i);
		receiveLabel(j);
		totalWons(totalWinOFPlayer);
		showTimer(1);
		addLabelWithTimer();
		disableTouch = false;

		totalPointForWinner = 0;
		totalPointForLoser = 0;

		ShowPointOfPlaye(totalPointForWinner);
		ShowPointOfLose(totalPointForLoser);

		AddTapLeft();
		AddTapRight();

		AddBackButtonImage("back.png", "backButtonPressed");
		// Only computer matches get the wrestle button and the instruction screen.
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
		
		if(!Links.playWithcomputer)
		{
			// Only the online room starter waits here. The dialog cannot be dismissed by the user.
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

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		// The static layer always points to the latest instance, and each call replaces it.
		layer = new GameLayer(ccColor4B.ccc4(255, 255, 255, 255));
		scene.addChild(layer);
		return scene;

	}

	/**
	 * Listeners are attached before joinRoom, so the join and subscribe results reach this layer.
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
	 * Both branches send the raw string. Any failure, including the null client of a computer
	 * match, is swallowed and the update is lost.
	 */
	private void sendUpdateEvent(String scr) {
		try {
			JSONObject data = new JSONObject();
			data.put("X", scr);
			if (scr.equalsIgnoreCase("bottom")
					|| scr.equalsIgnoreCase("Top")
					|| scr.equalsIgnoreCase("Neutral"))

			{
			
				theClient.sendChat(scr);
			} else {
				theClient.sendChat(scr);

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
			
			// Frames are cut from a 3-column grid of 682x682 cells, row by row: frame i=5 starts
			// at x=1364, y=682. The sheet must be at least 2046x2046 for all 9 frames.
			animationC.addFrame(texture, (CGRect
					.make((x  * width + 0 ), (y  * height + 0), width, height)));
		}
		
		CCIntervalAction actionC = CCAnimate.action(animationC);
		
		// The callback is found by method name, so renaming spriteMoveFinished breaks the end of
		// this move without any compile error.
		CCCallFuncN actionMoveDone = CCCallFuncN.action(
				this,
				"spriteMoveFinished");

		CCSequence mseq = CCSequence.actions(actionC,
				actionMoveDone);
		player.setScale(scaleValueForPlayer);
		// The player carries tag 5 for this part and tag 1 for part two, which keeps the two parts
		// apart on the same node.
		player.setTag(5);
		player.runAction(mseq);
	}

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
			
			// Five frames fill row 0 and the first two cells of row 1: frame i=4 starts at x=682,
			// y=683. The sheet must be at least 2046 wide and 1366 tall.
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

}
