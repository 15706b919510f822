package com.nortazo.edublog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link a post row shows in txtPostUrl.
 */
class PostUrlClickListener implements View.OnClickListener {
	final EduPostListAdapter adapter;
	private final EduPostViewHolder holder;

	PostUrlClickListener(EduPostListAdapter adapter, EduPostViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(holder.postUrl.getText().toString()));
		adapter.activity.startActivity(intent);
	}
}
