// Stand-in for cocos2d-android's CCColorLayer written for this project (no drawing): a layer that records its colour.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
    private ccColor4B color;

    protected CCColorLayer(ccColor4B color) { this.color = color; }

    public static CCColorLayer node(ccColor4B color) { return new CCColorLayer(color); }

    public ccColor4B getColor4B() { return color; }

    public void setColor4B(ccColor4B c) { color = c; }
}
