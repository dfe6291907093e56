package com.torroRo;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
