/*
 * Starts the post upvote, raises the shown like count by one at once, and makes the like layout
 * unclickable so it cannot be tapped again.
 */
package com.nortazo.edublog;

import android.view.View;

class EduPostUpvoteClickListener implements View.OnClickListener {

	final EduPost post;

	EduPostUpvoteClickListener(EduPost post) {
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		this.post.upvotePost(this.post.likeCountView);
		this.post.likeCountView
				.setText(""
						+ (this.post.likeCount = this.post.likeCount + 1));
		this.post.likeLayout.setClickable(false);
	}

}
