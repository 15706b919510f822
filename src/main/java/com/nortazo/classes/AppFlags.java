package com.nortazo.classes;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide flags, read from AppState where it already holds the value. Like AppState,
 * everything is static.
 */
public class AppFlags {

	private static boolean loginFlag = false;
	private static boolean signUpFlag = false;

	/**
	 * App ids bought or free for this user. Nothing records purchases yet, so both stay empty.
	 */
	private static List<String> purchasedApps = new ArrayList<String>();
	private static List<String> freeApps = new ArrayList<String>();

	public static boolean hasCurrentActivity() {
		return AppState.getCurrentActivity() != null;
	}

	public static boolean hasStateName() {
		return AppState.getStateName().length() > 0;
	}

	public static List<String> getPurchasedApps() {
		return purchasedApps;
	}

	public static List<String> getFreeApps() {
		return freeApps;
	}

	public static void setLoginFlag(boolean flag) {
		loginFlag = flag;
	}

	public static void setSignUpFlag(boolean flag) {
		signUpFlag = flag;
	}
}
