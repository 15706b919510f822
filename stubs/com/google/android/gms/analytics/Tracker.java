// Stands in for the Google Analytics Tracker: merges its own fields into every hit it is sent,
// keeps each hit in a list (getHits) and hands it to GoogleAnalytics for dispatch.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	private final GoogleAnalytics analytics;
	private final Map<String, String> fields = new HashMap<String, String>();
	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	private long sessionTimeout = 30 * 60;
	private long lastHitTime = 0;

	Tracker(GoogleAnalytics analytics, String trackingId) {
		this.analytics = analytics;
		fields.put("&tid", trackingId);
	}

	/** Seconds of inactivity after which the next hit starts a new session. */
	public void setSessionTimeout(long seconds) {
		sessionTimeout = seconds;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		fields.put("&ate", enabled ? "1" : "0");
	}

	public void setScreenName(String screenName) {
		fields.put("&cd", screenName);
	}

	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(fields);
		hit.putAll(params);
		long now = System.currentTimeMillis();
		if (lastHitTime == 0 || now - lastHitTime > sessionTimeout * 1000L) {
			hit.put("&sc", "start");
		}
		lastHitTime = now;
		hits.add(Collections.unmodifiableMap(hit));
		analytics.queue(hit);
	}

	/** Every hit this tracker was sent, oldest first. */
	public synchronized List<Map<String, String>> getHits() {
		return new ArrayList<Map<String, String>>(hits);
	}
}
