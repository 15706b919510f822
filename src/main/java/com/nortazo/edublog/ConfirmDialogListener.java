package com.nortazo.edublog;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogListener implements View.OnClickListener {
	final EduPost post;
	private final Dialog dialog;
	ConfirmDialogListener(EduPost eduPost, Dialog dialog1) {
		post = eduPost;
		dialog = dialog1;
	}

	/**
	 * Confirm button: runs the spam report task, then closes the dialog.
	 */
	@Override
	public void onClick(View v) {
		
		new SpamReportTask(post).execute(new String[0]);
		dialog.dismiss();
		
	}

}
