/*
 * Starts the next page load when scrolling stops with the last row of the English list in view.
 */
package com.nortazo.tab;

import android.widget.AbsListView;

/**
 * Custom OnScrollListener class which triggers reload task when end of list is reached
 */

class EnglishTabScrollListener implements AbsListView.OnScrollListener {
	final Knowledgetabenglish activity;

	EnglishTabScrollListener(Knowledgetabenglish aActivity) {
		this.activity = aActivity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		int currentItem = activity.faqList.getCount();
		
		// scrollState 0 is SCROLL_STATE_IDLE. With 20 rows, the last visible position must reach
		// 19. resumable is cleared before reloadData, so further idle events during the load start
		// nothing; EnglishPostListTask sets it again.
		if (scrollState == 0
				&& activity.faqList.getLastVisiblePosition() >= currentItem - 1
				&& activity.resumable) {
			activity.resumable = false;
			activity.reloadData();
		}
		
	}
	

}
