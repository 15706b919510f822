package com.nortazo.radiant;

import android.widget.AbsListView;

/**
 * Loads the next page of users when the list stops scrolling with its last row visible.
 */
class UserListScrollListener implements AbsListView.OnScrollListener {
	final UserList list;

	UserListScrollListener(UserList list) {
		this.list = list;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE
				&& list.userListView.getLastVisiblePosition() >= list.userListView.getCount() - 1
				&& list.canLoadMore) {
			list.loadNextPage();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
