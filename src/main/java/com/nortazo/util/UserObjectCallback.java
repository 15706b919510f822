/*
 * Handles the result of the Parse user lookup. When a user is found without error, it saves the
 * user's object id and a date string into the given preferences; errors are only logged.
 */
package com.nortazo.util;

import android.content.SharedPreferences;
import android.util.Log;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class UserObjectCallback implements GetCallback<ParseUser>{
	
	private final SharedPreferences preferences;
	
	 UserObjectCallback(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void done(ParseUser object, ParseException e) {
		 saveUserObject((ParseUser) object, e);

	}

	// save user Object in preferences.
	public void saveUserObject(ParseUser user, ParseException e) {

		// A null user with no error writes nothing, so any earlier stored id stays.
		if (e == null) {
			if (user!=null){ 
				Calendar cal = Calendar.getInstance();
				System.out.println("cal date :" + cal.getTime());
				// The stored date is one calendar month after the current time, not the time of
				// the fetch.
				cal.add(Calendar.MONTH, 1);
				System.out.println("cal date :" + cal.getTime());
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("user_object_id", user.getObjectId());
				editor.putString("user_object_id_store_date",new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(cal.getTime()));
				// commit writes synchronously, so the log line below reads back the new date.
				editor.commit();
				Log.d(ParseHelper.TAG, "user object saved in preferences : "
						+ user.getObjectId());
				Log.d(ParseHelper.TAG, "user object saved time : " + preferences.getString("user_object_id_store_date", ""));
			} 

		} else {
			Log.e(ParseHelper.TAG,
					"Error in getting user Object : " + e.getMessage());
		}
} 
}
