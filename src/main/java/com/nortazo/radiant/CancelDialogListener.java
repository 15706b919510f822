/*
 * Dialog button handler that cancels whichever dialog delivered the click, whatever button id was
 * pressed.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final SignUp signUp;

    CancelDialogListener(SignUp signUp) {
        this.signUp = signUp;
    }

    @Override
    public void onClick(final DialogInterface dialog, int id) {
        dialog.cancel();

    }
}
