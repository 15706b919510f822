/*
 * Opens the Content screen for one exam notification row, passing the row's id, the owner's
 * current centerText as the title and ExamNotification as the source name, then plays the forward
 * slide.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.Content;
import com.nortazo.radiant.R;

class ExamNotificationItemClickListener implements View.OnClickListener {
	ExamNotificationAdapter adapter;
	private final int position;

	ExamNotificationItemClickListener(ExamNotificationAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.owner, Content.class);
		// The position is fixed when the row is built, and the list is read only at click time.
		intent.putExtra("id", adapter.owner.notificationItems.get(position).get("id"));
		intent.putExtra("info_title", adapter.owner.centerText
				.getText().toString());
		intent.putExtra("activity", "ExamNotification");
		adapter.owner.startActivity(intent);
		adapter.owner.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
	}
}
