// Stand-in for cocos2d-android's CCTexture2D written for this project (no GL): only the image's pixel size.
package org.cocos2d.opengl;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.cocos2d.nodes.CCDirector;

import java.io.IOException;
import java.io.InputStream;

public class CCTexture2D {
    private final float width, height;

    public CCTexture2D(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Reads the size of the PNG/JPG asset {@code path} from its header (nothing is decoded).
     * A missing or unreadable image throws, naming the asset.
     */
    public static CCTexture2D fromAsset(String path) {
        Context ctx = CCDirector.sharedDirector().assetContext();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = ctx.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, o);
        } catch (IOException e) {
            throw new IllegalArgumentException("cocos2d: image asset not found: " + path, e);
        }
        if (o.outWidth <= 0 || o.outHeight <= 0)
            throw new IllegalArgumentException("cocos2d: cannot read image size of asset: " + path);
        return new CCTexture2D(o.outWidth, o.outHeight);
    }

    public float getWidth() { return width; }

    public float getHeight() { return height; }
}
