/*
 * Handles the back, previous and next buttons of a CurrentAffairView that pages through articles
 * held in AppState. It uses the jobs list for categories CA_HIN and GK_HIN and the events list
 * otherwise. Previous and next move view.position, render that item's HTML content into webView
 * with images through HtmlImageGetter, scroll to the top and update the "n of count" label. When
 * next reaches the last loaded item, it starts a CurrentAffairLoadTask that appends to the same
 * AppState list, or it hides next once enabled is false.
 */
package com.nortazo.radiant;

import android.text.Html;
import android.util.Log;
import android.view.View;

import com.nortazo.classes.AppState;
import com.nortazo.classes.HtmlImageGetter;

class CurrentAffairClickListener implements View.OnClickListener {

	final CurrentAffairView	view;

	CurrentAffairClickListener(CurrentAffairView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_photo:
			this.view.onBackPressed();
			break;
		case R.id.previous:
			Log.d(CurrentAffairView.TAG, "previous button clicked :position=" + view.position);
			// Stepping back always leaves a later item, so next is shown again.
			view.nextButton.setVisibility(View.VISIBLE);
			if (view.category.equals("CA_HIN") || view.category.equals("GK_HIN")) {

				// count is re-read on each press because load tasks keep appending to this list.
				view.count = AppState.getJobs().size();

				if (view.count > 0 && view.position > 0) {

					// The label is set before the decrement, so it shows the 1-based index of the
					// item now displayed, of the items loaded. From position 3, it shows "3 of ..."
					// and position becomes 2.
					view.positionInfo.setText(view.position + " of " + view.count);
					view.position--;
					view.contentScroll.scrollTo(0, 0);
					final String content = AppState.getJobs().get(view.position).get("content");

					view.webView.setText(view.trimTrailingNewlines(Html.fromHtml(content, new HtmlImageGetter(view.webView, view), null)));

				}

			} else {
				view.count = AppState.getEvents().size();
				if (view.count > 0 && view.position > 0) {

					view.positionInfo.setText(view.position + " of " + view.count);
					view.position--;
					view.contentScroll.scrollTo(0, 0);

					final String content = AppState.getEvents().get(view.position).get("content");
					view.webView.setText(view.trimTrailingNewlines(Html.fromHtml(content, new HtmlImageGetter(view.webView, view), null)));

				}
			}

			// Previous is hidden at the first item, e.g. after moving from 1 to 0.
			if (view.position == 0) {
				view.previousButton.setVisibility(View.GONE);
			}

			break;
		case R.id.next:
			// position is incremented before the bounds check, and an overshoot is pulled back to
			// the last index below.
			view.position++;

			Log.d(CurrentAffairView.TAG, "next button clicked: position=" + view.position);

			view.previousButton.setVisibility(View.VISIBLE);

			if (view.category.equals("CA_HIN") || view.category.equals("GK_HIN")) {
				view.count = AppState.getJobs().size();

				if (view.position >= view.count) {
					Log.d(CurrentAffairView.TAG, "position greater than list size");

					// With 24 items, position 24 goes back to 23 and next is hidden.
					view.position = AppState.getJobs().size() - 1;

					view.nextButton.setVisibility(View.GONE);

				} else if (view.count > view.position) {
					Log.d(CurrentAffairView.TAG, "list size greater than position");

					view.contentScroll.scrollTo(0, 0);

					// update texts on the page
					final String content = AppState.getJobs().get(view.position).get("content");
					view.webView.setText(view.trimTrailingNewlines(Html.fromHtml(content, new HtmlImageGetter(view.webView, view), null)));

					// With 20 items loaded, reaching position 19 asks for the next page. enabled
					// false means an earlier load ended paging.
					if (view.position == AppState.getJobs().size() - 1) {
						// at the last loaded item, load another page if more data is available
						Log.d(CurrentAffairView.TAG, "position 1 less than listsize call ws to fetch new data");
						if (view.enabled) {

							// The task only extends the list; it does not redraw the item now
							// shown.
							new CurrentAffairLoadTask(view).execute();
						} else {
							view.nextButton.setVisibility(View.GONE);
						}
					}
				}

			} else {
				view.count = AppState.getEvents().size();

				if (view.position >= view.count) {
					Log.d(CurrentAffairView.TAG, "position greater than list size");

					view.position = AppState.getEvents().size() - 1;

					view.nextButton.setVisibility(View.GONE);

				} else if (view.count > view.position) {
					Log.d(CurrentAffairView.TAG, "list size greater than position");

					view.contentScroll.scrollTo(0, 0);

					// update texts on the page
					final String content = AppState.getEvents().get(view.position).get("content");
					view.webView.setText(view.trimTrailingNewlines(Html.fromHtml(content, new HtmlImageGetter(view.webView, view), null)));

					if (view.position == AppState.getEvents().size() - 1) {
						// at the last loaded item, load another page if more data is available
						Log.d(CurrentAffairView.TAG, "position 1 less than listsize call ws to fetch new data");
						if (view.enabled) {

							new CurrentAffairLoadTask(view).execute();
						} else {
							view.nextButton.setVisibility(View.GONE);
						}
					}
				}
			}
			// 1-based label of the item shown, of the items loaded: position 4 of 24 shows "5 of 24".
			view.positionInfo.setText((view.position + 1) + " of " + view.count);
			break;

		}

	}

}
