/*
 * Adapts the activity's itemList to list rows that show each entry's "title" and "add_date", with
 * a VocabItemClickListener bound to each row's position. The list is read live, so appending
 * entries and then calling notifyDataSetChanged shows them.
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

import com.nortazo.radiant.R;

public class VocabAdapter extends BaseAdapter {

	final EngVocab activity;
	View currentView = null;
	private Activity context;
	LayoutInflater inflater = null;

	public VocabAdapter(EngVocab activity, Activity context) {
		this.activity = activity;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return activity.itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each call inflates a fresh row through the activity's own inflater with no parent and
		// ignores convertView; currentView keeps only the row built last.
		currentView = activity.getLayoutInflater().inflate(R.layout.listitem, null);
		TextView txtContent = (TextView) currentView
				.findViewById(R.id.itemcontent);
		TextView txtDate = (TextView) currentView
				.findViewById(R.id.itemdate);

		txtContent.setText(activity.itemList.get(position).get("title"));
		txtDate.setText(activity.itemList.get(position).get(
				"add_date"));

		currentView.setOnClickListener(new VocabItemClickListener(this, position));

		return currentView;
	}
}
