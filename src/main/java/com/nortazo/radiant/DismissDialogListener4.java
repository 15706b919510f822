/*
 * Dialog button handler that dismisses the dialog it is attached to, whatever button was pressed.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

class DismissDialogListener4 implements DialogInterface.OnClickListener {
	
	final Content content;

	DismissDialogListener4(Content content) {
		this.content = content;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		
	}

}
