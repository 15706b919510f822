/*
 * Handles each Parse query result for ForigenFaq. Rows of type faq fill dataList. Faq, article and
 * notification rows dated after the matching last-seen time are counted into scrollOffset,
 * visibleCount and totalCount. Those counts become the three badges on ForgienduTabHost, and each
 * badge shows only when its count is nonzero. A network result refreshes the existing adapter, so
 * that path relies on an adapter already being bound.
 */
package com.nortazo.tab;

import android.util.Log;
import android.view.View;

import com.nortazo.radiant.ForgienduTabHost;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

class ForigenFaqFindCallback implements FindCallback<ParseObject> {
	ForigenFaq activity;
	private final ParseQuery query;
	
	ForigenFaqFindCallback(ForigenFaq activity, ParseQuery query) {
		this.activity = activity;
		this.query=query;
	}

	@Override
	public void done(List<ParseObject> postList, ParseException e) {
		// This is counted on every answer, success or failure; the error branch uses it to tell
		// the first answer from later ones.
		activity.itemCount++;
		if (e == null) {
			Log.d(ForigenFaq.TAG, "list size :" + postList.size());
			if (postList.size() > 0) {
				activity.dataList.clear();
				// The three counters restart only for a non-empty result, so an empty one keeps
				// the last badge values.
				activity.scrollOffset = 0;
				activity.totalCount = 0;
				activity.visibleCount = 0;
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				SimpleDateFormat newdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				for (ParseObject hashmap : postList) {
					Log.d(ForigenFaq.TAG, "In for loop");
					if (hashmap.getString("type").equals("faq")) {
						HashMap<String, String> map;
						map = new HashMap<String, String>();
						map.put("id", (hashmap.getInt("contentId") + ""));
						map.put("title", hashmap.getString("title"));
						map.put("content", hashmap.getString("description"));
						map.put("add_date", hashmap.getString("date"));
						map.put("url", hashmap.getString("contentURL"));
						activity.dataList.add(map);
						String date = hashmap.getString("date");
						try {
							// With no last-seen time, every faq counts as new. Otherwise the row
							// date, read as day-month-year at midnight, must be strictly after the
							// stored full timestamp, so a row dated the same day as a later
							// last-seen time is not counted.
							if (activity.lastFaqTime.isEmpty()) {
								activity.scrollOffset++;
							} else {
								if (sdf.parse(date).after(
										newdf.parse(activity.lastFaqTime))) {
									activity.scrollOffset++;
								}
							}
						} catch (java.text.ParseException e1) {
							// A date in either string that fails to parse is printed and not
							// counted, but the faq row stays in dataList.
							e1.printStackTrace();
						}

					}
					if (hashmap.getString("type").equals("article")) {
						String date = hashmap.getString("date");
						try {
							if (activity.lastArticleTime.isEmpty()) {
								activity.visibleCount++;
							} else {
								if (sdf.parse(date).after(
										newdf.parse(activity.lastArticleTime))) {
									activity.visibleCount++;
								}
							}
						} catch (java.text.ParseException e1) {
							e1.printStackTrace();
						}

					}
					if (hashmap.getString("type").equals("notification")) {
						String date = hashmap.getString("date");
						try {
							if (activity.lastNotificationTime.isEmpty()) {
								activity.totalCount++;
							} else {
								if (sdf.parse(date).after(
										newdf.parse(activity.lastNotificationTime))) {
									activity.totalCount++;
								}
							}
						} catch (java.text.ParseException e1) {
							e1.printStackTrace();
						}
					}

				}
				// A cached result binds a new adapter, and a network result notifies the existing
				// one.
				if (query.hasCachedResult()) {
					Log.v(ForigenFaq.TAG, "postlist fetched from cache");
					activity.adapter = new ForigenFaqAdapter(activity, activity.getActivity());
					activity.faqList.setAdapter(activity.adapter);
					
				} else {
					Log.v(ForigenFaq.TAG, "postlist fetched from network");
					activity.adapter.notifyDataSetChanged();
				}
				
				Log.v(ForigenFaq.TAG, "Count :" + activity.scrollOffset + " " + activity.visibleCount + " " + activity.totalCount);

				ForgienduTabHost.articleCount.setText(activity.visibleCount + "");
				ForgienduTabHost.faqCount.setText(activity.scrollOffset + "");
				ForgienduTabHost.notificationCount.setText(activity.totalCount + "");
				if (activity.visibleCount != 0) {
					ForgienduTabHost.articleCount.setVisibility(View.VISIBLE);
				} else {
					ForgienduTabHost.articleCount.setVisibility(View.GONE);
				}
				if (activity.scrollOffset != 0) {
					ForgienduTabHost.faqCount.setVisibility(View.VISIBLE);
				} else {
					ForgienduTabHost.faqCount.setVisibility(View.GONE);
				}
				if (activity.totalCount != 0) {
					ForgienduTabHost.notificationCount.setVisibility(View.VISIBLE);
				} else {
					ForgienduTabHost.notificationCount.setVisibility(View.GONE);
				}
				
				if(activity.progressDialog!=null){
				if(activity.progressDialog.isShowing())
					activity.progressDialog.dismiss();
				}
			} else if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
		} else {
			Log.e(ForigenFaq.TAG, "Error : " + e.getMessage());
			// On error the dialog closes only from the second answer on; a first answer that
			// fails, with itemCount at one, leaves it showing.
			if(activity.itemCount>1 && activity.progressDialog!=null){
				if(activity.progressDialog.isShowing())
					activity.progressDialog.dismiss();
			}
		}
	}
}
