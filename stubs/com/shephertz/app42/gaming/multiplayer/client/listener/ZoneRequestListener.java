// Stand-in for AppWarp's ZoneRequestListener: answers to zone-level requests (create/delete room, ...).
package com.shephertz.app42.gaming.multiplayer.client.listener;

import com.shephertz.app42.gaming.multiplayer.client.events.AllRoomsEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.AllUsersEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveUserInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.MatchedRoomsEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;

public interface ZoneRequestListener {
	void onCreateRoomDone(RoomEvent e);

	void onDeleteRoomDone(RoomEvent e);

	void onGetAllRoomsDone(AllRoomsEvent e);

	void onGetLiveUserInfoDone(LiveUserInfoEvent e);

	void onGetMatchedRoomsDone(MatchedRoomsEvent e);

	void onGetOnlineUsersDone(AllUsersEvent e);

	void onSetCustomUserDataDone(LiveUserInfoEvent e);
}
