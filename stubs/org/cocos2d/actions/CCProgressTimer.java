// Stand-in for cocos2d-android's CCProgressTimer written for this project (no drawing).
package org.cocos2d.actions;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

/** A node that shows an image asset as a bar; only its type and percentage (kept within 0..100) are recorded. */
public class CCProgressTimer extends CCNode {
    private final CCTexture2D texture;
    private int type;
    private float percentage;

    protected CCProgressTimer(CCTexture2D texture) {
        this.texture = texture;
        setAnchorPoint(0.5f, 0.5f);
        setContentSize(CGSize.make(texture.getWidth(), texture.getHeight()));
    }

    public static CCProgressTimer progress(String assetPath) {
        return new CCProgressTimer(CCTexture2D.fromAsset(assetPath));
    }

    public CCTexture2D getTexture() { return texture; }

    public void setType(int type) { this.type = type; }

    public int getType() { return type; }

    public void setPercentage(float p) { percentage = Math.max(0, Math.min(100, p)); }

    public float getPercentage() { return percentage; }
}
