package com.torroRo.GameScene;

import android.util.Log;
import com.welroLor.WebService.Links;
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
import org.cocos2d.types.ccColor3B;

/**
 * Layer of the wrestling scene: builds, animates and updates its labels,
 * sprites, menus, progress bars and timers.
 */
public class GameLayer extends CCColorLayer implements RoomRequestListener, NotifyListener,
		ConnectionRequestListener, ChatRequestListener, LobbyRequestListener {
 	
	/**
	 * These static fields are shared by all instances and persist from one layer to the next.
	 */
	public static boolean disableTouch = false;
	public static boolean secondmove = false;
	
	public static String moveAnimation = "";	
	CCSprite MainMenuButton1,MainMenuButton2,MainMenuButton3;
	CCSprite _MainMenuButton1,_MainMenuButton2,_MainMenuButton3;
	CCSprite _tapButton,_tapButton1,_tapButton2;
	CCSprite tapButton,tapButton1,tapButton2;
	CCMenu menuleft, menuright, menuwretle;
	
	boolean startGameNow = false, onRighttab = true,onlefttab = true;
	int naveenSirParameter = 0, TotalScoreForPlayer=0;
	CGSize winSize = CCDirector.sharedDirector().displaySize();	
	protected CCLabel _PlayerStatus = null, selectPosition = null,selectBottom = null,selectTop = null,selectNeutral = null, PeriodOnTop = null;

	int topbottomneutralPosition,selectPositionvar;
	
	float scaleValueForFirstFrameOfAnimation, scaleValueForPlayer,
	scalValueForTapButtons, scaleValueForWretleButton, scaleValueForPeriod2;
	float labelValueOfPeriod;
	static int greenpercentage = 0, redpercentage=0;
	
	void addlabels(String label){
		// Each label is removed before it is rebuilt, so calling this again does not leave copies
		// on screen.
		if (selectBottom != null) {
			try {
				removeChild(selectBottom, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// topbottomneutralPosition is used as the font size here.
		selectBottom = CCLabel.makeLabel("Bottom", "Marker Felt",
				topbottomneutralPosition);
		selectBottom.setColor(ccColor3B.ccWHITE);
		selectBottom.setAnchorPoint(0.0f, 0.0f);
		// With anchor (0, 0), subtracting half the content width centres the label on width/6. On
		// a 1280 by 720 screen that centre is about 213, and y = 720/18 = 40.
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
				topbottomneutralPosition);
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
				topbottomneutralPosition);
		selectNeutral.setColor(ccColor3B.ccWHITE);
		selectNeutral.setAnchorPoint(0.0f, 0.0f);		
		selectNeutral.setPosition(winSize.width/1.2f-(selectNeutral.getContentSize().width/2),winSize.height/18);	
		addChild(selectNeutral, 1);
		
		selectPosition = CCLabel.makeLabel(label, "Marker Felt",
				selectPositionvar);
		selectPosition.setColor(ccColor3B.ccWHITE);
		selectPosition.setAnchorPoint(0.0f, 0.0f);
		selectPosition.setPosition(winSize.width / 6, winSize.height/3.6f);
		addChild(selectPosition, 1);		
	}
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
		// The texture width, not the content size, centres the label. It sits 110 pixels below the
		// top edge.
		PeriodOnTop.setPosition(winSize.width/2-(PeriodOnTop.getTexture().getWidth()/2), winSize.height-110f);
		addChild(PeriodOnTop, 1);
	}
	
	CCSpriteSheet firstMove;
	CCSprite player;
	CCSprite powerBar, powerBarRight;
	
	void secondWrestleMove() {		
		Log.d("In second Wrestle Move", "In second Wrestle Move");
		// The old sheet is stopped and detached before the field is overwritten, so its actions do
		// not keep running on an unreachable node. A failed detach is only logged, so loading the
		// next move still goes ahead.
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
			
			// texture is a field shared by every animation method. Clearing it here makes the null
			// check below take the texture from the sheet just loaded, not one left over from an
			// earlier move.
			texture = null;
	
			int img_width = 682;
				int img_height = 682;
				int x, y, totalSprite = 9;
				if (texture == null)
					texture = firstMove.getTexture();
	
			// Frames are cut from a sheet three columns wide, read row by row: frame i sits at
			// column i % 3 and row i / 3. For i = 4 that is the rectangle at (682, 682), 682 by
			// 682. Nine frames at 0.68 s each run for about 6.1 s.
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
		// The tag is set before the action starts. Each method uses its own value (6, 2, 7, 3, 4),
		// so whatever reads the tag can tell which animation just finished.
		player.setTag(6);
		player.runAction(mseq);		
	}
	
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
	
			// Five frames in the same three-column layout fill row 0 and the first two cells of
			// row 1. For i = 3 the rectangle starts at (0, 683), which is why this sheet uses a
			// height of 683.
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
	
	CCSpriteSheet SecondMove;

	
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
	
			// Frame size is the sheet size divided by the grid, using integer division. A
			// 2048-wide sheet with divx 4 gives 512-pixel frames. divx and divy must not be zero,
			// or this throws ArithmeticException. totalPics should not exceed divx * divy, or
			// frames fall outside the sheet. Note that the height argument comes before the width.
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
	CCSpriteSheet RefereeMove;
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
		// The referee animation scales the player by scaleValueForPeriod2, not
		// scaleValueForPlayer.
		player.setScale(scaleValueForPeriod2);
		player.setTag(4);
		player.runAction(mseq);		
	}
	
	void winnerOrloser(){
		Log.d("In winner loser method", "In winner loser method");
		naveenSirParameter = 0;
		
		moveAnimation = "SecondMove";		
		 Log.d("Check secondmove", String.valueOf(secondmove));
		// When secondmove is true, the current player sprite stays and no Period 1 timer is
		// started. Only the counter and moveAnimation are reset.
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
	void callCountDownTimer(){
		
		// The timer is created on the Activity's UI thread rather than the cocos2d GL thread this
		// layer runs on.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.d("Starting Period 1 for Second Wrestle Move", "Starting Period 1 for Second Wrestle Move");
				new Period1Timer(6000, 1000).Start();
			}
		});
	}
	void gameOverLayer(){		
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new GameOver(2000, 1000).Start();
			}
		});
	}
	
	/**
	 * progressBar, progressBarRight, powerBar and powerBarRight must already exist; a null here is
	 * not caught. The percentages are stored in static fields, so every instance sees them.
	 */
	void setProgressTimerTozero(int g, int r){
		greenpercentage = g;
		try {
			removeChild(progressBar, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		progressBar.setPercentage(greenpercentage);
		powerBar.addChild(progressBar, 1);
		redpercentage = r;
		try {
			removeChild(progressBarRight, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		progressBarRight.setPercentage(redpercentage);
		powerBarRight.addChild(progressBarRight, 1);
	}
	CCProgressTimer progressBar;
	CCTexture2D texture;
	CCProgressTimer progressBarRight;
	
		void callSecondTimer(){			
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					new MySecondCounter(2000, 1000).Start();
				}
			});
		}
	void callRefereeTimer(){
		// The status label is cleared on the GL thread before the referee timer is posted.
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
		
	int i = 0;			
	public void AddTapLeft() {
		tapButton =CCSprite.sprite("image_frame.png");
		tapButton1 =CCSprite.sprite("image_frame.png");
		tapButton2 =CCSprite.sprite("image_frame.png");
		
		MainMenuButton1 =CCSprite.sprite("image_frame.png");
		MainMenuButton2 =CCSprite.sprite("image_frame.png");
		MainMenuButton3 =CCSprite.sprite("image_frame.png");
		
		
		CCMenuItemSprite item2 =CCMenuItemSprite.item(tapButton, tapButton1, tapButton2, this, "addTaps");
		CCMenuItemSprite item3 =CCMenuItemSprite.item(MainMenuButton1, MainMenuButton2, MainMenuButton3, this, "addTaps");
		
		// The earlier menu is removed first, so repeated calls do not stack menus that all take
		// touches.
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
		// Children come back in the order given to CCMenu.menu. Both items call addTaps and share
		// one position and scale, so only the top one can be seen. The menu sits at (0, 0), so
		// item positions are layer coordinates. x = width/6 matches the centre of the Bottom
		// label.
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
			// width/1.2 matches the centre of the Neutral label. On a 1280-wide screen that is
			// about 1067.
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
	public void addTaps(Object sender){		
		// A left tap counts only while touch is enabled and the left side is open. Closing the
		// left side and opening the right makes the turns alternate: a second left tap is ignored
		// until the right side resets onlefttab.
		if((disableTouch)&&(onlefttab)){
			onlefttab = false;
			onRighttab = true;
			if(!Links.gameStarter){
			// The prefix increment means the first accepted tap passes 1, not 0.
			receiveLabel(++naveenSirParameter);
			}
			else{
				showLabel(++naveenSirParameter);
			}
			TotalScoreForPlayer = naveenSirParameter;						
		}		
	}
	
	CCSprite wrestleButton;
	CCSprite wrestleButton1;
	CCSprite wrestleButton2;
	CCSprite wrestleMenuButton1;
	CCSprite wrestleMenuButton2;
	CCSprite wrestleMenuButton3;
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
			// width/2 matches the centre of the Top label. On a 1280-wide screen that is 640.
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
	
	public void startGameWithComputer(Object sender){
		// Nothing happens until startGameNow is set. The wrestle menu is removed first so it
		// cannot start the game a second time. A failed removal is ignored.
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
}
