/*
 * Opens the UserProfile screen for the author of the tapped row. It passes the map's user_id and
 * user_object_id together with the list's tag and community id, then plays the forward slide
 * animation.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.R;
import com.nortazo.radiant.UserProfile;

class UserProfileClickListener2 implements View.OnClickListener {
	private final int position;
	final EduPostListAdapter adapter;

	UserProfileClickListener2(EduPostListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// Open UserProfile.class
		Intent intent = new Intent(adapter.activity, UserProfile.class);
		// Pass user id and object id to the profile screen
		intent.putExtra("user_id", adapter.activity.posts.get(position).get(
				"user_id"));
		intent.putExtra("user_object_id",
				adapter.activity.posts.get(position).get("user_object_id"));
		intent.putExtra("tag", adapter.activity.tag);
		intent.putExtra("community_id", adapter.activity.communityId);
		// The activity's refreshFlag is what is sent as the isAdmin extra.
		intent.putExtra("isAdmin", adapter.activity.refreshFlag);
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.slide_for_in,
				R.anim.slide_for_out);

	}
}
