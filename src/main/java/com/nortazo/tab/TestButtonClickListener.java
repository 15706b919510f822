/*
 * Handles the two buttons of the test intro screen, which runs inside an AnimatedActivity parent.
 * The back button asks that parent to show ExamList. The start button opens StartTestActivity
 * unless AppState holds no institutes, in which case only a toast appears.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nortazo.classes.AppState;
import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.radiant.R;
import com.nortazo.util.AnimatedActivity;

class TestButtonClickListener implements View.OnClickListener {

	final TestActivity activity;

	TestButtonClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent;
		switch (v.getId()) {
		case R.id.header2back:
			((AnimatedActivity) activity.getParent()).startChildActivity(new Intent(activity,
					ExamList.class));
			break;
		case R.id.btn_start_test:
			if (AppState.getInstitutes().size() == 0) {
				Toast.makeText(activity.getParent(),
						"Sorry No Questions are Available for this Test",
						Toast.LENGTH_SHORT).show();
			} else {
				intent = new Intent(activity, StartTestActivity.class);

				// Test details come from this screen's intent, while type, subcategory, exam_id
				// and src come from ExamTabActivity's static fields, so those must be set before
				// the button is pressed.
				intent.putExtra("test_id",
						activity.getIntent().getExtras().getString("test_id"));
				intent.putExtra("question",
						activity.getIntent().getExtras().getString("question"));
				intent.putExtra("time",
						activity.getIntent().getExtras().getString("time"));
				intent.putExtra("test_name", activity.getIntent().getExtras()
						.getString("test_name"));
				intent.putExtra("type", ExamTabActivity.type);
				intent.putExtra("subcategory", ExamTabActivity.subcategory);
				intent.putExtra("exam_id", ExamTabActivity.examId);
				intent.putExtra("activity",
						activity.getIntent().getStringExtra("activity"));
				intent.putExtra("src", ExamTabActivity.src);

				// After starting the test, the parent activity is finished rather than this child
				// screen.
				activity.startActivity(intent);
				((AnimatedActivity) activity.getParent()).finish();
			}

			break;
		default:
			break;
		}
	}

}
