/*
 * Builds a white full-screen cocos2d scene that shows a centred black message label above a
 * restart menu. scene() is the entry point: it constructs the layer, whose constructor creates the
 * label and the menu, and then replaces the label's placeholder text with the caller's message. A
 * delayed call to gameOverDone, which swaps in the GameLayer scene, is scheduled only if gameend
 * is already true while the constructor runs; ccTouchesEnded sets that flag later.
 */
package com.torroRo.GameScene;

import android.view.MotionEvent;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class GameOverLayer extends CCColorLayer {
	protected CCLabel _label;
	protected boolean gameend;

	CGSize winSize=CCDirector.sharedDirector().displaySize();
	protected GameOverLayer(ccColor4B color) {
		super(color);

		// Without touch enabled, cocos2d does not deliver ccTouchesEnded to this layer.
		this.setIsTouchEnabled(true);
		// The placeholder text is shown only until scene() overwrites it with the real message.
		_label = CCLabel.makeLabel("Won't See Me", "DroidSans", 32);
		_label.setColor(ccColor3B.ccBLACK);

		CGSize winSize = CCDirector.sharedDirector().displaySize();
		_label.setPosition(winSize.width / 2, winSize.height / 2);

		addChild(_label);
		addOtherOptions();
		if(gameend){
			runAction(CCSequence.actions(CCDelayTime.action_2(3), 
					CCCallFunc.action(this, "gameOverDone")));
		}
	}

	public static CCScene scene(String message) {
		CCScene scene = CCScene.node_2();

		GameOverLayer layer = new GameOverLayer(ccColor4B.ccc4(255, 255, 255, 255));

		layer.getLabel().setString(message);

		scene.addChild(layer);

		return scene;

	}

	public CCLabel getLabel() {
		return _label;
	}

	public void gameOverDone() {
		CCDirector.sharedDirector().replaceScene(GameLayer.scene());
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		gameend=true;
		return true;
	}
	private void addOtherOptions(){

		CCSprite r1=CCSprite.sprite("restart_160.png");
		CCSprite r2=CCSprite.sprite("restart_160.png");
		CCSprite r3=CCSprite.sprite("restart_160.png");


		CCSprite RR1=CCSprite.sprite("restart_160.png");
		CCSprite RR2=CCSprite.sprite("restart_160.png");
		CCSprite RR3=CCSprite.sprite("restart_160.png");

		// Each item uses one image for its normal, selected and disabled states. "restartGame" is
		// looked up by name on this layer, so that method must stay public and take one Object
		// argument.
		CCMenuItemSprite p1=CCMenuItemSprite.item(r1, r2, r3, this, "restartGame");
		CCMenuItemSprite p2=CCMenuItemSprite.item(RR1, RR2, RR3, this, "restartGame");


		CCMenu menu=CCMenu.menu(p1,p2); 
		menu.setAnchorPoint(0f, 0f);
		menu.setPosition(0,0);

		int i=0;
		// Children are placed by their index in the menu, first item then second. Both indexes get
		// the same spot, half the width across and a third of the height up.
		for(CCNode child : menu.getChildren()){

			if(i==0){
				child.setPosition(winSize.getWidth()/2, winSize.getHeight()/3);
			}else if(i==1){
				child.setPosition(winSize.getWidth()/2, winSize.getHeight()/3);
			}
			i++;
		}
		addChild(menu,1);

	}
	/**
	 * Ends the hosting Android activity instead of switching to another cocos2d scene.
	 */
	public void restartGame(Object sender) {
		CCDirector.sharedDirector().getActivity().finish();
	}
}
