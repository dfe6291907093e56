// Stand-in for cocos2d-android's CGRect written for this project: an origin plus a size.
package org.cocos2d.types;

public class CGRect {
    public final CGPoint origin;
    public final CGSize size;

    public CGRect(float x, float y, float w, float h) { origin = new CGPoint(x, y); size = new CGSize(w, h); }

    public static CGRect make(float x, float y, float w, float h) { return new CGRect(x, y, w, h); }
}
