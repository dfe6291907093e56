// Stand-in for AppWarp's ChatRequestListener: answers to chat sends.
package com.shephertz.app42.gaming.multiplayer.client.listener;

public interface ChatRequestListener {
	void onSendChatDone(byte result);

	void onSendPrivateChatDone(byte result);
}
