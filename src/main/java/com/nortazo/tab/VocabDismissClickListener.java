/*
 * Dialog button handler that only dismisses its dialog, whichever button was pressed.
 */
package com.nortazo.tab;

import android.content.DialogInterface;

class VocabDismissClickListener implements DialogInterface.OnClickListener {

	final EngVocab activity;

	VocabDismissClickListener(EngVocab activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		dialog.dismiss();
		
	}
}
