// Stand-in for AppWarp's RoomData: identifies a room on the (in-process) game server.
package com.shephertz.app42.gaming.multiplayer.client.events;

/**
 * AppWarp's RoomData also has getName, getRoomOwner and getMaxUsers.
 */
public class RoomData {
	private final String id;

	public RoomData(String id) { this.id = id; }

	public String getId() { return id; }
}
