/*
 * Adapts the fragment's optionList to list rows that show each item's "title" and "add_date". The
 * list is read live on every call, so after optionList changes, notifyDataSetChanged is enough to
 * redraw. Each row gets its own ContentItemClickListener bound to that row's position.
 */
package com.nortazo.tab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortazo.radiant.R;

class ContentListAdapter extends BaseAdapter {

	final ContentListFragment fragment;
	View currentView = null;
	private Context context;

	public ContentListAdapter(ContentListFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public int getCount() {
		return fragment.optionList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.optionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call without reusing convertView; currentView only keeps
		// the row built last.
		currentView = fragment.getActivity().getLayoutInflater().inflate(R.layout.listitem, parent, false);
		TextView txtContent = (TextView) currentView
				.findViewById(R.id.itemcontent);
		TextView txtDate = (TextView) currentView
				.findViewById(R.id.itemdate);

		txtContent.setText(fragment.optionList.get(position).get(
				"title"));
		txtDate.setText(fragment.optionList.get(position).get(
				"add_date"));
		
		currentView.setOnClickListener(new ContentItemClickListener(this, position));
		return currentView;
	}
}
