// Stand-in for AppWarp's NotifyListener: notifications the server pushes about rooms and their members.
package com.shephertz.app42.gaming.multiplayer.client.listener;

import java.util.HashMap;

import com.shephertz.app42.gaming.multiplayer.client.events.ChatEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LobbyData;
import com.shephertz.app42.gaming.multiplayer.client.events.MoveEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomData;
import com.shephertz.app42.gaming.multiplayer.client.events.UpdateEvent;

public interface NotifyListener {
	void onRoomCreated(RoomData d);

	void onRoomDestroyed(RoomData d);

	void onUserLeftRoom(RoomData d, String user);

	void onUserJoinedRoom(RoomData d, String user);

	void onUserLeftLobby(LobbyData d, String user);

	void onUserJoinedLobby(LobbyData d, String user);

	void onChatReceived(ChatEvent e);

	void onPrivateChatReceived(String sender, String message);

	void onPrivateUpdateReceived(String sender, byte[] update, boolean fromUdp);

	void onUpdatePeersReceived(UpdateEvent e);

	void onUserChangeRoomProperty(RoomData roomData, String sender, HashMap<String, Object> properties,
			HashMap<String, String> lockedPropertiesTable);

	void onMoveCompleted(MoveEvent e);

	void onGameStarted(String sender, String roomId, String nextTurn);

	void onGameStopped(String sender, String roomId);

	void onUserPaused(String locId, boolean isLobby, String username);

	void onUserResumed(String locId, boolean isLobby, String username);
}
