/*
 * Runs when the exam dialog is cancelled. It releases the test's wake lock, dismisses the dialog,
 * stops the shared countdown timer, then reopens ExamTabActivity with the type, subcategory,
 * exam_id, activity and src values from this test's intent. Finally it finishes the test screen.
 */
package com.nortazo.tab;

import android.content.DialogInterface;
import android.content.Intent;

import com.nortazo.radiant.ExamTabActivity;

class ExamCancelListener implements DialogInterface.OnCancelListener {

	final StartTestActivity activity;

	ExamCancelListener(StartTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface arg0) {

		activity.wakeLock.release();
		arg0.dismiss();
		StartTestActivity.countdownTimer.cancel();
		Intent intent = new Intent(activity, ExamTabActivity.class);

		intent.putExtra("type",
				activity.getIntent().getExtras().getString("type"));
		intent.putExtra("subcategory", activity.getIntent().getExtras()
				.getString("subcategory"));
		intent.putExtra("exam_id",
				activity.getIntent().getExtras().getString("exam_id"));
		intent.putExtra("activity",
				activity.getIntent().getExtras().getString("activity"));
		intent.putExtra("src", activity.getIntent().getStringExtra("src"));

		activity.startActivity(intent);
		activity.finish();
	}

}
