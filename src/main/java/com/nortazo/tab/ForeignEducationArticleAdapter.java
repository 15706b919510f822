/*
 * Adapter that shows ForeignEducationArticle's dataList as one row per map, with its title and
 * add_date. The count and the items read the owner's list live, and row ids are simply the
 * positions.
 */
package com.nortazo.tab;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortazo.radiant.R;

public class ForeignEducationArticleAdapter extends BaseAdapter {
	ForeignEducationArticle owner;
	View currentView = null;

	public ForeignEducationArticleAdapter(ForeignEducationArticle owner,
			Activity parent) {
		super();
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.dataList.size();
	}

	@Override
	public Object getItem(int position) {

		return owner.dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflating against the parent with attach set to false gives the row the list's layout
		// parameters without adding it; the list adds the returned view itself.
		currentView = owner.getLayoutInflater().inflate(R.layout.listitem,
				parent, false);

		TextView contentView = (TextView) currentView
				.findViewById(R.id.itemcontent);
		TextView dateView = (TextView) currentView.findViewById(R.id.itemdate);

		contentView.setText(owner.dataList.get(position).get("title"));
		dateView.setText(owner.dataList.get(position).get("add_date"));

		currentView
				.setOnClickListener(new ForeignEducationArticleItemClickListener(
						this, position));

		return currentView;
	}
}
