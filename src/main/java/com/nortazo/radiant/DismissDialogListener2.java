/*
 * Dialog button handler that dismisses the dialog delivering the click, whichever button id
 * arrives.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final Quiz quiz;

    DismissDialogListener2(Quiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
