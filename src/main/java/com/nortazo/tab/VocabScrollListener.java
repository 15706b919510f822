/*
 * Requests more vocabulary rows when scrolling stops at the end of the list.
 */
package com.nortazo.tab;

import android.widget.AbsListView;

class VocabScrollListener implements AbsListView.OnScrollListener {
	final EngVocab activity;

	VocabScrollListener(EngVocab activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int threshold = 1;
		int count = activity.listView.getCount();
		// Load the next page once scrolling stops at the end of the list
		if (scrollState == SCROLL_STATE_IDLE) {
			if (activity.listView.getLastVisiblePosition() >= count
					- threshold) {
				if (activity.firstLoad) {
					// The flag is cleared before reloading so further idle events wait until
					// firstLoad is set true again. With 40 rows, a last visible position of 39 (40
					// - 1) triggers the reload.
					activity.firstLoad = false;
					activity.reloadData();
				}
			}
		}
	}
	
}
