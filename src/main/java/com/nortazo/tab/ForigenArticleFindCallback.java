/*
 * Loads ForigenArticle's dataList from a Parse query result, keeping rows of type article. It
 * binds a new adapter to the article list and hides the article count badge on ForgienduTabHost.
 */
package com.nortazo.tab;

import android.util.Log;
import android.view.View;

import com.nortazo.radiant.ForgienduTabHost;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

class ForigenArticleFindCallback implements FindCallback<ParseObject> {
	ForigenArticle activity;
	
	ForigenArticleFindCallback(ForigenArticle activity) {
		this.activity =activity;
	}

	@Override
	public void done(List<ParseObject> postList, ParseException e) {
		// Every answer, rows or error, closes the loading dialog.
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		if (e == null) {
			Log.d(ForigenArticle.TAG, "list size :" + postList.size());
			if (postList.size() > 0) {
				// Only a non-empty result clears and rebuilds the list; an empty one leaves the
				// current rows and the badge as they are.
				activity.dataList.clear();
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				SimpleDateFormat newdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				for (ParseObject hashmap : postList) {
					Log.d(ForigenArticle.TAG, "In for loop");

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
					// This runs once per row, article or not, so three rows with one article bind
					// three adapters in turn, the last over the one-item list.
					activity.adapter = new ForigenArticleAdapter(activity,
							activity.getActivity());
					activity.articleList.setAdapter(activity.adapter);
					ForgienduTabHost.articleCount.setVisibility(View.GONE);
				}
			}
		} else {
			// An error is only logged; the dialog was already closed above.
			Log.e(ForigenArticle.TAG, "Error : " + e.getMessage());
		}
	}
}
