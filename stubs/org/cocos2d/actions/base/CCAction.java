// Stand-in for cocos2d-android's CCAction written for this project.
package org.cocos2d.actions.base;

import android.os.Handler;
import android.os.Looper;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

import java.util.ArrayList;
import java.util.List;

/**
 * An action runs on the main looper (android.os.Handler) over its real time, so a paused test looper holds it and
 * advancing the clock drives it. As in the engine, it does not go on while its node is out of the running scene.
 */
public abstract class CCAction {
    protected CCNode target;
    private Runnable onDone;
    private boolean running;
    private Handler handler;
    private final List<Runnable> pending = new ArrayList<>();

    /** Starts the action on node; onDone (may be null) runs once when it completes (not when stopped). */
    public void startWithTarget(CCNode node, Runnable onDone) {
        this.target = node;
        this.onDone = onDone;
        this.running = true;
        begin();
    }

    /** What the action does when it starts; it must eventually call {@link #done()}. */
    protected abstract void begin();

    protected final void done() {
        if (!running) return;
        running = false;
        Runnable r = onDone;
        onDone = null;
        if (r != null) r.run();
    }

    /** Runs step on the main looper after the given seconds, unless the action is stopped first. */
    protected final void after(float seconds, final Runnable step) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        Runnable w = new Runnable() {
            @Override public void run() {
                pending.remove(this);
                if (!running) return;
                if (CCDirector.sharedDirector().isPaused()) CCDirector.sharedDirector().deferUntilResume(this);
                else if (!target.isRunning()) target.holdUntilEnter(this);
                else step.run();
            }
        };
        pending.add(w);
        // Timing comes from the looper clock, rounded to whole milliseconds, rather than from the
        // engine scheduler's per-frame ticks that cocos2d-android uses.
        handler.postDelayed(w, Math.max(0, Math.round(seconds * 1000)));
    }

    /** Cancels whatever is still pending; the completion callback is not run. */
    public void stop() {
        running = false;
        onDone = null;
        // The target is kept after stop here, whereas cocos2d-android's stop sets it to null.
        if (handler != null) for (Runnable r : pending) handler.removeCallbacks(r);
        pending.clear();
    }

    public boolean isRunning() { return running; }
}
