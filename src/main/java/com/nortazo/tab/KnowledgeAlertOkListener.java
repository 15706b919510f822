package com.nortazo.tab;

import android.content.DialogInterface;

/**
 * Ok button of the Hindi tab's alert: only the dialog closes, the tab stays open.
 */
class KnowledgeAlertOkListener implements DialogInterface.OnClickListener {

	final Knowledgetabhindi activity;

	KnowledgeAlertOkListener(Knowledgetabhindi activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
