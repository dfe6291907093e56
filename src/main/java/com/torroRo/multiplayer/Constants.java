/*
 * Holds the multiplayer API key and secret key as public, non-final static strings.
 */
package com.torroRo.multiplayer;

public class Constants {

	public static String apiKey = "YOUR_API_KEY";
	public static String secretKey = "YOUR_SECRET_KEY";

}
