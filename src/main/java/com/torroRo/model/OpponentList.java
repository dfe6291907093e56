/*
 * Mutable model for an opponent entry that holds the id, name, image, match date and win/loss
 * value as strings, each with a getter and setter.
 */
package com.torroRo.model;

public class OpponentList {
	String opponentId;
	String opponentName;
	String opponentImage;
	String matchDate;
	String isWinLost;

	/**
	 * Arguments map by position, so oppPhoto becomes opponentImage and oppDate becomes matchDate,
	 * and callers must pass them in this order.
	 */
	public OpponentList(String oppId, String oppName, String oppRank,
			String oppPhoto, String oppHigh, String oppLow, String oppDate,
			String oppWinLost) {
		this.opponentId = oppId;
		this.opponentName = oppName;
		this.opponentImage = oppPhoto;
		this.matchDate = oppDate;
		this.isWinLost = oppWinLost;
	}

	public String getIsWinLost() {
		return isWinLost;
	}

	public void setIsWinLost(String isWinLost) {
		this.isWinLost = isWinLost;
	}

	public String getMatchDate() {
		return matchDate;
	}

	public void setMatchDate(String matchDate) {
		this.matchDate = matchDate;
	}

	public String getOpponentId() {
		return opponentId;
	}

	public void setOpponentId(String opponentId) {
		this.opponentId = opponentId;
	}

	public String getOpponentName() {
		return opponentName;
	}

	public void setOpponentName(String opponentName) {
		this.opponentName = opponentName;
	}

	public String getOpponentImage() {
		return opponentImage;
	}

	public void setOpponentImage(String opponentImage) {
		this.opponentImage = opponentImage;
	}
}
