/*
 * Loads more community members when scrolling of the member list comes to rest at its end.
 * isLoading is shared with the list and is cleared before the load starts, so further idle events
 * start nothing while it stays false.
 */
package com.nortazo.edublog;

import android.view.View;
import android.widget.AbsListView;

class CommunityMemberScrollListener implements AbsListView.OnScrollListener {

	final CommunityMemberList list;

	CommunityMemberScrollListener(CommunityMemberList list) {
		this.list = list;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int threshold = 1;

		int count = list.userList.getCount();

		if (scrollState == SCROLL_STATE_IDLE) {
			// With threshold 1 and 20 rows, the check passes once the last visible position is 19
			// or more.
			if (list.userList.getLastVisiblePosition() >= count - threshold) {
				if (this.list.isLoading == true) {
					// load the next page of members
					this.list.isLoading = false;
					this.list.progressMoreLayout.setVisibility(View.VISIBLE);
					this.list.delayedLoad();
					this.list.refreshList();

				}
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
