/*
 * Finishes a leave-community delete for the My Community screen. It dismisses the progress dialog
 * first; on success it decrements the group's member count in the background, removes the row at
 * the screen's stored position and refreshes both adapters. On failure it logs and shows a toast.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.widget.Toast;

import com.merge.list.adapter.CommentListAdapter;
import com.parse.DeleteCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

class LeaveCommunityCallback implements DeleteCallback {

	final MyCommunity community;

	LeaveCommunityCallback(MyCommunity myCommunity) {
		this.community = myCommunity;
	}

	@Override
	public void done(ParseException e) {
		if (community.progressDialog != null
				&& community.progressDialog.isShowing()) {
			community.progressDialog.dismiss();
		}
		if (e == null) {
			Log.d(MyCommunity.TAG, "user left this community.");
			// The group is referenced by object id without a fetch. The row must still sit at
			// community.position, so this read comes before the remove below.
			ParseObject groupObj = ParseObject.createWithoutData("groups",
					(String) community.myCommunities.get(community.position).get("community_object_id"));
			// increment sends a change of -1 to the counter rather than a fixed new value.
			groupObj.increment("countMembers", -1);
			// A background save. A failed decrement is only logged, and the row is still
			// removed.
			groupObj.saveInBackground(new SaveCallback() {
				@Override
				public void done(ParseException e1) {
					if (e1 != null) {
						Log.e(MyCommunity.TAG, "Error in decrement community count :" + e1.getMessage());
						e1.printStackTrace();
					}
				}
			});
			community.myCommunities.remove(community.position);

			// Both adapters are notified because the list view shows the merged adapter that wraps
			// listAdapter. The cast relies on the list view holding the CommentListAdapter that
			// MyCommunityQueryCallback installs.
			community.listAdapter.notifyDataSetChanged();
			((CommentListAdapter) community.listView.getAdapter())
					.notifyDataSetChanged();
		} else {
			Log.e(MyCommunity.TAG, "Error in leaving  community :" + e.getMessage());
			Toast.makeText(community.getActivity(),
					"Something went wrong... Please try again",
					Toast.LENGTH_SHORT).show();
		}
	}
}
