/*
 * Feeds the ExamArticle list view from its articleList, one row per map, showing the "title" and
 * "add_date" entries; each row gets its own ExamArticleItemClickListener bound to that row's
 * position, so a tap reads articleList at click time.
 */
package com.nortazo.tab;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortazo.radiant.R;

public class ExamArticleAdapter extends BaseAdapter {
	/**
	 * Holds the most recently built row; getView overwrites it on every call.
	 */
	View currentView = null;
	final ExamArticle article;

	public ExamArticleAdapter(ExamArticle article, Activity parent) {
		super();
		this.article = article;
	}

	@Override
	public int getCount() {

		return article.articleList.size();
	}

	@Override
	public Object getItem(int position) {
		return article.articleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is never reused.
		currentView = article.getLayoutInflater().inflate(R.layout.listitem, parent, false);
		TextView title = (TextView) currentView.findViewById(R.id.itemcontent);
		TextView date = (TextView) currentView.findViewById(R.id.itemdate);
		title.setText(article.articleList.get(position).get("title"));
		date.setText(article.articleList.get(position)
				.get("add_date"));
		currentView.setOnClickListener(new ExamArticleItemClickListener(this, position));
		return currentView;
	}

}
