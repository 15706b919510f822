/*
 * Receives the query result for ExamArticle, keeps rows whose "type" is "article", copies each
 * into a string map in articleList and attaches a new ExamArticleAdapter to the list view. On any
 * successful query, empty or not, it hides the article badge, clears the progress views and passes
 * launchSource with "article" to ReadDateStore.setReadDate. On error it only hides progress and
 * shows the no-record view.
 */
package com.nortazo.tab;

import android.util.Log;
import android.view.View;

import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.util.ReadDateStore;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.HashMap;
import java.util.List;

class ExamArticleLoadCallback implements FindCallback<ParseObject> {
	final ExamArticle article;

	ExamArticleLoadCallback(ExamArticle article) {
		this.article = article;
	}

	@Override
	public void done(List<ParseObject> artList, ParseException e) {
		if (e == null) {
			Log.d("ExamArticle", "list size :" + artList.size());
			// An empty result leaves articleList as it was; only a non-empty one replaces it.
			if (artList.size() > 0) {
				article.articleList.clear();
				for (ParseObject object : artList) {
					if (object.getString("type").equals("article")) {
						HashMap<String, String> hashMap = new HashMap<String, String>();
						// contentId is an int stored as its decimal string, e.g. 42 becomes "42",
						// which the item click listener sends as the "id" extra.
						hashMap.put("id",
								new StringBuilder(String.valueOf(object
										.getInt("contentId"))).toString());
						hashMap.put("title", object.getString("title"));
						hashMap.put("content",
								object.getString("description"));
						hashMap.put("add_date", object.getString("date"));
						hashMap.put("url", object.getString("contentURL"));
						article.articleList.add(hashMap);
					}
				}
				// The result may hold only other types, so the list can still be empty here; e.g.
				// three "faq" rows give zero articles and show the no-record view.
				if (article.articleList.size() > 0) {
					article.loader = new ExamArticleAdapter(article, article
							.getParent());
					article.listView.setAdapter(article.loader);
				} else {
					article.noRecordView.setVisibility(View.VISIBLE);
				}
				ExamTabActivity.articleCountView.setVisibility(View.GONE);
				article.firstLoad = false;
				if (article.progressDialog != null && article.progressDialog.isShowing())
					article.progressDialog.dismiss();
				article.progressLayout.setVisibility(View.GONE);
			} else {
				Log.d("ExamArticle", "No records found");
				ExamTabActivity.articleCountView.setVisibility(View.GONE);
				article.firstLoad = false;
				article.noRecordView.setVisibility(View.VISIBLE);
				if (article.progressDialog != null && article.progressDialog.isShowing())
					article.progressDialog.dismiss();
				article.progressLayout.setVisibility(View.GONE);
			}
			ReadDateStore readDateStore = new ReadDateStore(article);
			readDateStore.setReadDate(article.launchSource, "article");
		} else {
			Log.e("ExamArticle", "Error : " + e.getMessage());
			if (article.progressDialog != null && article.progressDialog.isShowing())
				article.progressDialog.dismiss();
			article.progressLayout.setVisibility(View.GONE);
			article.noRecordView.setVisibility(View.VISIBLE);
		}

	}
}
