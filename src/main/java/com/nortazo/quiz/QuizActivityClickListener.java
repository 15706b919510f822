/*
 * Handles taps on the quiz intro screen. The header back button returns to the test list, and the
 * start button opens the timed quiz. Both paths carry the category, exam and test ids forward and
 * finish this screen, so back navigation does not return here.
 */
package com.nortazo.quiz;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nortazo.radiant.R;

class QuizActivityClickListener implements View.OnClickListener {
	final QuizActivity activity;

	QuizActivityClickListener(QuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.header2back: {
			Intent intent = new Intent(activity, QuizList.class);
			intent.putExtra("category", activity.category);
			intent.putExtra("exam_id", activity.examId);
			intent.putExtra("test_id", activity.testId);
			intent.putExtra("activity", activity.activityName);
			activity.startActivity(intent);
			activity.finish();
		}
			break;
		case R.id.btn_start_test: {
			// Starting is refused while the questions list is empty, for example when the fetch
			// returned no questions or failed.
			if (activity.questions.size() == 0) {
				Toast.makeText(activity,
						"Sorry No Questions are Available for this Test",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(activity, StartQuizActivity.class);
				intent.putExtra("test_id", activity.getIntent().getExtras()
						.getString("test_id"));
				intent.putExtra("question", activity.getIntent().getExtras()
						.getString("question"));
				intent.putExtra("time", activity.getIntent().getExtras()
						.getString("time"));
				intent.putExtra("test_name", activity.getIntent().getExtras()
						.getString("test_name"));
				intent.putExtra("activity", activity.activityName);
				// This second put under "test_id" replaces the value copied from the incoming
				// extras above, so the activity's own testId is what is sent.
				intent.putExtra("test_id", activity.testId);
				intent.putExtra("category", activity.category);
				intent.putExtra("exam_id", activity.examId);
				activity.startActivity(intent);
				activity.finish();
			}
		}
			break;
		}
	}
}
