/*
 * Dialog button handler that closes the dialog, then opens ExpertTeacherList from the given
 * activity with a forward slide.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens ExpertTeacherList from the expert dialog.
 */
class ExpertDialogClickListener implements DialogInterface.OnClickListener {
	final Activity activity;

	ExpertDialogClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startActivity(new Intent(activity, ExpertTeacherList.class));
		// Called after startActivity so the slide replaces the default transition.
		activity.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
	}
}
