/*
 * OK handler for the popup that SubmitTestTask shows on flag "2". It closes the popup and stops
 * the static quiz timer. It then returns to the test list with the quiz's category, exam and test
 * ids and the originating activity name, and finishes the quiz screen.
 */
package com.nortazo.quiz;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.R;

class ResultPopupClickListener implements View.OnClickListener {
	final SubmitTestTask task;
	private final Dialog dialog;

	ResultPopupClickListener(SubmitTestTask task, Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		StartQuizActivity.quizTimer.cancel();
		Intent intent = new Intent(this.task.activity, QuizList.class);
		intent.putExtra("category", this.task.activity.category);
		intent.putExtra("exam_id", this.task.activity.examId);
		intent.putExtra("test_id", this.task.activity.testId);
		intent.putExtra("activity", this.task.activity.getIntent().getExtras().getString("activity"));
		this.task.activity.startActivity(intent);
		this.task.activity.finish();
		this.task.activity.overridePendingTransition(R.anim.slide_back_in,
				R.anim.slide_back_out);
	}
}
