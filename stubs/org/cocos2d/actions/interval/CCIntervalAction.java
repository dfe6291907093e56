// Stand-in for cocos2d-android's CCIntervalAction written for this project: an action that takes time.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

/**
 * Empty in this stub; cocos2d-android's class tracks elapsed time and steps the action each frame.
 */
public abstract class CCIntervalAction extends CCFiniteTimeAction {
}
