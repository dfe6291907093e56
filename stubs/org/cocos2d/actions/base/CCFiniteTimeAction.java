// Stand-in for cocos2d-android's CCFiniteTimeAction written for this project: an action with a known duration.
package org.cocos2d.actions.base;

/**
 * Empty in this stub: there is no duration or reverse(), which cocos2d-android's class provides.
 */
public abstract class CCFiniteTimeAction extends CCAction {
}
