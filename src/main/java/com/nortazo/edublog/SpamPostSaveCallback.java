/*
 * Ends the spam report: once the post's save finishes it shows a confirmation toast on success or
 * logs the error, using the activity held by the SpamPostCallback that started the save.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class SpamPostSaveCallback implements SaveCallback {
	final SpamPostCallback callback;
	SpamPostSaveCallback(SpamPostCallback postCallback) {
		callback = postCallback;
	}

	@Override
	public void done(ParseException e) {
		
		if (e == null) {
			
			Log.d("EduPost","Relation saved for post spams");
			Toast.makeText(callback.post,
					"You reported this post",
					Toast.LENGTH_SHORT).show();
			
		} else {
		
			Log.e("EduPost",
					"Error in spam post :" +e.getMessage());
		}
	}

}
