// Stand-in for cocos2d-android's CCDelayTime written for this project: waits its seconds, then completes.
package org.cocos2d.actions.interval;

public class CCDelayTime extends CCIntervalAction {
    private final float seconds;

    protected CCDelayTime(float seconds) { this.seconds = seconds; }

    public static CCDelayTime action_2(float seconds) { return new CCDelayTime(seconds); }

    @Override protected void begin() { after(seconds, this::done); }
}
