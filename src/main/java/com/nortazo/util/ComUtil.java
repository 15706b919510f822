package com.nortazo.util;

import android.content.Context;

/**
 * Connectivity check used by some screens; it answers as NetworkChecker does.
 */
public class ComUtil {

	private final Context context;

	public ComUtil(Context context) {
		this.context = context;
	}

	public boolean isOnline() {
		return new NetworkChecker(context).isConnected();
	}
}
