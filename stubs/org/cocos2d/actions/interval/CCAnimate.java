// Stand-in for cocos2d-android's CCAnimate written for this project.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

import java.util.List;

/**
 * Shows an animation's frames on its sprite, one per delay (duration = frames x per-frame delay). Only the current
 * frame is recorded; nothing is drawn.
 */
public class CCAnimate extends CCIntervalAction {
    private final CCAnimation animation;

    protected CCAnimate(CCAnimation animation) { this.animation = animation; }

    public static CCAnimate action(CCAnimation animation) { return new CCAnimate(animation); }

    @Override protected void begin() { show(0); }

    private void show(final int i) {
        List<CCAnimation.Frame> frames = animation.getFrames();
        // The last frame stays shown when the action ends; cocos2d-android's action(animation)
        // restores the sprite's original frame.
        if (i >= frames.size()) { done(); return; }
        if (target instanceof CCSprite) {
            CCAnimation.Frame f = frames.get(i);
            ((CCSprite) target).setDisplayFrame(f.texture, f.rect);
        }
        after(animation.getDelay(), () -> show(i + 1));
    }
}
