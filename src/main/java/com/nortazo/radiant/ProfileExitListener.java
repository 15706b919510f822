/*
 * Dialog button handler that dismisses the dialog and then finishes the profile screen, whichever
 * button was pressed.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

class ProfileExitListener implements DialogInterface.OnClickListener{

    final ViewNEditProfile profile;

    ProfileExitListener(ViewNEditProfile profile) {
        this.profile = profile;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        profile.finish();
    }
}
