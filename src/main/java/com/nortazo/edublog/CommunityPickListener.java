/*
 * Starts the app intent of the entry picked in a chooser dialog for a result, so the answer comes
 * back to CreateEduPost under request code 124.
 */
package com.nortazo.edublog;

import android.content.DialogInterface;
import android.content.Intent;

import com.nortazo.crop.CropAppItem;

import java.util.ArrayList;

class CommunityPickListener implements DialogInterface.OnClickListener
{
	final CreateEduPost			activity;

	private final ArrayList	items;

	CommunityPickListener(CreateEduPost activity, ArrayList items)
	{
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int item)
	{
		// The dialog's item index is used directly as a list index, so items must hold CropAppItem
		// objects in the same order as the dialog's entries.
		Intent intent = ((CropAppItem)items.get(item)).appIntent;
		activity.startActivityForResult(intent, 124);
	}
}
