/*
 * Opens UserProfile for the post's owner. It passes postOwnerId as user_id, postNote as
 * user_object_id, the tag and community id, and isJob as isAdmin, then plays a forward slide
 * transition.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.R;
import com.nortazo.radiant.UserProfile;

class EduPostUserProfileClickListener implements View.OnClickListener {

	final EduPost post;

	EduPostUserProfileClickListener(EduPost post) {
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.post, UserProfile.class);
		intent.putExtra("user_id", post.postOwnerId);
		intent.putExtra("user_object_id", post.postNote);
		intent.putExtra("tag", post.tag);
		intent.putExtra("community_id", post.communityId);
		intent.putExtra("isAdmin", post.isJob);
		post.startActivity(intent);
		post.overridePendingTransition(R.anim.slide_for_in,
				R.anim.slide_for_out);
	}
}
