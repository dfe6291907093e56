/*
 * Callback through which a row's button tap hands its model object to the host; TutorialAdapter
 * calls onButtonTutorialClicked.
 */
package com.torroRo.interfaces;

import com.torroRo.model.FriendList;
import com.torroRo.model.OnlineUserList;
import com.torroRo.model.OpponentList;
import com.torroRo.model.TutorialList;

public interface WrestleInteface {

	void onButtonClicked(OnlineUserList onlineList);

	void onButtonFriendClicked(FriendList friend);

	void onButtonRematchClicked(OpponentList oppList);

	void onButtonTutorialClicked(TutorialList tutoriallist);

}
