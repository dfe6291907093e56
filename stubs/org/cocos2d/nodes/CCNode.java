// Stand-in for cocos2d-android's CCNode written for this project (no drawing).
package org.cocos2d.nodes;

import android.os.Handler;
import android.os.Looper;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

import java.util.ArrayList;
import java.util.List;

/** A tree of nodes with position, anchor, scale, tag, z-order and the actions running on them. */
public class CCNode {
    private CCNode parent;
    private final List<CCNode> children = new ArrayList<>();
    private final List<CCAction> actions = new ArrayList<>();
    private final List<Runnable> held = new ArrayList<>();
    private int zOrder;
    private int tag = -1;
    private float x, y, anchorX, anchorY, scaleX = 1, scaleY = 1;
    private CGSize contentSize = CGSize.zero();
    private boolean running, relativeAnchorPoint = true;

    // ---- tree ----

    public CCNode addChild(CCNode child) { return addChild(child, child.zOrder); }

    /** Adds child in z order (after siblings with the same z). A child that already has a parent is moved here. */
    public CCNode addChild(CCNode child, int z) {
        if (child == null) throw new IllegalArgumentException("cocos2d: addChild(null)");
        // cocos2d-android rejects a child that already has a parent with an assertion. This stub
        // instead detaches it from the old parent first, without cleanup, so its actions are not
        // stopped by the move.
        if (child.parent != null) child.parent.detach(child, false);
        child.zOrder = z;
        int i = 0;
        while (i < children.size() && children.get(i).zOrder <= z) i++;
        children.add(i, child);
        child.parent = this;
        if (running) child.onEnter();
        return this;
    }

    /** Removes child; a node that is not a child of this node is ignored. */
    public void removeChild(CCNode child, boolean cleanup) {
        if (child != null && child.parent == this) detach(child, cleanup);
    }

    public void removeAllChildren(boolean cleanup) {
        for (CCNode c : new ArrayList<>(children)) detach(c, cleanup);
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent != null) parent.removeChild(this, cleanup);
    }

    public void removeSelf() { removeFromParentAndCleanup(true); }

    private void detach(CCNode child, boolean cleanup) {
        if (child.running) child.onExit();
        if (cleanup) child.cleanup();
        children.remove(child);
        child.parent = null;
    }

    public List<CCNode> getChildren() { return children; }

    public CCNode getParent() { return parent; }

    /** Stops this node's actions and those of all its descendants. */
    public void cleanup() {
        stopAllActions();
        held.clear();
        for (CCNode c : new ArrayList<>(children)) c.cleanup();
    }

    public void onEnter() {
        running = true;
        for (CCNode c : new ArrayList<>(children)) c.onEnter();
        Handler h = new Handler(Looper.getMainLooper());
        for (Runnable r : held) h.post(r);
        held.clear();
    }

    /** Used by actions: a step that comes due while this node is out of the running scene waits until it enters. */
    public void holdUntilEnter(Runnable step) { held.add(step); }

    public void onExit() {
        running = false;
        for (CCNode c : new ArrayList<>(children)) c.onExit();
    }

    public boolean isRunning() { return running; }

    // ---- actions ----

    /** Starts the action on this node at once; it runs on the main looper over its real duration. */
    public CCAction runAction(CCAction action) {
        // cocos2d-android hands the action to its action manager, which steps it on scheduler
        // ticks and keeps it paused while the node is not running. This stub starts it
        // immediately, even on a node outside the running scene.
        actions.add(action);
        action.startWithTarget(this, () -> actions.remove(action));
        return action;
    }

    public void stopAllActions() {
        List<CCAction> copy = new ArrayList<>(actions);
        actions.clear();
        for (CCAction a : copy) a.stop();
    }

    // ---- geometry ----

    public void setPosition(float x, float y) { this.x = x; this.y = y; }

    public void setPosition(CGPoint p) { setPosition(p.x, p.y); }

    public CGPoint getPosition() { return new CGPoint(x, y); }

    public void setAnchorPoint(float x, float y) { anchorX = x; anchorY = y; }

    public void setAnchorPoint(CGPoint p) { setAnchorPoint(p.x, p.y); }

    public void setScale(float s) { scaleX = scaleY = s; }

    public void setScaleX(float s) { scaleX = s; }

    public void setScaleY(float s) { scaleY = s; }

    public void setContentSize(CGSize s) { contentSize = new CGSize(s.width, s.height); }

    public CGSize getContentSize() { return new CGSize(contentSize.width, contentSize.height); }

    /** When false (layers, scenes, menus) the anchor point does not shift the node's position. */
    public void setIsRelativeAnchorPoint(boolean b) { relativeAnchorPoint = b; }

    /** Converts a point of this node's own space (origin = bottom left of its content) to its parent's space. */
    public CGPoint convertToParentSpace(float px, float py) {
        float ax = anchorX * contentSize.width, ay = anchorY * contentSize.height;
        float ox = relativeAnchorPoint ? 0 : ax, oy = relativeAnchorPoint ? 0 : ay;
        return new CGPoint(x + ox + scaleX * (px - ax), y + oy + scaleY * (py - ay));
    }

    /** Converts a point of this node's own space to world (scene) space. */
    public CGPoint convertToWorldSpace(float px, float py) {
        CGPoint p = new CGPoint(px, py);
        for (CCNode n = this; n != null; n = n.parent) p = n.convertToParentSpace(p.x, p.y);
        return p;
    }

    // ---- misc ----

    public void setTag(int tag) { this.tag = tag; }

    public int getTag() { return tag; }
}
