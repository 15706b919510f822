/*
 * Dialog button listener for ForigenArticle that dismisses the dialog whichever button is pressed;
 * the which argument is ignored.
 */
package com.nortazo.tab;

import android.content.DialogInterface;

class ForigenArticleDialogClickListener implements
		DialogInterface.OnClickListener {

	ForigenArticle activity;
	
	ForigenArticleDialogClickListener(ForigenArticle activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
