/*
 * Hides the member list screen's refresh arrow when run. Being a Runnable, it can be queued to run
 * later.
 */
package com.nortazo.edublog;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final CommunityMemberList activity;

    HideProgressRunnable(CommunityMemberList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.arrowRefreshView.setVisibility(View.GONE);
    }
}
