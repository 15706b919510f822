/*
 * Dialog button handler that just dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package com.nortazo.edublog;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener
{
	final CreateEduPost	activity;

	DismissDialogListener3(CreateEduPost activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
