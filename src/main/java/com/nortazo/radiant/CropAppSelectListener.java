package com.nortazo.radiant;

import android.content.DialogInterface;

import com.nortazo.crop.CropAppItem;

import java.util.ArrayList;

/**
 * Starts the crop app picked in SignUp's chooser; the list is in the chooser's order.
 */
class CropAppSelectListener implements DialogInterface.OnClickListener {
	final SignUp signUp;
	private final ArrayList<CropAppItem> cropApps;

	CropAppSelectListener(SignUp signUp, ArrayList<CropAppItem> cropApps) {
		this.signUp = signUp;
		this.cropApps = cropApps;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		signUp.startActivityForResult(cropApps.get(which).intent, signUp.cropRequestCode);
	}
}
