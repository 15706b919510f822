/*
 * Starts loading the next page of posts when the user stops scrolling near the bottom of the list.
 * Apart from the scroll-state check, the listener takes no part in scrolling.
 */
package com.nortazo.edublog;

import android.view.View;
import android.widget.AbsListView;

class PostListScrollListener implements AbsListView.OnScrollListener {
    final EduPostListActivity activity;

    PostListScrollListener(EduPostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // For a ListView, getCount includes any header and footer views, such as the no-more-posts
        // footer.
        int loadedItems = activity.blogList.getCount();
        int lastInScreen = activity.blogList.getLastVisiblePosition();
        // Load the next page once scrolling stops near the end of the list
        if (scrollState == SCROLL_STATE_IDLE && lastInScreen >= loadedItems - 2 && activity.initialFlag) {
            activity.initialFlag = false;
            activity.refreshArrow.setVisibility(View.VISIBLE);
            activity.scheduleLoad();
            activity.checkNetworkAndLoad();
        }
    }
}
