/*
 * Handles a tap on a row's upvote area: the first tap calls activity.upvotePost and raises the
 * shown count at once, and later taps do nothing.
 */
package com.nortazo.edublog;

import android.view.View;

class UpvoteClickListener implements View.OnClickListener {
	private final int position;
	final EduPostListAdapter adapter;

	UpvoteClickListener(EduPostListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Only rows whose upvote_flag is still "0" react; setting it to "1" below blocks repeat
		// taps.
		if (adapter.activity.posts.get(position).get("upvote_flag")
				.equals("0")) {
			adapter.activity.position = position;

			// save post upvote
			adapter.activity.upvotePost();

			int upvote = Integer.parseInt(adapter.activity.posts
					.get(adapter.activity.position).get("upvote_count"));

			// One is added to the parsed count before it becomes text, so "5" becomes "6".
			String upvoteStr = upvote + +(1) + "";

			// update on list immediately and in background upvote post
			adapter.activity.posts.get(adapter.activity.position).put(
					"upvote_count", upvoteStr);

			adapter.activity.posts.get(adapter.activity.position).put(
					"upvote_flag", "1");

			adapter.activity.adapter.notifyDataSetChanged();
		}
	}
}
