/*
 * Adapts QuizList's list of test maps into rows of the test list. It reads list.tests directly, so
 * count, items and views reflect its current contents. Each row shows the name, question count,
 * time, first line of the description and an optional recharge amount. Taken tests are coloured
 * green, and each row gets its own TestItemClickListener for its position.
 */
package com.nortazo.quiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortazo.radiant.R;

public class TestListAdapter extends BaseAdapter {
	final QuizList list;
	View itemView = null;
	private Activity activity;

	public TestListAdapter(QuizList list, Activity a) {
		super();
		this.list = list;
		activity = a;
	}

	@Override
	public int getCount() {
		return this.list.tests.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.list.tests.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		// A new row is inflated on every call and convertView is not reused, so nothing from an
		// earlier row carries over, such as the green colour.
		itemView = this.list.getLayoutInflater().inflate(R.layout.testlistitem, null);
		TextView testname = (TextView) itemView.findViewById(R.id.testname);

		TextView question = (TextView) itemView.findViewById(R.id.totalquestion);
		TextView time = (TextView) itemView.findViewById(R.id.totaltime);
		TextView exaplination = (TextView) itemView.findViewById(R.id.explaination);
		TextView testRechargeValue = (TextView) itemView.findViewById(R.id.tvTestRechargeValue);

		// The label is hidden for the text "null", an empty string or "0", and otherwise shows the
		// raw amount.
		if (this.list.tests.get(arg0).get("recharge_amount").equals(null) || this.list.tests.get(arg0).get("recharge_amount").equals("null") || this.list.tests.get(arg0).get("recharge_amount").equals("")
				|| this.list.tests.get(arg0).get("recharge_amount").equals("0")) {
			testRechargeValue.setVisibility(View.GONE);
		} else {
			testRechargeValue.setVisibility(View.VISIBLE);
			testRechargeValue.setText(this.list.tests.get(arg0).get("recharge_amount"));
		}

		testname.setText(this.list.tests.get(arg0).get("test_name"));
		question.setText(this.list.tests.get(arg0).get("total_ques") + " " + "Question");
		time.setText(this.list.tests.get(arg0).get("total_time") + " " + "Minutes");
		// Only the text before the first newline is shown; for example, "Algebra\nTimed" shows
		// "Algebra".
		exaplination.setText(this.list.tests.get(arg0).get("test_desc").split("\n")[0]);

		// A first line of exactly "Language Convention" hides the description line entirely.
		if (this.list.tests.get(arg0).get("test_desc").split("\n")[0].equals("Language Convention")) {
			exaplination.setVisibility(View.GONE);
		} else {
			exaplination.setVisibility(View.VISIBLE);
		}
		
		// Green text and the ru_icon drawable mark tests with a non-empty rank, the same rows
		// TestItemClickListener treats as taken.
		if(this.list.tests.get(arg0).get("rank").length() != 0){
			testname.setTextColor(Color.parseColor("#3FA53F"));
			testRechargeValue.setTextColor(Color.parseColor("#3FA53F"));
			testRechargeValue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ru_icon, 0, 0, 0);
			testRechargeValue.setCompoundDrawablePadding(2);
		}

		itemView.setOnClickListener(new TestItemClickListener(this, arg0));
		return itemView;
	}
}
