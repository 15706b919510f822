/*
 * Finishes saving a community join. On success it adds the row's numeric community id to the
 * joined set, removes the row from the visible list and refreshes the adapter. On failure it logs
 * and shows a toast, and the progress dialog is dismissed in both cases.
 */
package com.nortazo.edublog;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class CommunityJoinCallback implements SaveCallback {

	private final ProgressDialog progressDialog;
	final ListCommunity community;

	CommunityJoinCallback(ListCommunity listCommunity, ProgressDialog progressDialog) {
		community = listCommunity;
		this.progressDialog=progressDialog;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			Log.d(ListCommunity.TAG, "Community successfully joined.");
			// The row is found through selectedIndex, which the add listener sets. It must be read
			// before the remove below shifts the list; community_id was built from getInt, so
			// parseInt gets digits.
			community.joinedGroups
			.add(Integer.parseInt((String) community.communities
					.get(community.selectedIndex).get("community_id")));					
			community.communities.remove(community.selectedIndex);
			community.adapter.notifyDataSetChanged();
			community.fromMyCommunity =true;
		} else {
			Log.e(ListCommunity.TAG, "Error in joining community :" + e.getMessage());
			Toast.makeText(community,
					"Something went wrong, Please try again ...",
					Toast.LENGTH_SHORT).show();
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
