/*
 * Supplies the Twitter OAuth consumer key and consumer secret as compile-time constant strings.
 */
package com.welroLor.WebService;

public class OAuthPropertiesConstants {
	public static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
}
