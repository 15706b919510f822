/*
 * Leaves a post once the save that marks it deleted succeeds: it confirms with a toast, returns to
 * EduPostListActivity and finishes this screen. On failure it only logs, and the screen stays.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.nortazo.radiant.R;
import com.parse.ParseException;
import com.parse.SaveCallback;

class PostDeleteCallback implements SaveCallback {

	final EduPost post;

	PostDeleteCallback(EduPost post) {
		this.post = post;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {
			Log.d("EduPost", "update status delete for this post.");
			Toast.makeText(this.post, "This post has been deleted",
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(post,
					EduPostListActivity.class);
			intent.putExtra("tag", post.tag);
			intent.putExtra("community_id", post.communityId);
			intent.putExtra("activity", post.activityName);
			// If the list activity is already in the back stack, CLEAR_TOP closes the screens
			// above it, including this deleted post, instead of stacking a new list.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			post.startActivity(intent);
			post.finish();
			this.post.overridePendingTransition(R.anim.slide_back_in,
					R.anim.slide_back_out);

		} else {
			Log.e("EduPost", "Error in updating delete status :" + e.getMessage());
		}
	}
}
