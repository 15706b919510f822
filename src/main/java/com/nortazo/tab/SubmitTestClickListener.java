/*
 * Confirm button of the submit dialog: it closes the dialog and starts a fresh SubmitTestTask, so
 * each click sends one submission.
 */
package com.nortazo.tab;

import android.app.Dialog;
import android.view.View;

class SubmitTestClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final StartTestActivity activity;

	SubmitTestClickListener(StartTestActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();

		new SubmitTestTask(activity).execute(new String[0]);
		
	}
	
}
