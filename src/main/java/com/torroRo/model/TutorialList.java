/*
 * Holds one tutorial video's name, description, address and thumbnail, fixed at construction; the
 * description has no getter.
 */
package com.torroRo.model;

public class TutorialList {
	String videoName;
	String videoDesc;
	String videoUrl;
	String thumbnail;

	public TutorialList(String videoName, String videoDesc, String videoUrl,
			String thumbnail) {
		this.videoName = videoName;
		this.videoDesc = videoDesc;
		this.videoUrl = videoUrl;
		this.thumbnail = thumbnail;
	}

	public String getVideoName() {
		return videoName;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getThumbnail() {
		return thumbnail;
	}
}
