/*
 * Click listener that dismisses the dialog passed to its constructor whenever the view it is
 * attached to is clicked.
 */
package com.nortazo.radiant;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener3 implements View.OnClickListener {

    final LeftAndRightActivity activity;

    private final Dialog dialog;

    DialogDismissListener3(LeftAndRightActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;

    }

    public void onClick(View v) {

        this.dialog.dismiss();
    }
}
