/*
 * Shows the Notification screen's alertItems, one map of strings per row, in a list. Each row gets
 * title, description, right title and date text, plus a click listener holding its position. The
 * maps come from NotificationLoadCallback, which writes the same keys read here. A question item
 * whose status is expired has its right title replaced by a gray "Expired".
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class NotificationAdapter extends BaseAdapter {
	final Notification notification;
	private LayoutInflater inflater = null;
	private Activity activity;
	/**
	 * Last row built by getView; replaced on every call.
	 */
	View currentRow = null;

	public NotificationAdapter(Notification notification, Activity activity) {
		super();
		this.notification = notification;
		this.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return notification.alertItems.size();
	}

	@Override
	public Object getItem(int position) {
		return notification.alertItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new alert_row_item view is inflated for every position; the recycled convertView is
		// not reused.
		currentRow = notification.getLayoutInflater().inflate(
				R.layout.alert_row_item, null);
		TextView tvTitle = (TextView) currentRow.findViewById(R.id.tvTitle);
		TextView tvDescription = (TextView) currentRow
				.findViewById(R.id.tvDescription);
		TextView tvAddRightTitle = (TextView) currentRow
				.findViewById(R.id.tvRightTitle);
		TextView tvAddDate = (TextView) currentRow.findViewById(R.id.tvAddDate);

		tvDescription.setText(notification.alertItems.get(position).get(
				"description"));
		tvAddRightTitle.setText(notification.alertItems.get(position).get(
				"right_title"));
		tvTitle.setText(notification.alertItems.get(position).get("title"));
		tvAddDate.setText(notification.alertItems.get(position)
				.get("create_date"));
		// The type is compared first, so status is only read for "ques" items; this runs after the
		// right title was set, so it replaces the server text.
		if (notification.alertItems.get(position).get("type").equals("ques")
				&& notification.alertItems.get(position).get("status")
						.equals("expired")) {
			tvAddRightTitle.setTextColor(notification.getResources().getColor(
					android.R.color.darker_gray));
			tvAddRightTitle.setText("Expired");
		}
		Log.d("Notification",
				new StringBuilder(String.valueOf(notification.alertItems
						.get(position).get("right_title"))).append(" :")
						.toString());
		// NotificationRowClickListener reads the same position from alertItems to decide where the
		// tap leads.
		currentRow.setOnClickListener(new NotificationRowClickListener(this,
				position));
		return currentRow;
	}

}
