// Stand-in for Google AdMob's AdView: an empty banner slot that loads no ads (an empty FrameLayout, so wrap_content takes no space).
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads nothing; the slot stays empty. */
	public void loadAd(AdRequest request) {
	}
}
