package com.nortazo.tab;

import android.content.DialogInterface;

/**
 * Ok button of the English tab's alert: only the dialog closes, the tab stays open.
 */
class KnowledgeDialogOkListener implements DialogInterface.OnClickListener {

	final Knowledgetabenglish activity;

	KnowledgeDialogOkListener(Knowledgetabenglish activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
