/*
 * Closes the given dialog on click and does nothing else, leaving the EditComment screen as it is.
 */
package com.nortazo.edublog;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final EditComment editComment;
	private final Dialog dialog;

	DialogDismissListener(EditComment editComment, Dialog dialog) {
		this.editComment = editComment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
