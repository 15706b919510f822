/*
 * Dialog button handler for the quiz screen that just dismisses the dialog, whichever button was
 * pressed.
 */
package com.nortazo.quiz;

import android.content.DialogInterface;

class QuizActivityDialogListener implements DialogInterface.OnClickListener {
	final QuizActivity activity;

	QuizActivityDialogListener(QuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
