/*
 * Opens the full-screen image screen for one comment's attached image, reading the URL from
 * post.comments at the position captured when the row was built.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.view.View;

class CommentImageClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final int position;
	CommentImageClickListener(CommentAdapter commentadapter, int pos) {
		adapter = commentadapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(adapter.post, FullScreenImage.class);
		intent.putExtra("img", adapter.post.comments
				.get(position).get("comment_image"));
		adapter.post.startActivity(intent);
		
	}

}
