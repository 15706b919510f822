/*
 * Runnable that hides the refresh arrow of EduPostListForPublish, the arrow the scroll listener
 * shows while the next page loads.
 */
package com.nortazo.edublog;

import android.view.View;

class HideProgressRunnable2 implements Runnable {
	final EduPostListForPublish activity;

	HideProgressRunnable2(EduPostListForPublish activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshArrow.setVisibility(View.GONE);

	}
}
