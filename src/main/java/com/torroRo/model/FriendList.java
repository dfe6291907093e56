/*
 * Holds one friend row (name, picture address, player id and status), set once in the constructor
 * and read by InviteFriendAdapter.
 */
package com.torroRo.model;

public class FriendList {
	String name;
	String profilePicture;
	/**
	 * Exposed as getFriendId.
	 */
	String playerId;
	String status;

	public FriendList(String name, String profilePicture, String playerId,
			String status) {
		this.name = name;
		this.profilePicture = profilePicture;
		this.playerId = playerId;
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public String getProfilePicture() {
		return profilePicture;
	}

	/** The friend's player id. */
	public String getFriendId() {
		return playerId;
	}

	/** "Active" or "Deactive", as the server reports the friend. */
	public String getStatus() {
		return status;
	}
}
