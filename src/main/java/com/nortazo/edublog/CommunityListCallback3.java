/*
 * Handles the community list query used when choosing where a post goes: it closes the progress
 * dialog, fills PublishPost's parallel categories and communityIds lists, and opens the category
 * picker.
 */
package com.nortazo.edublog;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class CommunityListCallback3 implements FindCallback<ParseObject> {

	private final ProgressDialog progressDialog;
	final PublishPost post;

	CommunityListCallback3(PublishPost post, ProgressDialog progressDialog) {
		this.post = post;
		this.progressDialog = progressDialog;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void done(List<ParseObject> communities, ParseException e) {

		if (e == null) {
			Log.d(PublishPost.TAG, "community size :" + communities.size());
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// An empty result keeps the previous lists and only shows a toast.
			if (communities.size() > 0) {
				post.categories.clear();
				post.communityIds.clear();
				// Both lists are cleared and filled together, so index i of categories names the
				// id at index i of communityIds, which CommunitySelectListener relies on.
				for (ParseObject parseObject : communities) {
					post.categories.add(parseObject.getString("tag"));
					// The int id is stored as a string, e.g. 7 becomes "7".
					post.communityIds.add(parseObject.getInt("communityId")
							+ "");
				}

				post.showCategoryDialog();
			} else {
				Log.d(PublishPost.TAG, "No records found");
				Toast.makeText(post, "No group found", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Log.e(PublishPost.TAG, "Error in getting community list :" + e.getMessage());
			e.printStackTrace();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

	}

}
