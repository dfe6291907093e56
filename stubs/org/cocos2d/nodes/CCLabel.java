// Stand-in for cocos2d-android's CCLabel written for this project (no drawing).
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.opengl.CCTexture2D;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A sprite whose size is its text measured with android.graphics.Paint in the named font (a .ttf/.otf name is an
 * asset font, anything else a family).
 */
public class CCLabel extends CCSprite {
    private static final Map<String, Typeface> fonts = new HashMap<>();

    private final Typeface typeface;
    private final float fontSize;
    private String text;

    protected CCLabel(String text, String fontName, float fontSize) {
        this(text, fontName, fontSize, typeface(fontName));
    }

    private CCLabel(String text, String fontName, float fontSize, Typeface tf) {
        super(measure(text, tf, fontSize));
        this.typeface = tf;
        this.fontSize = fontSize;
        this.text = text;
    }

    public static CCLabel makeLabel(String text, String fontName, float fontSize) {
        return new CCLabel(text, fontName, fontSize);
    }

    /** Changes the text and re-measures the label. */
    public void setString(CharSequence s) {
        text = s == null ? "" : s.toString();
        setTexture(measure(text, typeface, fontSize));
    }

    public String getString() { return text; }

    private static Typeface typeface(String name) {
        synchronized (fonts) {
            Typeface tf = fonts.get(name);
            if (tf == null) {
                String n = name.toLowerCase(Locale.ROOT);
                tf = n.endsWith(".ttf") || n.endsWith(".otf")
                        ? Typeface.createFromAsset(CCDirector.sharedDirector().assetContext().getAssets(), name)
                        : Typeface.create(name, Typeface.NORMAL);
                fonts.put(name, tf);
            }
            return tf;
        }
    }

    /**
     * Returns a texture holding only the measured width and the ascent-to-descent height, both
     * rounded up, where cocos2d-android renders the string into a bitmap texture.
     */
    private static CCTexture2D measure(String text, Typeface tf, float size) {
        if (text == null) text = "";
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(tf);
        p.setTextSize(size);
        Paint.FontMetrics fm = p.getFontMetrics();
        float w = (float) Math.ceil(p.measureText(text));
        float h = (float) Math.ceil(fm.descent - fm.ascent);
        if (h <= 0) h = (float) Math.ceil(size);
        return new CCTexture2D(w, h);
    }
}
