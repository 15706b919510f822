/*
 * Shows the list returned by AppState.getEvents() when the adapter is built; EnglishPostListTask
 * adds pages to AppState.getEvents() and then notifies this adapter. Each row shows a post's
 * "title" and "add_date" and carries an EnglishTabItemClickListener that holds the row position.
 */
package com.nortazo.tab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortazo.classes.AppState;
import com.nortazo.radiant.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter listing the posts shown in Knowledgetabenglish.
 */
public class EnglishTabAdapter extends BaseAdapter {

	View itemView = null;
	LayoutInflater inflater = null;
	ArrayList<HashMap<String, String>> items;
	private Activity activity;
	final Knowledgetabenglish tab;

	public EnglishTabAdapter(Knowledgetabenglish aTab, Activity activity) {
		tab = aTab;
		this.activity = activity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is fetched once here; getCount, getItem and getView all use this reference, and
		// the click listener reads it too.
		this.items = AppState.getEvents();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View contentView, ViewGroup pparent) {

		// A new row is inflated on every call and contentView is not reused. Rows are built with
		// the activity's own inflater rather than the one stored above.
		this.itemView = tab.getLayoutInflater().inflate(R.layout.listitem,
				null);
		TextView content = (TextView) itemView
				.findViewById(R.id.itemcontent);
		TextView date = (TextView) itemView.findViewById(R.id.itemdate);

		content.setText(items.get(position).get("title"));
		date.setText(items.get(position).get("add_date"));
        itemView.setOnClickListener(new EnglishTabItemClickListener(this, position));

		return itemView;
	}

}
