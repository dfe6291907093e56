// Stand-in for cocos2d-android's CCSprite written for this project (no drawing).
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * A node whose content size is its texture's size, read from the image asset it names. An animation's current
 * frame is recorded, not drawn.
 */
public class CCSprite extends CCNode {
    private CCTexture2D texture;

    protected CCSprite(CCTexture2D texture) {
        setAnchorPoint(0.5f, 0.5f);
        setTexture(texture);
    }

    public static CCSprite sprite(String assetPath) { return new CCSprite(CCTexture2D.fromAsset(assetPath)); }

    /** Uses the whole texture; content size = texture size. */
    public void setTexture(CCTexture2D t) {
        texture = t;
        setContentSize(CGSize.make(t.getWidth(), t.getHeight()));
    }

    public CCTexture2D getTexture() { return texture; }

    /** Shows the rect of texture (an animation frame): takes the texture and the rect's size as content size. */
    public void setDisplayFrame(CCTexture2D t, CGRect rect) {
        texture = t;
        setContentSize(rect.size);
    }

    /** Nothing is drawn, so the colour is not kept. */
    public void setColor(ccColor3B c) {}
}
