/*
 * Dismisses the dialog it was built with when the attached view is tapped, such as the close
 * button of the read-more popup.
 */
package com.nortazo.quiz;

import android.app.Dialog;
import android.view.View;

class PopupCloseListener implements View.OnClickListener {
    private final Dialog dialog;
    final ResultExpandableAdapter adapter;

    PopupCloseListener(ResultExpandableAdapter resultExpandableAdapter, Dialog dialog) {
        this.adapter = resultExpandableAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
