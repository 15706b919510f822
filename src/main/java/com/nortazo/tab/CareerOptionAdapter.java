/*
 * Adapts CareerOption.optionList, a list of string maps, to a list view. Each row shows the map's
 * "title" and "add_date" values and gets an OpenContentClickListener holding this adapter and the
 * row position. Count and items are read from the list on every call, so after the list changes
 * the owner must call notifyDataSetChanged for rows to follow.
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

public class CareerOptionAdapter extends BaseAdapter
{
	/**
	 * Holds the row built by the latest getView call; each call overwrites it.
	 */
	View itemView = null;
	LayoutInflater inflater = null;
	private Activity activity;
	final CareerOption careerOption;

	public CareerOptionAdapter( CareerOption aCareerOption,Activity activity)
	{
		this.careerOption =aCareerOption;
		this.activity = activity;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return careerOption.optionList.size();
	}

	@Override
	public Object getItem(int position) {
		return careerOption.optionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an id names a different entry once earlier
		// entries are removed.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View contentView, ViewGroup pparent)
	{

		// A new row is inflated on every call and the recycled contentView is never reused, so
		// scrolling builds fresh views; with a null parent the row's root layout params are not
		// taken from the list.
		this.itemView = this.careerOption.getActivity().getLayoutInflater().inflate(R.layout.listitem, null);
		TextView content = (TextView)itemView.findViewById(R.id.itemcontent);
		TextView date = (TextView)itemView.findViewById(R.id.itemdate);
		content.setText(this.careerOption.optionList.get(position).get("title"));
		date.setText(this.careerOption.optionList.get(position).get("add_date"));
		itemView.setOnClickListener(new OpenContentClickListener(this,position));

		return itemView;
	}
	
	
}
