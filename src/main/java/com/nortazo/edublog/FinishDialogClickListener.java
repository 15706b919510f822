/*
 * Dialog button handler for EduPostListForPublish that dismisses the dialog before finishing the
 * activity, whichever button reported the click.
 */
package com.nortazo.edublog;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {
	final EduPostListForPublish activity;

	FinishDialogClickListener(EduPostListForPublish activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();

	}
}
