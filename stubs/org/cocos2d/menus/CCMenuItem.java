// Stand-in for cocos2d-android's CCMenuItem written for this project.
package org.cocos2d.menus;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/**
 * A node that calls the public method selector(Object sender) of its target, with itself as sender, when
 * activated. A missing or "" selector does nothing.
 */
public class CCMenuItem extends CCNode {
    protected final Object target;
    protected final String selector;

    protected CCMenuItem(Object target, String selector) {
        this.target = target;
        this.selector = selector;
        setAnchorPoint(0.5f, 0.5f);
    }

    public void activate() {
        // Runs even when the item is disabled, whereas cocos2d-android's activate does nothing on
        // a disabled item.
        CCCallFunc.perform(target, selector, true, this);
    }

    /** True if the world point lies in this item's box (content size x scale, around its anchor). */
    public boolean containsWorldPoint(CGPoint p) {
        CGPoint a = convertToWorldSpace(0, 0);
        CGPoint b = convertToWorldSpace(getContentSize().width, getContentSize().height);
        return p.x >= Math.min(a.x, b.x) && p.x <= Math.max(a.x, b.x)
                && p.y >= Math.min(a.y, b.y) && p.y <= Math.max(a.y, b.y);
    }
}
