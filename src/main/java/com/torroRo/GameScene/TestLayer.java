/*
 * Plays two nine-frame sprite-sheet animations in turn on one shared player sprite over a
 * background stretched to the display. The constructor sets up the background and the player and
 * then starts the first animation. Each animation ends with a callback to spriteMoveFinished,
 * which reads the sprite's tag to pick the next step. Tag 7 marks the first animation and starts
 * the second; the second sets tag 8, so its own callback ends the chain.
 */
package com.torroRo.GameScene;

import android.util.Log;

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
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class TestLayer extends CCColorLayer {

	CGSize winSize=CCDirector.sharedDirector().displaySize();
	public static CCColorLayer layer;
	/**
	 * These sheets and the player are static, so they are built once when the class loads and are
	 * shared by every TestLayer instance.
	 */
	public static CCSpriteSheet do_it1=CCSpriteSheet.spriteSheet("period1_2takedownpart2.png");//3*3
	public static CCSpriteSheet do_it2=CCSpriteSheet.spriteSheet("period1_2takedown_part1.png");//3*3
	public static CCSprite player=CCSprite.sprite("ic_launcher.png");

	CCSprite bg;
	protected TestLayer(ccColor4B color) {
		super(color);

		CCDirector.sharedDirector().setDisplayFPS(false);
		
		bg=CCSprite.sprite("wrestlebg.png");
		bg.setTag(1);
		bg.setAnchorPoint(0,0);
		// The scale is display size over texture size, so an 800-pixel-wide display over a
		// 400-pixel-wide texture gives 2.0. Together with the (0,0) anchor, this makes the image
		// fill the screen from the bottom-left corner.
		bg.setScaleX(winSize.width/bg.getTexture().getWidth());
		bg.setScaleY(winSize.height/bg.getTexture().getHeight());
		
		addChild(bg);
		
		player.setPosition(CGPoint.ccp(winSize.width/2,winSize.height/2.2f));
		// The static player may still belong to a layer built earlier, so it is detached first so
		// that addChild can take it.
		player.removeFromParentAndCleanup(true);
		addChild(player,1);
		
		TestAnimation1();

	}
	public static CCScene scene() {
		CCScene scene = CCScene.node_2();
		// The static field keeps the most recently built layer.
		layer = new TestLayer(ccColor4B.ccc4(255, 255, 255, 255));
		scene.addChild(layer);
		return scene;
	}

	void TestAnimation1(){

		Log.d("TestAnimation1 Move Wrestle","");
		int i,x,y;
		
		System.out.println("blaaa1111111111111111");
		// Each frame lasts 0.6 seconds, so the nine frames run for about 5.4 seconds.
		CCAnimation animation2 = CCAnimation.animation("Move", 0.6f);
		
		// The frames are read row by row from a 3×3 grid of 682-pixel cells: i%3 gives the column
		// and i/3 the row. For example, i=5 gives the rectangle at (1364, 682).
		for (i = 0; i <9; i++) {
			x = i % 3 ;
			y = i / 3 ;
			// Add a frame to the animation
			animation2.addFrame(do_it2.getTexture(),
					CGRect.make(x * 682,y*682, 682, 682));

		}
		CCIntervalAction actionC = CCAnimate.action(animation2);
		
		
		CCCallFuncN actionMoveDone;
		// The callback is found by name and receives the sprite that runs the sequence as its
		// sender.
		actionMoveDone = CCCallFuncN.action_2(this, "spriteMoveFinished");
		
		CCSequence mseq = CCSequence.actions(actionC, actionMoveDone);
		
		player.setScale(1.2f);
		player.setTag(7);
		player.runAction(mseq);

	}
	public void spriteMoveFinished(Object sender) {
		
		System.out.println("Tag method called");
		CCSprite sprite = (CCSprite) sender;
		// Only tag 7, set by TestAnimation1, starts the second animation. Tag 8, from
		// TestAnimation2, falls through, so the chain stops after two animations.
		if (sprite.getTag() == 7) {
			TestAnimation2();
		}
	}

	void TestAnimation2(){

		Log.d("TestAnimation1 Move Wrestle","");
		int i,x,y;

		System.out.println("blaaa222222222222222222");
		CCAnimation animation2 = CCAnimation.animation("Move", 0.6f);

		for (i = 0; i <9; i++) {
			x = i % 3 ;
			y = i / 3 ;
			// Add a frame to the animation
			animation2.addFrame(do_it1.getTexture(),
					CGRect.make(x * 682,y*682, 682, 682));
		}
		
		CCIntervalAction actionC = CCAnimate.action(animation2);


		CCCallFuncN actionMoveDone;
		actionMoveDone = CCCallFuncN.action_2(this, "spriteMoveFinished");

		CCSequence mseq = CCSequence.actions(actionC, actionMoveDone);

		player.setScale(1.2f);
		player.setTag(8);
		
		player.runAction(mseq);

	}
	
}
