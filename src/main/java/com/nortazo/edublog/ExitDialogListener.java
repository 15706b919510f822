/*
 * Closes the dialog and then finishes the post list activity, whichever dialog button this
 * listener is attached to.
 */
package com.nortazo.edublog;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final EduPostListActivity activity;

    ExitDialogListener(EduPostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
