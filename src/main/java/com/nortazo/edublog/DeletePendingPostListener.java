/*
 * When the dialog is cancelled, deletes the content behind the activity's selected image URI and
 * clears the field, so nothing later refers to the deleted entry.
 */
package com.nortazo.edublog;

import android.content.DialogInterface;

class DeletePendingPostListener implements DialogInterface.OnCancelListener
{
	final CreateEduPost	activity;

	DeletePendingPostListener(CreateEduPost activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		if (activity.selectedImageUri != null)
		{
			activity.getContentResolver().delete(activity.selectedImageUri, null, null);
			activity.selectedImageUri = null;
		}
	}
}
