// Stand-in for cocos2d-android's CCDirector written for this project (no drawing, no GL).
package org.cocos2d.nodes;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one scene in the activity of the attached view, gives the view's touches to that scene and knows the
 * display size.
 */
public class CCDirector {
    private static CCDirector shared;

    private View view;
    private Activity activity;
    private CCScene runningScene;
    private boolean paused;
    private final List<Runnable> deferred = new ArrayList<>();

    protected CCDirector() {}

    public static synchronized CCDirector sharedDirector() {
        if (shared == null) shared = new CCDirector();
        return shared;
    }

    /** Attaches the director to view; its activity becomes getActivity(). */
    public void attachInView(CCGLSurfaceView view) {
        this.view = view;
        paused = false;
        deferred.clear();
        Context c = view.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        activity = c instanceof Activity ? (Activity) c : null;
    }

    /** The activity of the attached view. It is kept after end() so late callbacks still find it. */
    public Activity getActivity() { return activity; }

    /** Where images and fonts are read from: the activity, or the application if none is attached yet. */
    public Context assetContext() {
        if (activity != null) return activity;
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) return (Context) app;
        } catch (ReflectiveOperationException ignored) {
        }
        throw new IllegalStateException("cocos2d: no activity attached to the director (call attachInView first)");
    }

    /** The view's size once it is laid out; before that, the display metrics of the activity (or the system). */
    public CGSize displaySize() {
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0)
            return CGSize.make(view.getWidth(), view.getHeight());
        DisplayMetrics dm = activity != null ? activity.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        return CGSize.make(dm.widthPixels, dm.heightPixels);
    }

    /** Converts a view point (y from the top) to scene coordinates (y from the bottom). */
    public CGPoint convertToGL(float x, float y) { return CGPoint.ccp(x, displaySize().height - y); }

    public void runWithScene(CCScene scene) { replaceScene(scene); }

    /** Makes scene the running one; the previous scene is exited and its actions cancelled. */
    public void replaceScene(CCScene scene) {
        // The switch happens at once here, including the old scene's onExit and cleanup, whereas
        // cocos2d-android only records the new scene and switches on its next drawn frame.
        CCScene old = runningScene;
        runningScene = scene;
        if (old != null && old != scene) {
            old.onExit();
            old.cleanup();
        }
        if (scene != null && !scene.isRunning()) scene.onEnter();
    }

    /** Nothing is drawn, so there is no frame rate to show. */
    public void setDisplayFPS(boolean b) {}

    /** While paused, action steps that come due are held and run on resume(). */
    public void pause() { paused = true; }

    public void resume() {
        if (!paused) return;
        paused = false;
        Handler h = new Handler(Looper.getMainLooper());
        for (Runnable r : new ArrayList<>(deferred)) h.post(r);
        deferred.clear();
    }

    public boolean isPaused() { return paused; }

    /** Used by actions: holds a step that came due while paused. */
    public void deferUntilResume(Runnable r) { deferred.add(r); }

    /** Ends the running scene (cancelling its actions) and detaches from the view. */
    public void end() {
        replaceScene(null);
        view = null;
        paused = false;
        deferred.clear();
    }

    /**
     * Gives a touch of the attached view to the running scene: the front-most menu item whose box holds the point
     * takes it (activated when the touch ends); otherwise every touch-enabled layer in the scene gets its end.
     */
    public boolean onTouchEvent(View from, MotionEvent e) {
        if (from != view || runningScene == null) return false;
        CGPoint p = convertToGL(e.getX(), e.getY());
        List<CCNode> nodes = new ArrayList<>();
        collect(runningScene, nodes);
        for (int i = nodes.size() - 1; i >= 0; i--) {
            CCNode n = nodes.get(i);
            if (!(n instanceof CCMenu) || !((CCMenu) n).isTouchEnabled()) continue;
            CCMenuItem item = ((CCMenu) n).itemForTouch(p);
            if (item == null) continue;
            if (e.getActionMasked() == MotionEvent.ACTION_UP) item.activate();
            return true;
        }
        for (int i = nodes.size() - 1; i >= 0; i--) {
            CCNode n = nodes.get(i);
            if (!(n instanceof CCLayer) || n instanceof CCMenu || !((CCLayer) n).isTouchEnabled()) continue;
            if (e.getActionMasked() == MotionEvent.ACTION_UP) ((CCLayer) n).ccTouchesEnded(e);
        }
        return true;
    }

    /** The scene's nodes in drawing order (parent first, children by z), so the last ones are in front. */
    private static void collect(CCNode n, List<CCNode> out) {
        out.add(n);
        for (CCNode c : new ArrayList<>(n.getChildren())) collect(c, out);
    }
}
