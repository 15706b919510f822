/*
 * Dismisses the clicked dialog and then finishes the AdOffer it was built with, whichever button
 * was pressed.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

class AdOfferDialogListener implements DialogInterface.OnClickListener {

	final AdOffer offer;

	AdOfferDialogListener(AdOffer adOffer) {
		this.offer = adOffer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		offer.finish();
	}
}
