/*
 * Starts the crop app the user picked in a chooser dialog, taking its intent from the list at the
 * clicked index and waiting for the result under request code 124.
 */
package com.nortazo.edublog;

import android.content.DialogInterface;

import com.nortazo.crop.CropAppItem;

import java.util.ArrayList;

class CropAppClickListener implements DialogInterface.OnClickListener {
	final EduPost post;
	private final ArrayList	list;
	CropAppClickListener(EduPost eduPost, ArrayList arraylist) {
		post = eduPost;
		list = arraylist;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		CropAppItem cropApp = (CropAppItem) list.get(which);

		post.startActivityForResult(cropApp.intent,
				124);
	}

}
