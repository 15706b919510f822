/*
 * Chooses what a tap on one test row does, based on that row's map in the list's tests. An empty
 * rank marks a test not yet taken, and it opens the quiz intro screen unless test_status is "3",
 * in which case only an expired toast is shown. A non-empty rank marks a taken test, whose stored
 * result is fetched through QuizResultTask.
 */
package com.nortazo.quiz;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class TestItemClickListener implements View.OnClickListener {
	final TestListAdapter adapter;
	private final int position;

	TestItemClickListener(TestListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.list.tests.get(position).get("test_status").equals("3")
				&& adapter.list.tests.get(position).get("rank").length() == 0) {
			Toast.makeText(adapter.list, "This quiz has Expired", Toast.LENGTH_LONG).show();
		}
		else if(adapter.list.tests.get(position).get("rank").length() == 0){
			Intent intent = new Intent(adapter.list, QuizActivity.class);
			intent.putExtra("test_id", adapter.list.tests.get(position).get("test_id"));
			intent.putExtra("test_name", adapter.list.tests.get(position).get("test_name"));
			intent.putExtra("question", adapter.list.tests.get(position).get("total_ques"));
			intent.putExtra("time", adapter.list.tests.get(position).get("total_time"));
			intent.putExtra("category", this.adapter.list.category);
			intent.putExtra("exam_id", QuizList.lastExamId);
			intent.putExtra("activity", QuizList.lastActivity);

			this.adapter.list.finish();
			this.adapter.list.startActivity(intent);
		}else {
			// selectedIndex must be set before the task runs, because showResult reads the totals
			// and test id from that row.
			adapter.list.selectedIndex = position;
			new QuizResultTask(this.adapter.list).execute();
			Toast.makeText(adapter.list, "You have already taken this quiz",
					1000).show();
		}
	}
}
