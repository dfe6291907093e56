// Stand-in for cocos2d-android's CCMenuItemSprite written for this project (no drawing).
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

/** A menu item whose size is its normal image's size; the three images are only kept, not shown. */
public class CCMenuItemSprite extends CCMenuItem {
    private final CCNode normalImage, selectedImage, disabledImage;

    protected CCMenuItemSprite(CCNode normal, CCNode selected, CCNode disabled, Object target, String selector) {
        super(target, selector);
        normalImage = normal;
        selectedImage = selected;
        disabledImage = disabled;
        if (normal != null) setContentSize(normal.getContentSize());
    }

    public static CCMenuItemSprite item(CCNode normal, CCNode selected, CCNode disabled, Object target, String selector) {
        return new CCMenuItemSprite(normal, selected, disabled, target, selector);
    }

    public CCNode getNormalImage() { return normalImage; }

    public CCNode getSelectedImage() { return selectedImage; }

    public CCNode getDisabledImage() { return disabledImage; }
}
