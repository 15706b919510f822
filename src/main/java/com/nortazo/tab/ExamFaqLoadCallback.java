/*
 * Receives the query result for ExamFaq, keeps rows of type "faq" as string maps in faqItems, and
 * either sets a new ExamFaqAdapter on faqList or shows the no-record view. After any successful
 * query it passes examId with "faq" to ReadDateStore.setReadDate. An error skips that step and
 * only shows the no-record view and hides progress.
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

class ExamFaqLoadCallback implements FindCallback<ParseObject> {
	final ExamFaq faq;

	ExamFaqLoadCallback(ExamFaq faq) {
		this.faq = faq;
	}

	@Override
	public void done(List<ParseObject> notiList, ParseException e) {
		if (e == null) {
			Log.d("ExamFaq", "list size :" + notiList.size());
			if (notiList.size() > 0) {
				// Only a non-empty result replaces faqItems; an empty one keeps the previous rows.
				faq.faqItems.clear();
				for (ParseObject object : notiList) {
					if (object.getString("type").equals("faq")) {
						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put("id",
								new StringBuilder(String.valueOf(object
										.getInt("contentId"))).toString());
						hashMap.put("title", object.getString("title"));
						hashMap.put("content",
								object.getString("description"));
						hashMap.put("add_date", object.getString("date"));
						hashMap.put("url", object.getString("contentURL"));
						faq.faqItems.add(hashMap);
					}
				}
				if (faq.faqItems.size() > 0) {
					faq.faqAdapter = new ExamFaqAdapter(faq, faq.getParent());
					faq.faqList.setAdapter(faq.faqAdapter);
				} else {
					faq.noRecord.setVisibility(View.VISIBLE);
				}
				// This branch hides the FAQ badge but, unlike the empty branch below, leaves
				// isActive, progressDialog and progressMore as they are.
				ExamTabActivity.faqCountView.setVisibility(View.GONE);
			} else {
				Log.d("ExamFaq", "No records found");
				ExamTabActivity.faqCountView.setVisibility(View.GONE);
				// isActive is cleared only when the query returns no rows at all.
				faq.isActive = false;
				faq.noRecord.setVisibility(View.VISIBLE);
				if (faq.progressDialog != null && faq.progressDialog.isShowing())
					faq.progressDialog.dismiss();
				faq.progressMore.setVisibility(View.GONE);
			}
			ReadDateStore readDateStore = new ReadDateStore(faq);
			readDateStore.setReadDate(faq.examId, "faq");
		} else {
			Log.e("ExamFaq", "Error : " + e.getMessage());
			faq.noRecord.setVisibility(View.VISIBLE);
			if (faq.progressDialog != null && faq.progressDialog.isShowing())
				faq.progressDialog.dismiss();
			faq.progressMore.setVisibility(View.GONE);
		}

	}
}
