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

    private final String name;
    private final float delay;
    private final List<Frame> frames = new ArrayList<>();

    protected CCAnimation(String name, float delay) { this.name = name; this.delay = delay; }

    /** delay is the time each frame is shown, in seconds. */
    public static CCAnimation animation(String name, float delay) { return new CCAnimation(name, delay); }

    public void addFrame(CCTexture2D texture, CGRect rect) { frames.add(new Frame(texture, rect)); }

    public String getName() { return name; }

    public float getDelay() { return delay; }

    public List<Frame> getFrames() { return Collections.unmodifiableList(frames); }
}
