// Stand-in for cocos2d-android's CCCallFuncN written for this project.
package org.cocos2d.actions.instant;

/**
 * Calls the public method selector(Object) of its target with the node that runs the action. A missing or empty
 * selector does nothing.
 */
public class CCCallFuncN extends CCCallFunc {
    protected CCCallFuncN(Object target, String selector) { super(target, selector); }

    public static CCCallFuncN action(Object target, String selector) { return new CCCallFuncN(target, selector); }

    public static CCCallFuncN action_2(Object target, String selector) { return new CCCallFuncN(target, selector); }

    @Override protected void begin() {
        perform(callTarget, selector, true, target);
        done();
    }
}
