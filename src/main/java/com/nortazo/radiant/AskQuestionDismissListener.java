/*
 * Dialog button handler that only dismisses the dialog whose button was pressed, whichever button
 * it was.
 */
package com.nortazo.radiant;

import android.content.DialogInterface;

class AskQuestionDismissListener implements DialogInterface.OnClickListener {

    final AskQuestion screen;

    AskQuestionDismissListener(AskQuestion screen) {
        this.screen = screen;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
