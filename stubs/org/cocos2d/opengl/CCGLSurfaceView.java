// Stand-in for cocos2d-android's CCGLSurfaceView written for this project.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;

/** A plain View (no GL thread, no drawing) that hands its touch events to the director. */
public class CCGLSurfaceView extends View {
    public CCGLSurfaceView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go straight to the director on the UI thread rather than being queued to
        // CCTouchDispatcher as in cocos2d-android. The result is false when this view is not the
        // attached one or no scene is running.
        return CCDirector.sharedDirector().onTouchEvent(this, event);
    }
}
