/*
 * Exit button of the test screen's dialog. It releases the wake lock, closes the dialog, stops the
 * shared countdown timer and returns to ExamTabActivity with the type, subcategory, exam_id,
 * activity and src values of this test's intent, then finishes the test screen. The launching
 * intent must carry extras, since getExtras() is read directly.
 */
package com.nortazo.tab;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.ExamTabActivity;

class ExitTestClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final StartTestActivity activity;

	ExitTestClickListener(StartTestActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		activity.wakeLock.release();
		dialog.dismiss();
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
