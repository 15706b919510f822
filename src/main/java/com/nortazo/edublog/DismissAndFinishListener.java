/*
 * Closes the dialog, then finishes CreateEduPost with the slide-back animation.
 */
package com.nortazo.edublog;

import android.app.Dialog;
import android.view.View;

import com.nortazo.radiant.R;

class DismissAndFinishListener implements View.OnClickListener {
	   final CreateEduPost post;
	   private final Dialog dialog;

	  DismissAndFinishListener(CreateEduPost c, Dialog dialog2) {
		  post = c;
		  dialog = dialog2;
	  }
	  @Override
	  public void onClick(View view) {
		  dialog.dismiss();
		  post.finish();
		  // The transition is set right after finish() so that it replaces the default exit
		  // animation.
		  post.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	  }
	}
