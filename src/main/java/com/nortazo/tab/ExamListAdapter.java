/*
 * Builds rows for the ExamList test list from examItems. Each row shows the name, question count,
 * minutes, the first line of the description and a recharge badge, and rows whose rank is not "0"
 * get highlight styling. Each row gets an ExamListItemClickListener for its position.
 */
package com.nortazo.tab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortazo.radiant.R;

public class ExamListAdapter extends BaseAdapter {

	View currentView = null;
	final ExamList list;

	public ExamListAdapter(ExamList list, Activity parent) {
		super();
		this.list = list;
	}

	@Override
	public int getCount() {

		return list.examItems.size();
	}

	@Override
	public Object getItem(int position) {
		return list.examItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		currentView = list.getLayoutInflater().inflate(R.layout.testlistitem, null);
		TextView tname = (TextView) currentView.findViewById(R.id.testname);
		TextView tques = (TextView) currentView.findViewById(R.id.totalquestion);
		TextView tminute = (TextView) currentView.findViewById(R.id.totaltime);
		TextView texpaln = (TextView) currentView.findViewById(R.id.explaination);
		TextView tvTestRechargeValue = (TextView) currentView.findViewById(R.id.tvTestRechargeValue);

		// The badge shows only for a real amount: null, empty, the text "null" and "0" all hide
		// it, while "50" shows "50".
		if (list.examItems.get(position).get("recharge_amount") != null && !list.examItems.get(position).get("recharge_amount").equals("") && !list.examItems.get(position).get("recharge_amount").equals("null")  && !list.examItems.get(position).get("recharge_amount").equals("0"))
		{
			tvTestRechargeValue.setVisibility(View.VISIBLE);
			tvTestRechargeValue.setText(list.examItems.get(position).get("recharge_amount"));
		}
        else
        	{tvTestRechargeValue.setVisibility(View.GONE);}

		tname.setText(list.examItems.get(position).get("test_name"));
		// Counts are shown as stored text with a suffix, e.g. total_ques "20" reads "20 Question".
		tques.setText(list.examItems.get(position).get("total_ques")+ " Question");
		tminute.setText(list.examItems.get(position).get("total_time")+ " Minutes");
		// Only the text before the first newline is shown, e.g. "Reading\nPart 2" shows "Reading";
		// a first line of "Language Convention" hides the description.
		texpaln.setText(list.examItems.get(position).get("test_desc").split("\n")[0]);
		if(list.examItems.get(position).get("test_desc").split("\n")[0].equals("Language Convention")){
			texpaln.setVisibility(View.GONE);
		}else{
			texpaln.setVisibility(View.VISIBLE);
		}
		// Any rank other than "0" paints the name and badge in the highlight colour and adds the
		// icon; every row is freshly inflated, so no else branch is needed to undo this.
		if (!list.examItems.get(position).get("rank").equals("0")) {
			tname.setTextColor(Color.parseColor("#3FA53F"));
			tvTestRechargeValue.setTextColor(Color.parseColor("#3FA53F"));
			tvTestRechargeValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ru_icon, 0, 0, 0); tvTestRechargeValue.setCompoundDrawablePadding(2);
		}
		currentView.setOnClickListener(new ExamListItemClickListener(this,position));
		return currentView;
	}

}
