/*
 * Opens the EduPost screen when a row is tapped. It passes the post id, object id and type from
 * the row's map, along with the list's tag, community id and ebook flag. It also names
 * EduPostListActivity as the source screen and plays the forward slide animation.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.R;

class PostClickListener implements View.OnClickListener {
	private final int position;
	final EduPostListAdapter adapter;

	PostClickListener(EduPostListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		Intent myIntent = new Intent(adapter.activity,
				EduPost.class);
		myIntent.putExtra("post_id", (String) adapter.activity.posts.get(
				position).get("post_id"));

		// Title and description are sent as empty strings rather than the row's values.
		myIntent.putExtra("post_title", "");
		myIntent.putExtra("post_desc", "");
		myIntent.putExtra("tag", adapter.activity.tag);
		myIntent.putExtra("community_id", adapter.activity.communityId);
		myIntent.putExtra("activity", EduPostListActivity.class.getSimpleName());
		myIntent.putExtra("ebook", adapter.activity.ebookAvailable);
		myIntent.putExtra("post_object_id", (String) adapter.activity.posts
				.get(position).get("post_object_id"));
		myIntent.putExtra("post_type", (String) adapter.activity.posts
				.get(position).get("post_type"));
		adapter.activity.startActivity(myIntent);
		adapter.activity.overridePendingTransition(R.anim.slide_for_in,
				R.anim.slide_for_out);

	}
}
