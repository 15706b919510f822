package com.nortazo.radiant;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nortazo.util.ParseHelper;
import com.parse.Parse;
import com.parse.ParsePush;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;

import java.util.HashMap;

/**
 * The application: sets up Parse, the image loader and Facebook sign-in once per process,
 * registers the device for GCM push and subscribes it to the Parse broadcast channel. It also
 * hands out the analytics trackers (AppTracker).
 */
public class MyApplication extends Application {

	private static final String PROPERTY_ID = "YOUR_GA_PROPERTY_ID";
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";

	private final HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

	@Override
	public void onCreate() {
		super.onCreate();

		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(System.getProperty("nortazo.parse.app_id", "radiant"))
				.clientKey(System.getProperty("nortazo.parse.client_key", "radiant-client-key"))
				.server(System.getProperty("nortazo.parse.url", "http://localhost:1337/parse/"))
				.build());
		// The Parse Config (defaultGroups, appAdmin, ...) the screens read as the current config.
		ParseHelper.fetchParseConfig();

		DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(imageOptions)
				.build());

		SimpleFacebook.setConfiguration(new SimpleFacebookConfiguration.Builder()
				.setAppId(FACEBOOK_APP_ID)
				.setPermissions(new Permission[] { Permission.PUBLIC_PROFILE, Permission.EMAIL })
				.build());

		// RegisterTask sends the stored id; a device registers once.
		SharedPreferences prefs = getSharedPreferences("user", MODE_PRIVATE);
		if (prefs.getString("gcm_id", "").isEmpty()) {
			new GcmRegisterTask(this).execute();
		}

		// "" is the broadcast channel.
		ParsePush.subscribeInBackground("", new PushSubscribeCallback(this));
	}

	/**
	 * One tracker per type, made on first use.
	 */
	public synchronized Tracker getTracker(TrackerType trackerType) {
		if (!trackers.containsKey(trackerType)) {
			trackers.put(trackerType, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		}
		return trackers.get(trackerType);
	}
}
