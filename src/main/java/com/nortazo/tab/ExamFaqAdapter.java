/*
 * Feeds the ExamFaq list view from faqItems, one row per map with its "title" and "add_date", and
 * binds an ExamFaqItemClickListener to each row's position so that a tap reads faqItems at click
 * time.
 */
package com.nortazo.tab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortazo.radiant.R;

public class ExamFaqAdapter extends BaseAdapter {

	/**
	 * Last row built by getView; it is replaced on every call.
	 */
	View currentView = null;
	final ExamFaq faq;

	public ExamFaqAdapter(ExamFaq faq, Activity parent) {
		super();
		this.faq = faq;
	}

	@Override
	public int getCount() {
		return faq.faqItems.size();
	}
	@Override
	public Object getItem(int position) {
		return faq.faqItems.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row with no parent and does not reuse convertView.
		currentView = faq.getLayoutInflater().inflate(R.layout.listitem, null);
		TextView title = (TextView) currentView.findViewById(R.id.itemcontent);
		TextView date = (TextView) currentView.findViewById(R.id.itemdate);
		title.setText(faq.faqItems.get(position).get("title"));
		date.setText(faq.faqItems.get(position).get("add_date"));
		currentView.setOnClickListener(new ExamFaqItemClickListener(this,
				position));
		return currentView;
	}

}
