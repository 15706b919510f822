/*
 * Closes the dialog and then finishes ExamList, whichever dialog button was pressed.
 */
package com.nortazo.tab;

import android.content.DialogInterface;

class ExamListExitDialogListener implements DialogInterface.OnClickListener {
	final ExamList list;

	ExamListExitDialogListener(ExamList list) {
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		list.finish();
	}
}
