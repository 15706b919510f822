/*
 * Starts the next load of the Hindi list when scrolling stops with the last row in view.
 */
package com.nortazo.tab;

import android.widget.AbsListView;

class HindiTabScrollListener implements AbsListView.OnScrollListener {
    final Knowledgetabhindi activity;

    HindiTabScrollListener(Knowledgetabhindi aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        int currentItem = activity.faqList.getCount();

        // scrollState 0 is SCROLL_STATE_IDLE, and with 20 rows the last visible position must
        // reach 19. hasMore is cleared before reloadFaqs, so further idle events during the load
        // start nothing.
        if (scrollState == 0
                && activity.faqList.getLastVisiblePosition() >= currentItem - 1
                && activity.hasMore) {
            activity.hasMore = false;
            activity.reloadFaqs();
        }

    }


}
