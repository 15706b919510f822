package com.nortazo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, through ConnectivityManager. Tab screens pass
 * their parent activity, which works as well as their own.
 */
public class NetworkChecker {

	private final Context context;

	public NetworkChecker(Context context) {
		this.context = context;
	}

	/**
	 * True when the active network is connected.
	 */
	public boolean isConnected() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Same answer as isConnected.
	 */
	public boolean isNetworkAvailable() {
		return isConnected();
	}
}
