/*
 * Closes the question popup dialog it was built with when that dialog's close button is clicked.
 */
package com.nortazo.radiant;

import android.app.Dialog;
import android.view.View;

class PopupCloseListener implements View.OnClickListener {
    final QuestionResultAdapter adapter;
    private final Dialog setPopup;

    PopupCloseListener(QuestionResultAdapter adapter, Dialog popup) {
        this.adapter = adapter;
        this.setPopup = popup;
    }

    @Override
    public void onClick(View view) {
        setPopup.dismiss();
    }
}
