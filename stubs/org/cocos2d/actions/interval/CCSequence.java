// Stand-in for cocos2d-android's CCSequence written for this project: runs its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts each action once the previous completes, unlike cocos2d-android, which splits one fixed
 * total duration between them.
 */
public class CCSequence extends CCIntervalAction {
    private final List<CCFiniteTimeAction> actions = new ArrayList<>();
    private CCFiniteTimeAction current;

    protected CCSequence(List<CCFiniteTimeAction> actions) { this.actions.addAll(actions); }

    public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
        List<CCFiniteTimeAction> all = new ArrayList<>();
        all.add(first);
        all.addAll(Arrays.asList(rest));
        return new CCSequence(all);
    }

    @Override protected void begin() { next(0); }

    private void next(final int i) {
        if (!isRunning()) return;
        if (i >= actions.size()) { current = null; done(); return; }
        current = actions.get(i);
        current.startWithTarget(target, () -> next(i + 1));
    }

    @Override public void stop() {
        super.stop();
        if (current != null) current.stop();
        current = null;
    }
}
