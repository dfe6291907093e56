// Stand-in for AppWarp's LobbyRequestListener: answers to lobby requests.
package com.shephertz.app42.gaming.multiplayer.client.listener;

import com.shephertz.app42.gaming.multiplayer.client.events.LiveRoomInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LobbyEvent;

public interface LobbyRequestListener {
	void onJoinLobbyDone(LobbyEvent e);

	void onLeaveLobbyDone(LobbyEvent e);

	void onSubscribeLobbyDone(LobbyEvent e);

	void onUnSubscribeLobbyDone(LobbyEvent e);

	void onGetLiveLobbyInfoDone(LiveRoomInfoEvent e);
}
