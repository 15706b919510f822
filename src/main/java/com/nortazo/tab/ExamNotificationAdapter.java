/*
 * Supplies the rows of the exam notification list. The count and the items come straight from the
 * owner's notificationItems list, each row shows a map's title and add_date, and each row gets its
 * own click listener bound to its position.
 */
package com.nortazo.tab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortazo.radiant.R;

public class ExamNotificationAdapter extends BaseAdapter {
	Examnotification owner;
	View currentView = null;

	public ExamNotificationAdapter(Examnotification owner, Activity parent) {
		super();
		this.owner = owner;
	}

	@Override
	public int getCount() {

		return owner.notificationItems.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.notificationItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every call inflates a new listitem view, so the row shows the item at this position as
		// it stands when the view is requested.
		currentView = owner.getLayoutInflater().inflate(R.layout.listitem, null);

		TextView contentView = (TextView) currentView.findViewById(R.id.itemcontent);
		TextView dateView = (TextView) currentView.findViewById(R.id.itemdate);

		contentView.setText(owner.notificationItems.get(position).get("title"));
		dateView.setText(owner.notificationItems.get(position).get("add_date"));

		currentView.setOnClickListener(new ExamNotificationItemClickListener(this, position));

		return currentView;
	}

}
