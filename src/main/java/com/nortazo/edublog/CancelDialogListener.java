/*
 * Closes the dialog passed at construction when the bound view is clicked, and leaves the activity
 * open.
 */
package com.nortazo.edublog;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	   final CreateEduPost post;
	   private final Dialog dialog;

	  CancelDialogListener(CreateEduPost c, Dialog dialog2) {
		  post = c;
		  dialog = dialog2;
	  }
	  @Override
	  public void onClick(View view) {
		  dialog.dismiss();
	  }
	}
