/*
 * Retry button of a dialog: it closes the dialog, then starts a new SubmitTestTask for the quiz
 * activity so the submission is attempted again.
 */
package com.nortazo.quiz;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses its dialog and runs {@link SubmitTestTask}.
 */
class RetrySubmitListener implements View.OnClickListener {

    /** Owning activity. */
    final StartQuizActivity quizActivity;
    private final Dialog customDialog;

    RetrySubmitListener(StartQuizActivity quizActivity, Dialog customDialog) {
        this.quizActivity = quizActivity;
        this.customDialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        customDialog.dismiss();
        // Unlike the submit button, this path runs no network check first.
        SubmitTestTask submitTestTask = new SubmitTestTask(quizActivity);

        submitTestTask.execute();

    }

}
