package com.nortazo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.parse.ParseConfig;
import com.parse.ParseQuery;
import com.parse.ParseUser;

/**
 * Helper class to fetch Parse Config and Parse User Object from server.
 */
public class ParseHelper {

	static final String TAG = ParseHelper.class.getSimpleName();

	public ParseHelper() {

	}

	public static void fetchParseConfig() {
		Log.d(TAG, "getParseConfig");

		// Runs in the background. ParseConfigCallback only logs the outcome.
		ParseConfig.getInBackground(new ParseConfigCallback());
	}

	/**
	 * Get the ParseUserObject for the user 
	 */
	public static void fetchUserObject(Context context) {
		Log.d(TAG, "getUserObject");

		SharedPreferences preferences = context.getSharedPreferences("user",
				Context.MODE_PRIVATE);

		// Query to get user object on the basis of user id
		ParseQuery<ParseUser> userQuery = ParseQuery.getUserQuery();
		// A missing user_id queries userId 0. A non-numeric value throws NumberFormatException in
		// the caller.
		userQuery.whereEqualTo("userId",
				Integer.parseInt(preferences.getString("user_id", "0")));

		// The callback writes its result back into the same "user" preferences.
		userQuery.getFirstInBackground(new UserObjectCallback(preferences));
	}

}
