/*
 * After the device installation record saves, stores the next day's date in the My Community
 * screen's date format under community_id_submit_date. MyCommunityQueryCallback checks this date,
 * so the upload is not repeated until that date is reached. A failed save is only logged and
 * leaves the stored date as it was.
 */
package com.nortazo.edublog;

import android.content.SharedPreferences;
import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

import java.util.Calendar;

class InstallationSaveCallback implements SaveCallback {

	final MyCommunityQueryCallback myCommunityQueryCallback;

	InstallationSaveCallback(MyCommunityQueryCallback myCommunityQueryCallback) {
		this.myCommunityQueryCallback = myCommunityQueryCallback;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			final Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, 1);

			SharedPreferences.Editor edit = myCommunityQueryCallback.community.prefs.edit();
			edit.putString(
					"community_id_submit_date",
					myCommunityQueryCallback.community.dateFormat.format(c.getTime()));
			edit.commit();
		} else {
			Log.e(MyCommunity.TAG, "Error in updating Installation data :"
							+ e.getMessage());
		}
	}
}
