// Stands in for Google Analytics (Play services): hands out trackers, queues the hits they send
// and dispatches them to the log, since this build talks to no analytics server.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private final Logger logger = new Logger();
	private final List<Map<String, String>> pendingHits = new ArrayList<Map<String, String>>();
	private int dispatchPeriod = 1800;
	private long lastDispatchTime = System.currentTimeMillis();
	private int startedActivities = 0;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(this, trackingId);
	}

	public Logger getLogger() {
		return logger;
	}

	public void reportActivityStart(Activity activity) {
		startedActivities++;
		logger.verbose("activity started: " + activity.getClass().getSimpleName() + " (" + startedActivities + " visible)");
	}

	public void reportActivityStop(Activity activity) {
		startedActivities--;
		logger.verbose("activity stopped: " + activity.getClass().getSimpleName() + " (" + startedActivities + " visible)");
	}

	/**
	 * Queued hits go out once this many seconds have passed since the last dispatch; 0 or less
	 * leaves them queued until dispatchLocalHits.
	 */
	public void setLocalDispatchPeriod(int seconds) {
		dispatchPeriod = seconds;
	}

	public synchronized void dispatchLocalHits() {
		for (Map<String, String> hit : pendingHits) {
			logger.verbose("dispatch hit: " + hit);
		}
		pendingHits.clear();
		lastDispatchTime = System.currentTimeMillis();
	}

	synchronized void queue(Map<String, String> hit) {
		pendingHits.add(hit);
		if (dispatchPeriod > 0 && System.currentTimeMillis() - lastDispatchTime >= dispatchPeriod * 1000L) {
			dispatchLocalHits();
		}
	}
}
