package com.nortazo.radiant;

import android.app.Dialog;
import android.view.View;

/**
 *
 * @details Implements an OnClickListener to dismiss the Number Confirmation
 *          Dialog from the Number Confirmation Dialog
 * @see GetStarted
 * @see NumVarification
 *
 */
class DialogCancelListener implements View.OnClickListener {

    final GetStarted activity;
    private final Dialog dialog;

    DialogCancelListener(GetStarted getStarted, Dialog dialog){
        activity = getStarted;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only closes the dialog. The entered number and the drawn PIN stay, and the next send tap
        // draws a new PIN.
        dialog.dismiss();
    }
}
