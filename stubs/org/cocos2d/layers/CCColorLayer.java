// Stand-in for cocos2d-android's CCColorLayer written for this project (no drawing): a layer filled with a colour.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
    /** Nothing is drawn, so the colour is not kept. */
    protected CCColorLayer(ccColor4B color) {}
}
