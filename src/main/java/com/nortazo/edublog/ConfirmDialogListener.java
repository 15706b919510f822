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
	 * Confirm button: applies for the job when the dialog asked that (dialogText "Apply"), else runs
	 * the spam report task; then closes the dialog.
	 */
	@Override
	public void onClick(View v) {
		
		if(post.dialogText.equals("Apply"))
			new ApplyClickListener(post).onClick(v);
		else
			new SpamReportTask(post).execute(new String[0]);
		dialog.dismiss();
		
	}

}
