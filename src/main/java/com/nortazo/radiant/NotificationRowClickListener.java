/*
 * Opens the screen that matches a tapped notification's type: "omr" goes to Omr, "url" to
 * WebArticle and "text" to Desciption. Each receives the item's target value and the title
 * "Notification", with a forward slide animation. Any other type does nothing.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.nortazo.tab.WebArticle;

class NotificationRowClickListener implements View.OnClickListener {
	final NotificationAdapter adapter;
	/**
	 * Index into notification.alertItems, fixed when getView built the row.
	 */
	private final int position;

	NotificationRowClickListener(NotificationAdapter adapter,
			int position_from_adapter) {
		this.adapter = adapter;
		this.position = position_from_adapter;
	}

	@Override
	public void onClick(View v) {
		String type = adapter.notification.alertItems.get(position).get("type");
		Log.d("Notification", new StringBuilder(String.valueOf(type))
				.toString());

		switch (type) {
		case "omr":
			Intent intent1 = new Intent(adapter.notification, Omr.class);
			// Omr reads the target under the key omrUrl, while the other two screens receive it
			// under url.
			intent1.putExtra("omrUrl", adapter.notification.alertItems
					.get(position).get("target"));
			intent1.putExtra("info_title", "Notification");
			adapter.notification.startActivity(intent1);
			adapter.notification.overridePendingTransition(R.anim.slide_for_in,
					R.anim.slide_for_out);
			break;
		case "url":
			Intent intent2 = new Intent(adapter.notification, WebArticle.class);
			intent2.putExtra("url", adapter.notification.alertItems
					.get(position).get("target"));
			intent2.putExtra("info_title", "Notification");
			adapter.notification.startActivity(intent2);
			adapter.notification.overridePendingTransition(R.anim.slide_for_in,
					R.anim.slide_for_out);
			break;
		case "text":
			Intent intent3 = new Intent(adapter.notification, Desciption.class);
			intent3.putExtra("url", adapter.notification.alertItems
					.get(position).get("target"));
			intent3.putExtra("info_title", "Notification");
			adapter.notification.startActivity(intent3);
			adapter.notification.overridePendingTransition(R.anim.slide_for_in,
					R.anim.slide_for_out);
			break;
		// Types other than the three above are ignored without any feedback.
		default:
			break;
		}
	}
}
