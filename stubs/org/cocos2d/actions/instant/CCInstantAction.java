// Stand-in for cocos2d-android's CCInstantAction written for this project: an action that completes at once.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public abstract class CCInstantAction extends CCFiniteTimeAction {
}
