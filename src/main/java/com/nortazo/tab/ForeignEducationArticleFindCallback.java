/*
 * Fills ForeignEducationArticle's dataList from a Parse query result, keeping only rows of type
 * article, and binds a new adapter to the list when any rows remain.
 */
package com.nortazo.tab;

import android.util.Log;
import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.HashMap;
import java.util.List;

class ForeignEducationArticleFindCallback implements FindCallback<ParseObject> {
	ForeignEducationArticle activity;
	
	ForeignEducationArticleFindCallback(ForeignEducationArticle activity) {
		this.activity =activity;
	}

	@Override
	public void done(List<ParseObject> postList, ParseException e) {
		if (e == null) {
			Log.d(ForeignEducationArticle.TAG, "list size :" + postList.size());
			if (postList.size() > 0) {
				// The list is cleared only for a non-empty result; if none of the rows is an
				// article, the emptied list leaves the no-record text shown.
				activity.dataList.clear();

				for (ParseObject hashmap : postList) {

					if (hashmap.getString("type").equals("article")) {
						HashMap<String, String> map;
						map = new HashMap<String, String>();
						map.put("id", (hashmap.getInt("contentId") + ""));
						map.put("title", hashmap.getString("title"));
						map.put("content", hashmap.getString("description"));
						map.put("add_date", hashmap.getString("date"));
						map.put("url", hashmap.getString("contentURL"));
						activity.dataList.add(map);
					}
				}
				if (activity.dataList.size() > 0) {
					activity.adapter = new ForeignEducationArticleAdapter(
							activity, activity.getParent());
					activity.faqList.setAdapter(activity.adapter);
				} else {
					activity.noRecordText.setVisibility(View.VISIBLE);
				}

			} else {
				Log.d(ForeignEducationArticle.TAG, "No records found");
				// An empty result clears the activity's flag and hides the progressMore view,
				// besides showing the no-record text.
				activity.flag = false;
				activity.noRecordText.setVisibility(View.VISIBLE);
				activity.progressMore.setVisibility(View.GONE);
			}
		} else {
			// A failed query is only logged; the views keep their current state.
			Log.e(ForeignEducationArticle.TAG, "Error : " + e.getMessage());
		}
	}

}
