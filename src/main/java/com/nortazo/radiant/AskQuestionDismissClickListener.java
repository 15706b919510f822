/*
 * Closes the screen's list dialog when the attached view is tapped, keeping any choices already
 * made.
 */
package com.nortazo.radiant;

import android.view.View;

class AskQuestionDismissClickListener implements View.OnClickListener{

    final AskQuestion screen;

    AskQuestionDismissClickListener(AskQuestion screen) {
        this.screen = screen;
    }

    @Override public void onClick(View view) {
        screen.listDialog.dismiss();
    }
}
