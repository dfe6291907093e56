package com.torroRo.GameScene;
import android.util.Log;
import com.welroLor.WebService.Links;
import com.shephertz.app42.gaming.multiplayer.client.WarpClient;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveRoomInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.LobbyRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class GameLayer extends CCColorLayer implements RoomRequestListener, NotifyListener,
		ConnectionRequestListener,ChatRequestListener,LobbyRequestListener {
	
	/**
	 * These are static and shared across instances, so a new layer sees values left by the
	 * previous one until period 1 resets them.
	 */
	public  static String  moveAnimation = "";
	public static boolean secondmove 		= false;
	
	private WarpClient	theClient;
	
	/**
	 * The screen size is read once when the layer is built and is used for all later placement.
	 */
	CGSize winSize 						= CCDirector.sharedDirector()
												.displaySize();// Getting The Size Of The Screen
	
	CCTexture2D texture;


	CCSpriteSheet 				firstMove;

	CCSprite player;

	protected CCLabel 			animationLabel 				= null;

	float scaleValueForFirstFrameOfAnimation,scalValueForTapButtons,
	scaleValueForPeriod2;

	int changePeriodStatus;

	int i = 0;

	String cHeckWhichPeriodIsRunning = "Period1";

	boolean checkPlayerOrOpponent = false;
	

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
		
		// A result of 0 is success. Subscribing is what delivers room notifications to this
		// listener. Only the joining side, not the game starter, starts the instruction timer
		// here.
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

	@Override
	public void onSubscribeRoomDone(RoomEvent event) {
		if (event.getResult() == 0) {
	        // The room info requested here comes back in onGetLiveRoomInfoDone, which does nothing
	        // with it.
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
	
	

	boolean tag1bool 				= false,																															
			tag2bool 				= false;	

	// Bottom Image
	CCSprite bottomImage, bottomImage1, bottomImage2;

	// Properties For Main Menu Item
	CCSprite MainbottomImage1, MainbottomImage2, MainbottomImage3;

	public void BottomImage(String image, String method) {
		
		Log.d("BottomImage: ", "BottomImage ");

		// Remove the animation label if it is shown.
		if (animationLabel != null) {
			// Removal failures are logged and ignored, so a label that is already detached doesn't
			// stop the buttons being built.
			try {
				removeChild(animationLabel, true);
			} catch (Exception e) 
			{e.printStackTrace();}
		}
		
		bottomImage 				= CCSprite.sprite(image);
		bottomImage1 				= CCSprite.sprite(image);
		bottomImage2 				= CCSprite.sprite(image);
		MainbottomImage1 			= CCSprite.sprite(image);
		MainbottomImage2 			= CCSprite.sprite(image);
		MainbottomImage3 			= CCSprite.sprite(image);

		// Both items use the same image and callback. The loop below puts them at the same point,
		// so they draw as one button.
		CCMenuItemSprite item2 		= CCMenuItemSprite.item(bottomImage,bottomImage1, bottomImage2,this, method);
		CCMenuItemSprite item3 		= CCMenuItemSprite.item(MainbottomImage1,MainbottomImage2, MainbottomImage3,this, method);
		// Remove the previous menu first, so repeated calls don't stack duplicate buttons.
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
				// Bottom buttons are centred at one sixth of the screen width.
				c.setPosition(winSize.width /6, winSize.height / 6);
				c.setScale(scalValueForTapButtons);
			}
			else if (i == 1) 
			{
				c.setPosition(winSize.width / 6,winSize.height / 6);
				c.setScale(scalValueForTapButtons);
			}	i++;
			
		}
		// The menu sits at z-order 3, above the player sprite at 1.
		this.addChild(bottomP, 3);
	}

	public void addBottomImage(Object sender) {
		Log.d("Selected Bottom Position","Selected Bottom Position");
		// Each position choice advances the period counter, which is then shown by SetPeriodLabels
		// and addTopPeriod.
		changePeriodStatus 	+= 1;
		Log.d("Change Period Status",changePeriodStatus+"");
		position 			= "bottom";
		Log.d("Selected Position",position);
		positionSent 		= true;
		playerSelectedPosition = "bottom";
		// Only the non-starter records that it has made its selection.
		if (!Links.gameStarter) 
		{
			checkPlayerOrOpponent = true;
		}
		Log.d("Player Selected Position",	playerSelectedPosition);
		Log.d("Check if computer or user ",	Links.playWithcomputer+"");
		// The chosen position goes to the other player only in online play. Against the computer,
		// nothing is sent and the period name stays unchanged.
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
		// In every branch the result depends only on Links.gameStarter. The starter gets
		// period2.png with the red animation, and the other side gets period2red.png with the
		// neutral one. The four branches cover every combination, so player is never null below.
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
		startPeriodTwo();
		

	}

	CCMenu bottomP;
	// Center Image
	CCSprite _MaintopImage1, _MaintopImage2, _MaintopImage3;

	CCMenu topC;

	// Properties For Main Menu Item
	CCSprite _topImage, _topImage1, _topImage2;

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
		CCMenuItemSprite item3 	= CCMenuItemSprite.item(_topImage1, _MaintopImage2, _MaintopImage3,	this, method);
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
				// Centre buttons are placed at half the screen width.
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
		// This is the mirror of the bottom choice. The starter gets period2red.png with the
		// neutral animation, and the other side gets period2.png with the red one.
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

	// Properties For Main Menu Item
	CCSprite _MainneutralImage1, _MainneutralImage2, _MainneutralImage3;

	CCSprite _neutralImage, _neutralImage1, _neutralImage2;
	CCMenu neutralR;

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
				// Right buttons are placed at width / 1.2, about 83% across.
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
		// This is cleared here and again when the timer starts, because the field is static and
		// shared by every instance.
		moveAnimation = "";
		startPeriod1OnClickOfNeutralButton();

	}
	void startPeriod1OnClickOfNeutralButton() {
		
		// The timer is created and started on the activity's UI thread rather than the calling
		// thread.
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
	
	protected CCLabel _PlayerStatus = null;
	
	/**
	 * Returns the n-th digit counting from 1 at the right. For example, 4725 in base 10 with n = 2
	 * gives 4725 / 10 = 472.5, and 472.5 % 10 = 2.5, which truncates to 2. The division is done in
	 * double, so very large longs lose precision, and negative numbers give negative digits.
	 */
	public int getNthDigit(long number, int base, int n) {
		return (int) ((number / Math.pow(base, n - 1)) % base);
	}
	
	boolean  isScoreSentForTagMethod1 = false,
			  isScoreSentForTagMethod2 = false;
	
	int checkWhichPeriodItis = 0, gamePlayer = 0, gameopponent = 0;
	
	boolean  startCountdown = false;
	
	void startPeriodTwo() 
	{
		CCDirector.sharedDirector().getActivity()
		.runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				// The countdown sound plays only when sound is enabled. The timer starts either
				// way.
				if (Links.soundOnOff) {
					startCountdown();

				}
				// The position view was usually removed already, so a failure here is ignored
				// without logging.
				try {
					removePositionView();
					removelabels();
					
				} catch (Exception e) {
					
				}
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

	void Period2FirstAnimation(String runAnimation) 
	{
		Log.d("Start Period Two First Animation","Start Period Two First Animation");
		// Stop and detach the previous sheet before replacing it, so its actions no longer run
		// against the player.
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
			// The texture was just cleared, so it is always taken from the newly loaded sheet.
			if (texture == null) {
				texture = firstMove.getTexture();
			}
			// Frames 5 to 7 of a sheet laid out in 3 columns of 682x682 cells
			for (int i = 5; i < 8; i++) {
				// Cells are read row by row across 3 columns. i = 5 gives column 2, row 1 at
				// (1364, 682); i = 6 gives (0, 1364); i = 7 gives (682, 1364). The sheet must
				// therefore be at least 2046 x 2046.
				x = i % 3;
				y = i / 3;
				animation.addFrame(texture, CGRect.make(x * 682, y * 682, 682,
						682));
			}
			// Three frames over 1.8 s, so each frame shows for 0.6 s before spriteMoveFinished is
			// called.
			CCIntervalAction actionC = CCAnimate.action(animation);
			CCCallFuncN actionMoveDone = CCCallFuncN.action_2(this,
					"spriteMoveFinished");
			CCSequence mseq = CCSequence.actions(actionC, actionMoveDone);
			player.setScale(scaleValueForPeriod2);
			// Tag 8 marks the first part of period 2. Period2FirstAnimationPart2 sets 9 instead.
			player.setTag(8);
			player.runAction(mseq);
			

		}
	

	boolean checkGreenPositionOrRed = false, positionSent 		= false;

	String position 				= "", selectAnimation 	= "",
			playerSelectedPosition 	= "N/A";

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
				// Same cell layout as the first part: frames 5 to 7 at (1364, 682), (0, 1364) and
				// (682, 1364).
				x = i % 3;
				y = i / 3;
				animation.addFrame(texture, CGRect.make(x * 682, y * 682, 682,682));
			}
			// Three frames over 3.3 s, so each frame shows for 1.1 s before spriteMoveFinished is
			// called.
			CCIntervalAction actionC = CCAnimate.action(animation);
			CCCallFuncN actionMoveDone = CCCallFuncN.action_2(this,"spriteMoveFinished");
			CCSequence mseq = CCSequence.actions(actionC, actionMoveDone);
			player.setScale(scaleValueForPeriod2);
			player.setTag(9);
			player.runAction(mseq);
			

		}
}
