/*
 * Handles each ExamList query result. Rows of type "test" become string maps in examItems for
 * ExamListAdapter, while "faq", "article" and "notification" rows are only counted as new against
 * the cached timestamps faqCache, articleCache and notificationCache. The three counts feed the
 * badge views on ExamTabActivity. The adapter is created on the first callback and refreshed on
 * later ones, with counterH counting how many times done has run.
 */
package com.nortazo.tab;

import android.util.Log;
import android.view.View;

import com.nortazo.radiant.ExamTabActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

class ExamListLoadCallback implements FindCallback<ParseObject> {
	final ExamList list;

	ExamListLoadCallback(ExamList list) {
		this.list = list;
	}

	@Override
	public void done(List<ParseObject> testList, ParseException e) {
		
		// Incremented before the error check, so failed callbacks also count; e.g. a failed first
		// call sends the next success down the counterH == 2 path.
		++list.counterH;
		
		if (e == null) {
			Log.d("ExamList", "list size :" + testList.size());
			// An empty result skips everything below, leaving examItems, the counters, the badges
			// and the progress dialog as they were.
			if (testList.size() > 0) {
				list.examItems.clear();
				list.counterE = 0;
				list.counterG = 0;
				list.counterF = 0;
				// Row dates use day-month-year while the cached values carry a full timestamp, so
				// each side needs its own format.
				SimpleDateFormat sqlDateFormat = new SimpleDateFormat(
						"dd-MM-yyyy");
				SimpleDateFormat currentDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				for (ParseObject object : testList) {
					if (object.getString("type").equals("test")) {
						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put(
								"test_id",
								new StringBuilder(String.valueOf(object
										.getInt("contentId"))).toString());
						hashMap.put("test_name", object.getString("title"));
						hashMap.put("total_ques",
								object.getString("reserveCount1"));
						hashMap.put("total_time",
								object.getString("reserveCount2"));
						hashMap.put("test_instruction", "");
						hashMap.put("test_desc",
								object.getString("description"));
						hashMap.put("rank", new StringBuilder(String.valueOf(object
								.getInt("readFlag"))).toString());
						hashMap.put("recharge_amount",
								object.getString("rechargeAmount"));
						list.examItems.add(hashMap);
					}
					if (object.getString("type").equals("faq")) {
						String dateString = object.getString("date");
						try {
							// An empty cache counts every faq row; otherwise a row counts only if
							// its date is strictly after the cache, e.g. three faq rows with an
							// empty cache give counterE 3.
							if (list.faqCache.isEmpty()) {
								list.counterE = list.counterE + 1;
							} else {
								Date compareDate = sqlDateFormat
										.parse(dateString);
								Date currentDate = currentDateFormat
										.parse(list.faqCache);

								if (compareDate.after(currentDate)) {
									list.counterE = list.counterE + 1;
								}
							}
						} catch (java.text.ParseException e1) {
							// An unparsable row date or cache value is printed and that row is not
							// counted.
							e1.printStackTrace();
						}
					}
					if (object.getString("type").equals("article")) {
						String dateString = object.getString("date");
						try {
							
							if (list.articleCache.isEmpty()) {
								list.counterF = list.counterF + 1;
							} else {
								Date compareDate = sqlDateFormat
										.parse(dateString);
								Date currentDate = currentDateFormat
										.parse(list.articleCache);
								if (compareDate.after(currentDate)) {
									list.counterF = list.counterF + 1;
								}
							}
						} catch (java.text.ParseException e1) {
							e1.printStackTrace();
						}
					}
					if (object.getString("type").equals("notification")) {
						String dateString = object.getString("date");
						try {
							if (list.notificationCache.isEmpty()) {
								list.counterG = list.counterG + 1;

							} else
							{
								Date compareDate = sqlDateFormat
										.parse(dateString);
								Date currentDate = currentDateFormat
										.parse(list.notificationCache);
								if (compareDate.after(currentDate)) {
									list.counterG = list.counterG + 1;
								}
							}
						} catch (java.text.ParseException e1) {
							e1.printStackTrace();
						}
					}
				}
				
				// The first callback always installs a new adapter; later ones call
				// notifyDataSetChanged on the existing adapter, since examItems was refilled in
				// place, or create an adapter if none exists yet.
				if(list.counterH == 1)
				{
					Log.v("ExamList","testlist load from cache");
					list.examAdapter = new ExamListAdapter(list, list.getParent());
					list.examList.setAdapter(list.examAdapter);
				}
				else if(list.examAdapter != null)
				{
					Log.v("ExamList","testlist fetched from network refresh the adapter"); 
					list.examAdapter.notifyDataSetChanged();
				}
				else
				{
					Log.v("ExamList","testlist load from network");
					list.examAdapter = new ExamListAdapter(list, list.getParent());
					list.examList.setAdapter(list.examAdapter);
				}
				
				Log.v("ExamList", new StringBuilder(String.valueOf(list.counterF)).append(" ").append(list.counterE).append(" ").append(list.counterG).toString());
				ExamTabActivity.articleCountView.setText(new StringBuilder(String.valueOf(list.counterF)).toString());
				ExamTabActivity.faqCountView.setText(new StringBuilder(String.valueOf(list.counterE)).toString());
				ExamTabActivity.notificationCountView.setText(new StringBuilder(String.valueOf(list.counterG)).toString());

				// Each badge is hidden at zero, e.g. counterF 0 hides the article badge even
				// though its text was set to "0" above.
				if (list.counterF != 0)
					ExamTabActivity.articleCountView.setVisibility(View.VISIBLE);
				else 
					ExamTabActivity.articleCountView.setVisibility(View.GONE);

				if (list.counterE != 0)
					ExamTabActivity.faqCountView.setVisibility(View.VISIBLE);
				else 
					ExamTabActivity.faqCountView.setVisibility(View.GONE);

				if (list.counterG != 0)
					ExamTabActivity.notificationCountView
							.setVisibility(View.VISIBLE);
				else 
					ExamTabActivity.notificationCountView.setVisibility(View.GONE);
				/* close the progress bar dialog, if open */
				if(list.progressDialog != null && list.progressDialog.isShowing())
					list.progressDialog.dismiss();			    					
			}
		} else {
			// On error the dialog is closed only after the first callback, so a failure on the
			// first call leaves it showing.
			Log.e("ExamList", "Error : " + e.getMessage());
			/* close the progress bar dialog, if open */
			if(list.counterH > 1 && list.progressDialog != null && list.progressDialog.isShowing())
				list.progressDialog.dismiss();			    					
		}
	}
}
