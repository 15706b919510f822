/*
 * Dialog button handler that closes the dialog and then finishes the CommunityMemberList screen,
 * whichever button was pressed.
 */
package com.nortazo.edublog;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnClickListener{
	final CommunityMemberList activity;
	DismissFinishListener(CommunityMemberList activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
