/*
 * On click, dismisses only the dialog given at construction, and CreateEduPost itself stays open.
 */
package com.nortazo.edublog;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	   final CreateEduPost post;
	   private final Dialog dialog;

	  DismissDialogListener(CreateEduPost c, Dialog dialog2) {
		  post = c;
		  dialog = dialog2;
	  }
	  @Override
	  public void onClick(View view) {
		  dialog.dismiss();
	  }
	}
