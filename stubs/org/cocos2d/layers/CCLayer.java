// Stand-in for cocos2d-android's CCLayer written for this project (no drawing).
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/**
 * A screen-sized node that, once touch is enabled, gets the end of each touch of the running scene that no menu item
 * took (raw MotionEvents, y from the top).
 */
public class CCLayer extends CCNode {
    private boolean touchEnabled;

    protected CCLayer() {
        setIsRelativeAnchorPoint(false);
        setAnchorPoint(0.5f, 0.5f);
        setContentSize(CCDirector.sharedDirector().displaySize());
    }

    /**
     * Only a flag here; cocos2d-android also registers the layer with its touch dispatcher or
     * removes it.
     */
    public void setIsTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public boolean isTouchEnabled() { return touchEnabled; }

    public boolean ccTouchesEnded(MotionEvent event) { return false; }
}
