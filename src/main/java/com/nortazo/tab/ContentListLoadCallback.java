/*
 * Receives the result of a Parse query for content items and loads it into the fragment's list. On
 * success it counts the response in pageNumber, replaces optionList with the returned objects as
 * string maps, then installs a new ContentListAdapter or refreshes the existing one, and closes
 * the loading dialog. On failure it logs the message and closes the dialog except in the
 * cache-miss case.
 */
package com.nortazo.tab;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.HashMap;
import java.util.List;

class ContentListLoadCallback implements FindCallback<ParseObject> {

	final ContentListFragment fragment;

	ContentListLoadCallback(ContentListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void done(List<ParseObject> listContent, ParseException exception) {
		if (exception == null) {
			Log.d("ContentList", "list size :" + listContent.size());
			// pageNumber rises on every successful response, even an empty one, and is read below
			// to tell the first counted response from later ones.
			++fragment.pageNumber;
			// An empty result keeps the rows already shown, because optionList is cleared only
			// when replacement items arrived.
			if (listContent.size() > 0) {
				fragment.optionList.clear();
				for (ParseObject content : listContent) {
					HashMap<String, String> item = new HashMap<String, String>();
					// contentId is stored as text, so 42 becomes "42".
					item.put("id", "" + content.getInt("contentId"));
					item.put("title", content.getString("title"));
					item.put("content",
							content.getString("description"));
					item.put("add_date", content.getString("date"));
					item.put("url", content.getString("contentURL"));
					fragment.optionList.add(item);
				}
				if (fragment.pageNumber == 1) {
					Log.v("ContentList", "list load from cache");
					fragment.adapter = new ContentListAdapter(
							fragment, fragment.getActivity());
					fragment.listView.setAdapter(fragment.adapter);
				} else {
					if (fragment.adapter != null) {
						Log.v("ContentList",
								"list fetched from network refresh the adapter");
						fragment.adapter.notifyDataSetChanged();
					} else {
						Log.v("ContentList", "list load from network");
						fragment.adapter = new ContentListAdapter(
								fragment, fragment.getActivity());
						fragment.listView.setAdapter(fragment.adapter);						
					}
				}
			}
			if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
				fragment.loadingDialog.dismiss();
			}
		} else {
			Log.e("ContentList",
					"Error : " + exception.getMessage());
			// Only a cache miss before any successful response leaves the loading dialog showing.
			if (fragment.pageNumber > 1 || exception.getCode() != ParseException.CACHE_MISS) {
				if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
					fragment.loadingDialog.dismiss();
				}
			}
		}
	}
	
	
}
