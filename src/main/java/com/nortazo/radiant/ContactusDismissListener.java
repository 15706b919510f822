/*
 * Dialog button handler that dismisses the dialog whose button was pressed, for any button, and
 * does nothing more.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

class ContactusDismissListener implements DialogInterface.OnClickListener {

    final Contactus screen;

    ContactusDismissListener(Contactus screen) {
        this.screen = screen;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
