/*
 * Closes the given dialog, then finishes the EditComment activity. overridePendingTransition is
 * called right after finish() so the slide-back animation applies to that exit.
 */
package com.nortazo.edublog;

import android.app.Dialog;
import android.view.View;

import com.nortazo.radiant.R;

class DialogFinishListener implements View.OnClickListener {

	final EditComment editComment;
	private final Dialog dialog;
	
	DialogFinishListener(EditComment editComment, Dialog dialog) {
		this.editComment = editComment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		this.editComment.finish();
		editComment.overridePendingTransition(R.anim.slide_back_in,
				R.anim.slide_back_out);
	}

}
