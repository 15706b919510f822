/*
 * Closes the post screen's shared options dialog on click without acting on any option.
 */
package com.nortazo.edublog;

import android.view.View;

class EduPostDialogDismissListener implements View.OnClickListener {

	final EduPost post;

	EduPostDialogDismissListener(EduPost post) {
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		this.post.optionsDialog.dismiss();
	}

}
