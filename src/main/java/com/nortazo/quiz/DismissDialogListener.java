/*
 * Closes whichever dialog delivers the click, whatever button was pressed, so it fits any dialog
 * button whose only job is to dismiss.
 */
package com.nortazo.quiz;

import android.content.DialogInterface;

/**
 * Dismisses the dialog it is attached to.
 */
class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

    /** Owning activity. */
    @SuppressWarnings("unused")
    final StartQuizActivity quizActivity;

    /**
     * Holds the quiz activity that built the dialog.
     */
    DismissDialogListener(StartQuizActivity quizActivity) {
        this.quizActivity = quizActivity;
    }

    @Override
    public void onClick(DialogInterface customDialog,
                        int which) {
        customDialog.dismiss();
    }

}
