/*
 * Dismisses the dialog it was created with when the view it is attached to is clicked.
 */
package com.nortazo.quiz;

import android.app.Dialog;
import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    private final Dialog dialog;
    final QuizResult quizResult;

    PopupDismissListener(QuizResult quizResult, Dialog dialog) {
        this.quizResult = quizResult;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
