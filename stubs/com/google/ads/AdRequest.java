// Stand-in for Google AdMob's AdRequest: an ad request with no targeting.
package com.google.ads;

public class AdRequest {
	public AdRequest() {
	}
}
