// Stand-in for AppWarp's WarpClient (a game's cloud server), kept in this process: rooms live in static state shared by all clients, and every answer is posted to the listeners on the main looper.
package com.shephertz.app42.gaming.multiplayer.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import android.os.Handler;
import android.os.Looper;

import com.shephertz.app42.gaming.multiplayer.client.events.ChatEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveRoomInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomData;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;

/**
 * The app's client is the singleton made by {@link #initialize} and returned by {@link #getInstance}
 * (which throws IllegalStateException before initialize). Test hook: {@link #newClientForTest()} makes
 * another, independent client in the same process (it plays the other device against the same
 * rooms); {@link #resetForTest()} clears all rooms, the room counter and the singleton.
 *
 * State changes happen at once, inside the call; the callbacks are posted to the main looper and go
 * to the listeners registered when they run. Result codes: 0 success, 2 room not found, 4 bad request
 * (room full, not in that room, empty name or message), 5 not connected. A user may be in one room at
 * a time (joining another leaves the first). Chat goes to every client subscribed to the sender's room.
 */
public class WarpClient {
	public static final byte SUCCESS = 0;
	public static final byte RESOURCE_NOT_FOUND = 2;
	public static final byte BAD_REQUEST = 4;
	public static final byte CONNECTION_ERROR = 5;

	private static final Object LOCK = new Object();
	private static final Map<String, Room> rooms = new LinkedHashMap<>();
	private static final List<WarpClient> clients = new ArrayList<>();
	private static int nextRoomId = 1000;
	private static WarpClient instance;

	private static final class Room {
		final RoomData data;
		final int maxUsers;
		final Set<WarpClient> members = new LinkedHashSet<>();
		final Set<WarpClient> subscribers = new LinkedHashSet<>();

		Room(String id, int maxUsers) {
			this.data = new RoomData(id);
			this.maxUsers = maxUsers;
		}
	}

	private final List<ConnectionRequestListener> connectionListeners = new ArrayList<>();
	private final List<ZoneRequestListener> zoneListeners = new ArrayList<>();
	private final List<RoomRequestListener> roomListeners = new ArrayList<>();
	private final List<ChatRequestListener> chatListeners = new ArrayList<>();
	private final List<NotifyListener> notifyListeners = new ArrayList<>();
	private boolean connected;
	private String userName;
	private Room room; // the room this user has joined

	private WarpClient() {
		clients.add(this);
	}

	/**
	 * The apiKey and secretKey are ignored in this stub, whereas AppWarp uses them to authenticate
	 * the app with its cloud service.
	 */
	public static void initialize(String apiKey, String secretKey) {
		synchronized (LOCK) {
			if (instance == null) instance = new WarpClient();
		}
	}

	public static WarpClient getInstance() {
		synchronized (LOCK) {
			if (instance == null) throw new IllegalStateException("WarpClient.initialize was not called");
			return instance;
		}
	}

	/** Test hook: a second client in this process, to play the other device. */
	public static WarpClient newClientForTest() {
		synchronized (LOCK) {
			return new WarpClient();
		}
	}

	/** Test hook: forgets all rooms and clients (old clients end up disconnected) and the singleton. */
	public static void resetForTest() {
		synchronized (LOCK) {
			for (WarpClient c : clients) {
				c.connected = false;
				c.room = null;
			}
			clients.clear();
			rooms.clear();
			nextRoomId = 1000;
			instance = null;
		}
	}

	// ---- listeners

	public void addConnectionRequestListener(ConnectionRequestListener l) { add(connectionListeners, l); }
	public void removeConnectionRequestListener(ConnectionRequestListener l) { remove(connectionListeners, l); }
	public void addZoneRequestListener(ZoneRequestListener l) { add(zoneListeners, l); }
	public void removeZoneRequestListener(ZoneRequestListener l) { remove(zoneListeners, l); }
	public void addRoomRequestListener(RoomRequestListener l) { add(roomListeners, l); }
	public void removeRoomRequestListener(RoomRequestListener l) { remove(roomListeners, l); }
	public void addChatRequestListener(ChatRequestListener l) { add(chatListeners, l); }
	public void removeChatRequestListener(ChatRequestListener l) { remove(chatListeners, l); }
	public void addNotificationListener(NotifyListener l) { add(notifyListeners, l); }
	public void removeNotificationListener(NotifyListener l) { remove(notifyListeners, l); }

	private static <L> void add(List<L> list, L l) {
		synchronized (list) {
			if (l != null && !list.contains(l)) list.add(l);
		}
	}

	private static <L> void remove(List<L> list, L l) {
		synchronized (list) {
			list.remove(l);
		}
	}

	/** Posts call(listener) for each listener in the list at the time the post runs. */
	private static <L> void post(List<L> list, Consumer<L> call) {
		// In this stub every listener callback runs on the main thread, whereas AppWarp calls its
		// listeners from its own network thread.
		new Handler(Looper.getMainLooper()).post(() -> {
			List<L> copy;
			synchronized (list) {
				copy = new ArrayList<>(list);
			}
			for (L l : copy) call.accept(l);
		});
	}

	// ---- connection

	public void connectWithUserName(String name) {
		byte result;
		synchronized (LOCK) {
			if (name == null || name.isEmpty()) {
				result = BAD_REQUEST;
			} else {
				connected = true;
				userName = name;
				result = SUCCESS;
			}
		}
		post(connectionListeners, l -> l.onConnectDone(new ConnectEvent(result)));
	}

