/*
 * When an item in the pick dialog is tapped, launches the intent of the chosen CropAppItem for a
 * result, using request code 124.
 */
package com.nortazo.edublog;

import android.content.DialogInterface;

import com.nortazo.crop.CropAppItem;

import java.util.ArrayList;

class CommunityPickDialogListener implements
		android.content.DialogInterface.OnClickListener {

	private final ArrayList items;
	final PublishPost post;

	CommunityPickDialogListener(PublishPost post, ArrayList items) {
		this.post = post;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		post.startActivityForResult(((CropAppItem) items.get(item)).intent, 124);
	}

}
