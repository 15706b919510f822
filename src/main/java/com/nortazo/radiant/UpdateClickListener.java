package com.nortazo.radiant;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of this app so the user can install the new version.
 */
class UpdateClickListener implements View.OnClickListener {
	final Update update;

	UpdateClickListener(Update update) {
		this.update = update;
	}

	@Override
	public void onClick(View v) {
		Intent market = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + update.getPackageName()));
		update.startActivity(market);
	}
}
