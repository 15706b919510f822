/*
 * Handles a dialog button by dismissing the dialog and then finishing the profile activity,
 * whichever button index was pressed.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final MyProfileActivity activity;

    ExitDialogClickListener(MyProfileActivity paramMyProfileActivity) {
        super();
        activity = paramMyProfileActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        activity.finish();
    }
}
