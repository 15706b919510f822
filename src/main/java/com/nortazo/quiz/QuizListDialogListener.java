/*
 * Dialog button handler for the test list that dismisses the dialog and then closes the list
 * screen.
 */
package com.nortazo.quiz;

import android.content.DialogInterface;

class QuizListDialogListener implements DialogInterface.OnClickListener {
	final QuizList list;

	QuizListDialogListener(QuizList list) {
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.list.finish();
	}
}
