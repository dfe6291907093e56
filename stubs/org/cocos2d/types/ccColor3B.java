// Stand-in for cocos2d-android's ccColor3B written for this project: an RGB colour with the constants the game uses.
package org.cocos2d.types;

public class ccColor3B {
    public static final ccColor3B ccWHITE = new ccColor3B(255, 255, 255);
    public static final ccColor3B ccBLACK = new ccColor3B(0, 0, 0);
    public static final ccColor3B ccYELLOW = new ccColor3B(255, 255, 0);
    public static final ccColor3B ccGREEN = new ccColor3B(0, 255, 0);
    public static final ccColor3B ccRED = new ccColor3B(255, 0, 0);

    public final int r, g, b;

    public ccColor3B(int r, int g, int b) { this.r = r; this.g = g; this.b = b; }
}
