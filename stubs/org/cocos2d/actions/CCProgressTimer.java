// Stand-in for cocos2d-android's CCProgressTimer written for this project (no drawing).
package org.cocos2d.actions;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

/** A node that shows an image asset as a bar; nothing is drawn, so its type and percentage are not kept. */
public class CCProgressTimer extends CCNode {
    protected CCProgressTimer(CCTexture2D texture) {
        setAnchorPoint(0.5f, 0.5f);
        setContentSize(CGSize.make(texture.getWidth(), texture.getHeight()));
    }

    public static CCProgressTimer progress(String assetPath) {
        return new CCProgressTimer(CCTexture2D.fromAsset(assetPath));
    }

    /**
     * Empty in this stub, as is setPercentage, so nothing is kept; in cocos2d-android these set
     * the bar's fill mode and how much of the image shows.
     */
    public void setType(int type) {}

    public void setPercentage(float p) {}
}
