/*
 * Closes the dialog it was built with when its button is clicked; the post reference is only
 * stored, never read.
 */
package com.nortazo.edublog;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener2 implements View.OnClickListener {
	final EduPost post;
	private final Dialog dialog;
	CancelDialogListener2(EduPost eduPost, Dialog dialog1) {
		post = eduPost;
		dialog = dialog1;
	}

	@Override
	public void onClick(View v) {
		
		dialog.dismiss();	
	}

}
