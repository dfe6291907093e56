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

    public String getSelector() { return selector; }

    @Override protected void begin() {
        perform(callTarget, selector, false, null);
        done();
    }

    /**
     * Calls target.selector(sender) if withSender (falling back to a no-argument method), else target.selector().
     * Returns false if there is no such public method. Exceptions thrown by the method are rethrown unchecked.
     */
    public static boolean perform(Object target, String selector, boolean withSender, Object sender) {
        if (target == null || selector == null || selector.isEmpty()) return false;
        Method m = withSender ? find(target, selector, sender) : null;
        if (m == null) m = find(target, selector, null);
        if (m == null) {
            Log.w("cocos2d", "no public method " + selector + " on " + target.getClass().getName());
            return false;
        }
        try {
            m.setAccessible(true);
            if (m.getParameterTypes().length == 1) m.invoke(target, sender);
            else m.invoke(target);
            return true;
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

    /** The public method name() if sender is null, else a public method name(T) with T accepting sender. */
    private static Method find(Object target, String name, Object sender) {
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(name)) continue;
            Class<?>[] p = m.getParameterTypes();
            if (sender == null ? p.length == 0 : p.length == 1 && p[0].isInstance(sender)) return m;
        }
        return null;
    }
}
