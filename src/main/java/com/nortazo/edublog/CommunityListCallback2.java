/*
 * Receives a community query result for the list screen. Each returned object is flattened into a
 * string map and appended to the screen's list, and a fresh adapter is then installed. An empty
 * result clears the list and shows a no-records message, while an error is only logged; the
 * progress dialog is dismissed on every path.
 */
package com.nortazo.edublog;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.HashMap;
import java.util.List;

class CommunityListCallback2 implements FindCallback<ParseObject> {
	final ListCommunity community;
	private final ProgressDialog progressDialog;

	CommunityListCallback2(ListCommunity listCommunity, ProgressDialog progressDialog) {
		community = listCommunity;
		this.progressDialog=progressDialog;
	}

	@Override
	public void done(List<ParseObject> communityList, ParseException e) {
		if (e == null) {
			if (communityList.size() > 0) {
				Log.d(ListCommunity.TAG, "list community size :" + communityList.size());
				// Numbers are stored as strings by concatenation: countPost 7 becomes "7", and a
				// joiningBonus of 5 becomes "5.0" because getDouble returns a double.
				for (ParseObject commObj : communityList) {
					HashMap<String, String> tempMap = new HashMap<String, String>();	
					tempMap.put("tag", commObj.getString("tag"));
					tempMap.put("post_count", (commObj.getInt("countPost") + ""));
					tempMap.put("follower", (commObj.getInt("countMembers") + ""));
					tempMap.put("joining_bonus", (commObj.getDouble("joiningBonus") + ""));
					tempMap.put("reward", (commObj.getDouble("reward") + ""));
					tempMap.put("community_desc", commObj.getString("about"));
					tempMap.put("community_id", commObj.getInt("communityId") + "");
					tempMap.put("community_object_id", commObj.getObjectId());
					// Rows are appended to whatever the list already holds; this path does not
					// clear it first.
					community.communities.add(tempMap);
				}

				// The title is shown only when the search text is empty, so any search result
				// hides it.
				if (community.searchText.equals("")) {
					community.titleView
							.setVisibility(View.VISIBLE);
				} else
					community.titleView.setVisibility(View.GONE);
				// A new adapter is built and set on each result instead of notifying the old one.
				community.adapter = new CommunityListAdapter(community);

				community.communityList.setAdapter(community.adapter);

				if (progressDialog != null
						&& progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

			} else {
				// Clearing here removes rows from an earlier result, so the empty-state message is
				// not shown over stale entries.
				community.communities.clear();
				community.adapter = new CommunityListAdapter(community);
				community.communityList.setAdapter(community.adapter);
				community.noRecordView.setText("No records found");
				community.noRecordView.setVisibility(View.VISIBLE);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

		} else {
			Log.e(ListCommunity.TAG,"Error in getting community list :" + e.getMessage());
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		
	}
}
