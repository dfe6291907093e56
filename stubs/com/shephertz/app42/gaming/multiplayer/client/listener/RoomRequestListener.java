// Stand-in for AppWarp's RoomRequestListener: answers to room requests (join, subscribe, leave, room info, ...).
package com.shephertz.app42.gaming.multiplayer.client.listener;

import com.shephertz.app42.gaming.multiplayer.client.events.LiveRoomInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;

public interface RoomRequestListener {
	void onSubscribeRoomDone(RoomEvent e);

	void onUnSubscribeRoomDone(RoomEvent e);

	void onJoinRoomDone(RoomEvent e);

	void onLeaveRoomDone(RoomEvent e);

	void onGetLiveRoomInfoDone(LiveRoomInfoEvent e);

	void onSetCustomRoomDataDone(LiveRoomInfoEvent e);

	void onUpdatePropertyDone(LiveRoomInfoEvent e);

	void onLockPropertiesDone(byte result);

	void onUnlockPropertiesDone(byte result);
}
