/*
 * Holds one online player's id, name and picture address; only the id has a getter.
 */
package com.torroRo.model;

public class OnlineUserList {
	String opponentId;
	String userName;
	String profilePic;

	public OnlineUserList(String opponentId, String userName, String profilePic) {
		this.opponentId = opponentId;
		this.userName = userName;
		this.profilePic = profilePic;
	}

	public String getOpponentId() {
		return opponentId;
	}
}
