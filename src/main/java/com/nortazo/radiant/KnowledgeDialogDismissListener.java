/*
 * Dialog button listener that dismisses its dialog on any button; onClick never reads the stored
 * Knowledge reference.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class KnowledgeDialogDismissListener implements OnClickListener {

	final Knowledge knowledge;
	KnowledgeDialogDismissListener(Knowledge knowledge) {
		this.knowledge = knowledge;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
