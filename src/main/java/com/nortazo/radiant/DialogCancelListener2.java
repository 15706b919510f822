/*
 * Cancel handler for the name-editing dialog that MyProfileClickListener opens: it dismisses that
 * dialog, takes focus off the profile activity's contact field and hides the soft keyboard.
 */
package com.nortazo.radiant;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class DialogCancelListener2 implements View.OnClickListener {

		// onClick of cancel button
		private final Dialog dialog;
		final MyProfileClickListener parentListener;

		DialogCancelListener2(MyProfileClickListener myProfileClickListener, Dialog dialog) {
			this.parentListener = myProfileClickListener;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			parentListener.activity.contactInput.clearFocus();
			// The keyboard is hidden using the contact field's window token, which belongs to the
			// activity's window rather than the dialog's.
			InputMethodManager imm = (InputMethodManager) parentListener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(parentListener.activity.contactInput.getWindowToken(), 0);
		}
	}
