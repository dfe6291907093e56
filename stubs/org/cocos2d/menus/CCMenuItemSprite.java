// Stand-in for cocos2d-android's CCMenuItemSprite written for this project (no drawing).
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

/** A menu item whose size is its normal image's size; the images are not shown (no drawing). */
public class CCMenuItemSprite extends CCMenuItem {
    protected CCMenuItemSprite(CCNode normal, CCNode selected, CCNode disabled, Object target, String selector) {
        super(target, selector);
        if (normal != null) setContentSize(normal.getContentSize());
    }

    public static CCMenuItemSprite item(CCNode normal, CCNode selected, CCNode disabled, Object target, String selector) {
        return new CCMenuItemSprite(normal, selected, disabled, target, selector);
    }
}
