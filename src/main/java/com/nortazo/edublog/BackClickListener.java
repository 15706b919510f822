/*
 * Handles clicks for EduPostListForPublish: only a view with id ibBack acts, running the
 * activity's back handling, and any other id is ignored.
 */
package com.nortazo.edublog;

import android.view.View;

import com.nortazo.radiant.R;

class BackClickListener implements View.OnClickListener {
	final EduPostListForPublish activity;

	BackClickListener(EduPostListForPublish activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBack:
			activity.onBackPressed();
			break;
		default:
			break;
		}

	}
}
