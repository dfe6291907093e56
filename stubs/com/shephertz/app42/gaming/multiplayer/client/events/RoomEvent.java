// Stand-in for AppWarp's RoomEvent: the result of a room request (0 = success) and the room; getData() is null on failure.
package com.shephertz.app42.gaming.multiplayer.client.events;

public class RoomEvent {
	private final byte result;
	private final RoomData data;

	public RoomEvent(byte result, RoomData data) { this.result = result; this.data = data; }

	public byte getResult() { return result; }

	public RoomData getData() { return data; }
}
