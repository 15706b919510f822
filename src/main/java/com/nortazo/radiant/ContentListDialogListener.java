/*
 * Dismisses the dialog on any button press, whichever button was pressed.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

class ContentListDialogListener implements android.content.DialogInterface.OnClickListener {
	final ContentList list;
	ContentListDialogListener(ContentList l) {
		
		this.list = l;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	

}
