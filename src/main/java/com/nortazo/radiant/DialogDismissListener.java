/*
 * Dismisses the dialog it was constructed with when the attached view is clicked, leaving the
 * result activity untouched.
 */
package com.nortazo.radiant;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final ExpandableListResult result;
    private final Dialog dialog;

    DialogDismissListener(ExpandableListResult result, Dialog dialog) {
        this.result = result;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
