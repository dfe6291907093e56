// Stand-in for cocos2d-android's CCScene written for this project (no drawing).
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/** The screen-sized root of a node tree that the director runs. */
public class CCScene extends CCNode {
    protected CCScene() {
        setIsRelativeAnchorPoint(false);
        setAnchorPoint(0.5f, 0.5f);
        setContentSize(CCDirector.sharedDirector().displaySize());
    }

    public static CCScene node() { return new CCScene(); }

    public static CCScene node_2() { return new CCScene(); }
}
