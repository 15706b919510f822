package com.nortazo.edublog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link a draft post row shows in txtPostUrl.
 */
class AreaOfInterestItemListener implements View.OnClickListener {
	final EduPostListAdapter2 adapter;
	private final PostViewHolder holder;

	AreaOfInterestItemListener(EduPostListAdapter2 adapter, PostViewHolder holder) {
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
