/*
 * Feeds ContentList's items to a list view, one map per row. Each row shows the map's title and
 * add_date and gets a click listener bound to its position.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class ContentListAdapter extends BaseAdapter {

	final ContentList	contentList;
	/**
	 * Holds the row built by the latest getView call; each call overwrites it.
	 */
	View				currentItemView	= null;

	public ContentListAdapter(ContentList l, Context context) {
		super();
		this.contentList = l;
	}

	@Override
	public int getCount() {
		return contentList.items.size();
	}

	@Override
	public Object getItem(int position) {
		return contentList.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not used, so no row view is
		// reused.
		currentItemView = contentList.getLayoutInflater().inflate(R.layout.listitem, parent, false);
		TextView mainInfo = (TextView) currentItemView.findViewById(R.id.itemcontent);
		TextView dateInfo = (TextView) currentItemView.findViewById(R.id.itemdate);
		mainInfo.setText(contentList.items.get(position).get("title"));
		dateInfo.setText(contentList.items.get(position).get("add_date"));
		currentItemView.setOnClickListener(new ContentListItemClickListener(this, position));
		return currentItemView;
	}
}
