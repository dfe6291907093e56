// Stand-in for cocos2d-android's CCAnimation written for this project.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A named list of frames (texture + rect) shown for the same per-frame delay. */
public class CCAnimation {
    public static class Frame {
        public final CCTexture2D texture;
        public final CGRect rect;

        Frame(CCTexture2D texture, CGRect rect) { this.texture = texture; this.rect = rect; }
    }

    private final float delay;
    private final List<Frame> frames = new ArrayList<>();

    protected CCAnimation(float delay) { this.delay = delay; }

    /** delay is the time each frame is shown, in seconds; the name is not used. */
    public static CCAnimation animation(String name, float delay) { return new CCAnimation(delay); }

    public void addFrame(CCTexture2D texture, CGRect rect) { frames.add(new Frame(texture, rect)); }

    public float getDelay() { return delay; }

    public List<Frame> getFrames() { return Collections.unmodifiableList(frames); }
}
