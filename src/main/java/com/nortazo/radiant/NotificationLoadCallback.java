/*
 * Receives the Parse query result for the Notification screen, turns each ParseObject into a map
 * of strings and appends it to alertItems, then attaches a new NotificationAdapter to faqListView.
 * On error nothing is added. In both cases an open progress dialog is dismissed.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

class NotificationLoadCallback implements FindCallback<ParseObject> {
	final Notification notification;

	NotificationLoadCallback(Notification notification) {
		this.notification = notification;
	}

	@Override
	public void done(List<ParseObject> parseObjectList, ParseException e) {
		if (e == null) {
			Log.d("Notification", "parse data loading complete");
			// Rows are appended, not cleared first, so a second successful load keeps the earlier
			// rows.
			for (int i = 0; i < parseObjectList.size(); i++) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("title", parseObjectList.get(i).getString("title"));
				hashMap.put("description", parseObjectList.get(i).getString("description"));
				hashMap.put("target", parseObjectList.get(i).getString("target"));
				// The server field rightTitle is stored under right_title, the key
				// NotificationAdapter reads.
				hashMap.put("right_title", parseObjectList.get(i).getString("rightTitle"));
				hashMap.put("type", parseObjectList.get(i).getString("type"));
				hashMap.put("status", parseObjectList.get(i).getString("status"));
				// createdAt is formatted as yyyy-MM-dd using the device's default time zone.
				String requiredDate = new SimpleDateFormat("yyyy-MM-dd")
						.format(parseObjectList.get(i).getCreatedAt());
				hashMap.put("create_date", requiredDate);
				System.out.println("hoooooo");
				notification.alertItems.add(hashMap);

			}
			NotificationAdapter adapter = new NotificationAdapter(notification,
					notification);
			notification.faqListView.setAdapter(adapter);

		} else {
			Log.d("Notification", "Unable to load alerts.");
		}
		if (notification.progressDialog != null
				&& notification.progressDialog.isShowing()) {
			notification.progressDialog.dismiss();
		}
	}
}
