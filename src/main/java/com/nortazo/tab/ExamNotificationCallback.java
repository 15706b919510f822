/*
 * Handles the answer to a Parse content query for the exam notification screen. Rows of type
 * notification become string maps in the owner's notificationItems. The callback then binds the
 * list, adds a footer, or shows the no-record view. It writes directly to the owner's fields and
 * to the static count view of ExamTabActivity, and it hides that badge whenever the query
 * succeeds.
 */
package com.nortazo.tab;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.radiant.R;
import com.nortazo.util.ReadDateStore;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.HashMap;
import java.util.List;

class ExamNotificationCallback implements FindCallback<ParseObject> {
	Examnotification owner;
	
	ExamNotificationCallback(Examnotification owner) {
		this.owner = owner;
	}

	@Override
	public void done(List<ParseObject> postList, ParseException e) {
		if (e == null) {
			Log.d("ExamNotification", "list size :" + postList.size());
			if (postList.size() > 0) {
				// Old items are dropped only when the new result has rows, so an empty result
				// keeps what is already listed.
				owner.notificationItems.clear();
				for (ParseObject hashmap : postList) {

					// Rows of any other type are skipped, and contentId is stored as text, so 42
					// becomes "42".
					if (hashmap.getString("type").equals("notification")) {
						HashMap<String, String> map;
						map = new HashMap<String, String>();
						map.put("id", (hashmap.getInt("contentId") + ""));
						map.put("title", hashmap.getString("title"));
						map.put("content", hashmap.getString("description"));
						map.put("add_date", hashmap.getString("date"));
						map.put("url", hashmap.getString("contentURL"));
						owner.notificationItems.add(map);
					}
				}

				if (owner.notificationItems.size() > 0) {

					owner.notificationAdapter = new ExamNotificationAdapter(owner, owner.getParent());
					owner.faqList.setAdapter(owner.notificationAdapter);
				} else {
					owner.noRecord.setVisibility(View.VISIBLE);
				}
				ExamTabActivity.notificationCountView.setVisibility(
						View.GONE);
			} else {
				Log.d("ExamNotification", "No records found");
				ExamTabActivity.notificationCountView
						.setVisibility(View.GONE);
				owner.isActive = false;
				if (owner.notificationItems.size() > 0) {

					System.out.println("footerrrrr");
					// An empty result with items already listed adds a footer below them; the null
					// data and the false flag keep the footer from acting as a selectable list
					// item.
					ViewGroup footer = (ViewGroup) owner.getLayoutInflater().inflate(R.layout.footer_layout, owner.faqList, false);
					owner.faqList.addFooterView(footer, null, false);

					// A counter of zero binds a new adapter; otherwise the existing adapter is
					// told that its data changed.
					if (owner.counter == 0) {
						owner.notificationAdapter = new ExamNotificationAdapter(owner, owner);
						owner.faqList.setAdapter(owner.notificationAdapter);						
					} else {
						owner.notificationAdapter.notifyDataSetChanged();
					}
				} else {
					owner.noRecord.setVisibility(View.VISIBLE);
				}
				if (owner.progressDialog != null && owner.progressDialog.isShowing())
					owner.progressDialog.dismiss();
				owner.progressMore.setVisibility(View.GONE);
			}
			
			// The read date is stored after every successful query, empty or not. A failed query
			// shows the no-record view instead.
			new ReadDateStore(owner).setReadDate(owner.searchId, "notification");

		} else {
			Log.e("ExamNotification", "Error : " + e.getMessage());
			owner.noRecord.setVisibility(View.VISIBLE);
			if (owner.progressDialog != null && owner.progressDialog.isShowing())
				owner.progressDialog.dismiss();
			owner.progressMore.setVisibility(View.GONE);
		}
	}
}
