// Stand-in for cocos2d-android's CCMenu written for this project (no drawing).
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * A layer holding menu items. It starts at the screen centre with its items at (0,0); a touch that ends in an
 * item's box activates that item.
 */
public class CCMenu extends CCLayer {
    protected CCMenu(CCMenuItem... items) {
        CGSize s = CCDirector.sharedDirector().displaySize();
        setPosition(s.width / 2, s.height / 2);
        for (CCMenuItem item : items) addChild(item);
        setIsTouchEnabled(true);
    }

    public static CCMenu menu(CCMenuItem... items) { return new CCMenu(items); }

    /** The first item whose box holds the world point, or null. */
    public CCMenuItem itemForTouch(CGPoint p) {
        // Visibility and enabled state are not checked, unlike cocos2d-android, which skips hidden
        // and disabled items.
        for (CCNode c : getChildren())
            if (c instanceof CCMenuItem && ((CCMenuItem) c).containsWorldPoint(p)) return (CCMenuItem) c;
        return null;
    }
}
