package com.nortazo.config;

/**
 * Build-wide settings: the app id sent to the server as app_id, and the flavor name matched
 * against Parse Admin.appName. Both are read from system properties on every call.
 */
public class AppConfig {

	public static int getAppId() {
		return Integer.getInteger("nortazo.app_id", 1);
	}

	public static String getFlavor() {
		return System.getProperty("nortazo.flavor", "radiant");
	}
}
