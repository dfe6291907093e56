// Stand-in for cocos2d-android's CCSpriteSheet written for this project (no drawing).
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

/** A node holding the texture of the image asset it names, used as a source of animation frames. */
public class CCSpriteSheet extends CCNode {
    private final CCTexture2D texture;

    protected CCSpriteSheet(CCTexture2D texture) { this.texture = texture; }

    public static CCSpriteSheet spriteSheet(String assetPath) {
        return new CCSpriteSheet(CCTexture2D.fromAsset(assetPath));
    }

    public CCTexture2D getTexture() { return texture; }

    public void removeSpriteFromAtlas(CCSprite sprite) { removeChild(sprite, true); }
}
