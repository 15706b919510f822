/*
 * Loads the next ContentList page when scrolling stops with the last row visible. enabled lets
 * only one load run at a time: it is cleared here before loadMoreContent and set again by the load
 * task.
 */
package com.nortazo.radiant;

import android.widget.AbsListView;

class ContentListScrollListener implements AbsListView.OnScrollListener {
	final ContentList list;

	ContentListScrollListener(ContentList list) {
		
		this.list = list;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int currentCount = list.faqList.getCount();
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (list.faqList.getLastVisiblePosition() >= currentCount - 1) {
				if (list.enabled) {
					list.enabled = false;
					list.loadMoreContent();
				}

			}

		}

	}

}
