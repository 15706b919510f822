/*
 * Sends one screen view and one event to the application's analytics tracker on each sendHit call,
 * then asks Google Analytics to dispatch queued hits at once.
 */
package com.nortazo.util;

import android.content.Context;
import android.util.Log;

import com.nortazo.radiant.MyApplication;
import com.nortazo.radiant.TrackerType;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AppTracker {
	
	private Tracker tracker; 
	private Context context;
	
	public AppTracker(Context _context) {
		Log.d("AppTracker", "const");
		context = _context;
		// The application context must be a MyApplication, or this cast throws.
		tracker = ((MyApplication)(context.getApplicationContext())).getTracker(TrackerType.APP_TRACKER);
	}
	
	public void sendHit(String category, String action, String label, String screenName) {
			Log.d("AppTracker", "setTracker");
			Log.v("AppTracker", category + "  " + action + "  " + label + "  " + screenName);
			tracker.setSessionTimeout(60);  
			tracker.enableAdvertisingIdCollection(true); 
			if(screenName!=null){
			tracker.setScreenName(screenName+"");
			}
			tracker.send(new HitBuilders.AppViewBuilder().build());
			
			// Concatenating with "" turns a null category, action or label into the text "null".
			tracker.send(new HitBuilders.EventBuilder()
			.setCategory(category + "")
			.setAction(action+"")
			.setLabel(label+"")
			.build());
			
			GoogleAnalytics.getInstance(context).dispatchLocalHits();
		
	}
	
	
}
