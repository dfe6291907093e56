// Stand-in for AppWarp's ConnectionRequestListener: answers to connect/disconnect requests.
package com.shephertz.app42.gaming.multiplayer.client.listener;

import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;

public interface ConnectionRequestListener {
	void onConnectDone(ConnectEvent e);

	void onDisconnectDone(ConnectEvent e);

	void onInitUDPDone(byte result);
}
