/*
 * Logs the outcome of a background Parse config fetch: a debug line on success, or an error line
 * with the exception's message.
 */
package com.nortazo.util;

import android.util.Log;

import com.parse.ConfigCallback;
import com.parse.ParseConfig;
import com.parse.ParseException;

class ParseConfigCallback implements ConfigCallback {

	@Override
	public void done(ParseConfig config, ParseException e) {
		if (e == null) {
			Log.d(ParseHelper.TAG, "config was fetched from server.");
		} else {
			Log.e(ParseHelper.TAG, "Error in getting parse config :"
					+ e.getMessage());
		}
		
	}

	

}