	public void disconnect() {
		byte result = CONNECTION_ERROR;
		synchronized (LOCK) {
			if (connected) {
				leaveCurrentRoom();
				for (Room r : rooms.values()) r.subscribers.remove(this);
				connected = false;
				result = SUCCESS;
			}
		}
		byte res = result;
		post(connectionListeners, l -> l.onDisconnectDone(new ConnectEvent(res)));
	}

	// ---- zone

	public void createRoom(String name, String owner, int maxUsers, HashMap<String, Object> props) {
		RoomEvent event;
		synchronized (LOCK) {
			if (!connected) {
				event = new RoomEvent(CONNECTION_ERROR, null);
			} else {
				// The room name, owner and props are dropped in this stub, so the room keeps only
				// a counter id and maxUsers, whereas AppWarp stores the name, owner and properties
				// with the room.
				Room r = new Room(String.valueOf(nextRoomId++), maxUsers);
				rooms.put(r.data.getId(), r);
				event = new RoomEvent(SUCCESS, r.data);
			}
		}
		post(zoneListeners, l -> l.onCreateRoomDone(event));
	}

	public void deleteRoom(String roomId) {
		RoomEvent event;
		synchronized (LOCK) {
			Room r = rooms.get(roomId);
			if (!connected) {
				event = new RoomEvent(CONNECTION_ERROR, null);
			} else if (r == null) {
				event = new RoomEvent(RESOURCE_NOT_FOUND, null);
			} else {
				rooms.remove(roomId);
				for (WarpClient c : othersIn(r)) post(c.notifyListeners, l -> l.onRoomDestroyed(r.data));
				for (WarpClient c : r.members) c.room = null;
				event = new RoomEvent(SUCCESS, r.data);
			}
		}
		post(zoneListeners, l -> l.onDeleteRoomDone(event));
	}

	// ---- room

	public void joinRoom(String roomId) {
		RoomEvent event;
		synchronized (LOCK) {
			Room r = rooms.get(roomId);
			if (!connected) {
				event = new RoomEvent(CONNECTION_ERROR, null);
			} else if (r == null) {
				event = new RoomEvent(RESOURCE_NOT_FOUND, null);
			} else if (r.members.contains(this)) {
				event = new RoomEvent(SUCCESS, r.data);
			} else if (r.members.size() >= r.maxUsers) {
				event = new RoomEvent(BAD_REQUEST, null);
			} else {
				leaveCurrentRoom();
				r.members.add(this);
				room = r;
				String name = userName;
				for (WarpClient c : othersIn(r)) post(c.notifyListeners, l -> l.onUserJoinedRoom(r.data, name));
				event = new RoomEvent(SUCCESS, r.data);
			}
		}
		post(roomListeners, l -> l.onJoinRoomDone(event));
	}

	public void subscribeRoom(String roomId) {
		RoomEvent event;
		synchronized (LOCK) {
			Room r = rooms.get(roomId);
			if (!connected) {
				event = new RoomEvent(CONNECTION_ERROR, null);
			} else if (r == null) {
				event = new RoomEvent(RESOURCE_NOT_FOUND, null);
			} else {
				r.subscribers.add(this);
				event = new RoomEvent(SUCCESS, r.data);
			}
		}
		post(roomListeners, l -> l.onSubscribeRoomDone(event));
	}

	public void leaveRoom(String roomId) {
		RoomEvent event;
		synchronized (LOCK) {
			Room r = rooms.get(roomId);
			if (!connected) {
				event = new RoomEvent(CONNECTION_ERROR, null);
			} else if (r == null) {
				event = new RoomEvent(RESOURCE_NOT_FOUND, null);
			} else if (room != r) {
				event = new RoomEvent(BAD_REQUEST, null);
			} else {
				leaveCurrentRoom();
				event = new RoomEvent(SUCCESS, r.data);
			}
		}
		post(roomListeners, l -> l.onLeaveRoomDone(event));
	}

	/** The event carries nothing; it is answered whatever the state. */
	public void getLiveRoomInfo(String roomId) {
		post(roomListeners, l -> l.onGetLiveRoomInfoDone(new LiveRoomInfoEvent()));
	}

	// ---- chat

	public void sendChat(String message) {
		byte result;
		synchronized (LOCK) {
			if (!connected) {
				result = CONNECTION_ERROR;
			} else if (room == null || message == null) {
				result = BAD_REQUEST;
			} else {
				result = SUCCESS;
				post(chatListeners, l -> l.onSendChatDone(SUCCESS));
				ChatEvent event = new ChatEvent(userName, message);
				for (WarpClient c : room.subscribers) post(c.notifyListeners, l -> l.onChatReceived(event));
			}
		}
		if (result != SUCCESS) post(chatListeners, l -> l.onSendChatDone(result));
	}

	// ---- lobby (there is no lobby state here, and the game adds no lobby listener to answer)

	public void unsubscribeLobby() {
	}

	/**
	 * Empty in this stub, as is unsubscribeLobby, whereas in AppWarp both send a request and
	 * answer through LobbyRequestListener.
	 */
	public void leaveLobby() {
	}

	// ---- helpers (LOCK held)

	private Set<WarpClient> othersIn(Room r) {
		Set<WarpClient> others = new LinkedHashSet<>(r.members);
		others.addAll(r.subscribers);
		others.remove(this);
		return others;
	}

	private void leaveCurrentRoom() {
		Room r = room;
		if (r == null) return;
		r.members.remove(this);
		room = null;
		String name = userName;
		for (WarpClient c : othersIn(r)) post(c.notifyListeners, l -> l.onUserLeftRoom(r.data, name));
	}
}
