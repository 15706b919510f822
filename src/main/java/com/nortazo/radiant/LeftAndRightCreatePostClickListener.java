/*
 * Opens CreateEduPost from the LeftAndRightActivity's create-post button with a blank set of
 * extras. Tag, community, title, description, image and video are empty, post_id is "0",
 * is_group_admin is false, and "LeftAndRightActivity" is named as the caller.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.nortazo.edublog.CreateEduPost;

class LeftAndRightCreatePostClickListener implements OnClickListener {

	final LeftAndRightActivity activity;

	LeftAndRightCreatePostClickListener(LeftAndRightActivity activity) {
		this.activity = activity;
	}

	/****** Create Post On click *******/
	@Override
	public void onClick(View v) {

		Log.d(LeftAndRightActivity.TAG, "Create Post btn clicked");

		Intent in = new Intent(activity, CreateEduPost.class);
		in.putExtra("tag", "");
		in.putExtra("community_id", "");
		in.putExtra("community_object_id", "");
		in.putExtra("post_id", "0");
		in.putExtra("post_title", "");
		in.putExtra("post_desc", "");
		in.putExtra("activity", "LeftAndRightActivity");
		in.putExtra("is_group_admin", false);
		in.putExtra("post_image", "");
		in.putExtra("video_url", "");

		// The intent carries ACTION_VIEW as well as the explicit CreateEduPost class; the explicit
		// class decides which activity starts.
		in.setAction(Intent.ACTION_VIEW);
		activity.startActivity(in);
		activity.overridePendingTransition(R.anim.slide_for_in,
				R.anim.slide_for_out);
	}
}
