/*
 * Hides the post list screen's refresh arrow when run. Being a Runnable, it can be queued to run
 * later.
 */
package com.nortazo.edublog;

import android.view.View;

class HideLoaderRunnable implements Runnable {
    final EduPostListActivity activity;

    HideLoaderRunnable(EduPostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshArrow.setVisibility(View.GONE);
    }
}
