// Stand-in for cocos2d-android's CCCallFunc written for this project.
package org.cocos2d.actions.instant;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the public no-argument method named by the selector on its target (reflection). A missing or empty
 * selector does nothing; exceptions propagate.
 */
public class CCCallFunc extends CCInstantAction {
    protected final Object callTarget;
    protected final String selector;

    protected CCCallFunc(Object target, String selector) {
        this.callTarget = target;
        this.selector = selector;
    }

    public static CCCallFunc action(Object target, String selector) { return new CCCallFunc(target, selector); }

    @Override protected void begin() {
        perform(callTarget, selector, false, null);
        done();
    }

    /**
     * Calls the public method target.selector(Object) with sender if withSender, else target.selector(). Nothing
     * happens if there is no such method (a missing or empty selector). Exceptions thrown by the method are rethrown
     * unchecked.
     */
    public static void perform(Object target, String selector, boolean withSender, Object sender) {
        if (target == null || selector == null || selector.isEmpty()) return;
        Method m;
        try {
            m = withSender ? target.getClass().getMethod(selector, Object.class) : target.getClass().getMethod(selector);
        } catch (NoSuchMethodException e) {
            Log.w("cocos2d", "no public method " + selector + " on " + target.getClass().getName());
            return;
        }
        try {
            if (withSender) m.invoke(target, sender);
            else m.invoke(target);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            Log.e("cocos2d", "selector " + selector + " threw", c);
            if (c instanceof RuntimeException) throw (RuntimeException) c;
            if (c instanceof Error) throw (Error) c;
            throw new RuntimeException(c);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
