package com.nortazo.edublog;

import android.view.View;
import android.widget.AbsListView;

/**
 * Loads the next page when scrolling stops with the last item in view.
 */
class InfiniteScrollListener implements AbsListView.OnScrollListener {
	final EduPostListForPublish activity;

	InfiniteScrollListener(EduPostListForPublish activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The list's count includes header and footer views, so an added footer counts as the last
		// item.
		int count = activity.blogList.getCount();

		// Do only we reach the bottom of the list
		if (scrollState == SCROLL_STATE_IDLE
				&& activity.blogList.getLastVisiblePosition() >= count - 1) {
			// Do only initialFlag is true

			if (activity.initialFlag) {
				// Cleared before loading so that repeated idle events cannot start a second load.
				// It is set again only when a page arrives with posts.
				activity.initialFlag = false;
				// Load the next page of posts
				activity.refreshArrow.setVisibility(View.VISIBLE);
				activity.scheduleLoad();
				activity.checkNetworkAndLoad();
			}

		}

	}
}
