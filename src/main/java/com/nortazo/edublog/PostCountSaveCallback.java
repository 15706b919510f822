/*
 * Logs the result of saving countLastSeen from OpenCommunityPostsListener; a failure is only
 * logged, so the badge already hidden stays hidden.
 */
package com.nortazo.edublog;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

class PostCountSaveCallback implements SaveCallback {
	
	final OpenCommunityPostsListener parent;
	
	PostCountSaveCallback(OpenCommunityPostsListener parent){
		this.parent = parent;
	}
	@Override
	public void done(ParseException e) {
		if(e == null){
			Log.d(MyCommunity.TAG, "saved successfully");
		} else {
			Log.e(MyCommunity.TAG, "Error in saving post count :"+e.getMessage());
		}
		
	}

}
