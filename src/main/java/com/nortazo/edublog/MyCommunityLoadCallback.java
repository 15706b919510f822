/*
 * Runs the first stage of a community search by collecting the community ids of groups the user
 * has joined. It then queries published groups whose tag contains the search text, that are in the
 * activity's default groups and that are not already joined. CommunityLoadCallback receives those
 * results. On error it logs and closes the dialog, and the second query never runs.
 */
package com.nortazo.edublog;

import android.app.ProgressDialog;
import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

class MyCommunityLoadCallback implements FindCallback<ParseObject> {
	final ListCommunity activity;
	private final ProgressDialog dialog;
	MyCommunityLoadCallback(ListCommunity listCommunity,ProgressDialog p) {
		activity = listCommunity;
		dialog = p;
	}

	@Override
	public void done(List<ParseObject> result, ParseException e) {
		if (e == null) {
			Log.d(ListCommunity.TAG, "my community size :"+result.size());	
			for (ParseObject parseObject : result) {
				// Ids are appended to joinedGroups, which is not cleared here, so ids from an
				// earlier callback stay in the exclusion list.
				activity.joinedGroups.add(parseObject.getInt("communityId"));
			}
			ParseQuery<ParseObject> searchcommunityquery = ParseQuery.getQuery("groups");
			searchcommunityquery.whereContains("tag", activity.searchText);
			searchcommunityquery.whereContainedIn("communityId", activity.defaultGroups);
			searchcommunityquery.whereNotContainedIn("communityId",activity.joinedGroups);
			searchcommunityquery.whereEqualTo("status", "publish");
			searchcommunityquery.findInBackground(new CommunityLoadCallback(this, dialog));
			
		} else {
			Log.e(ListCommunity.TAG, "Error in getting my community list :"+e.getMessage());
			if(dialog != null && dialog.isShowing()) dialog.dismiss();
		}
		
	}
}
