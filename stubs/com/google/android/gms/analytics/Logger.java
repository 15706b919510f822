// Stands in for the Google Analytics Logger: a log level, and the analytics messages written to
// the Android log when the level lets them through.
package com.google.android.gms.analytics;

import android.util.Log;

public class Logger {

	public static class LogLevel {
		public static final int VERBOSE = 0;
		public static final int INFO = 1;
		public static final int WARNING = 2;
		public static final int ERROR = 3;
	}

	private int logLevel = LogLevel.WARNING;

	public void setLogLevel(int level) {
		logLevel = level;
	}

	void verbose(String message) {
		if (logLevel <= LogLevel.VERBOSE) {
			Log.v("GoogleAnalytics", message);
		}
	}
}
