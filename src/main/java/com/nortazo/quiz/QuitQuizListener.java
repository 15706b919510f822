/*
 * Handles the quit dialog's confirm button. It releases the quiz activity's wake lock, closes the
 * dialog and cancels the shared quiz timer. It then reopens QuizList with the category, exam_id
 * and activity extras the quiz screen was started with, plus the current test id, and finishes the
 * quiz screen.
 */
package com.nortazo.quiz;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Releases the wake lock, dismisses the dialog, cancels the quiz timer and
 * returns to the quiz list.
 */
class QuitQuizListener implements View.OnClickListener {

    /** Owning activity. */
    final StartQuizActivity quizActivity;
    private final Dialog quitDialog;

    QuitQuizListener(StartQuizActivity quizActivity, Dialog quitDialog) {
        this.quizActivity = quizActivity;
        this.quitDialog = quitDialog;
    }

    @Override
    public void onClick(View v) {
        // The activity must hold the lock at this point, because releasing a wake lock that is not
        // held throws.
        quizActivity.wakeLock.release();
        quitDialog.dismiss();
        // quizTimer is static on StartQuizActivity, so this stops the single timer shared by the
        // class.
        StartQuizActivity.quizTimer.cancel();
        Intent quizList = new Intent(quizActivity, QuizList.class);
        quizList.putExtra("category", quizActivity.getIntent().getExtras()
                .getString("category"));
        quizList.putExtra("exam_id", quizActivity.getIntent().getExtras().getString("exam_id"));
        quizList.putExtra("test_id", quizActivity.testId);
        quizList.putExtra("activity", quizActivity.getIntent().getExtras()
                .getString("activity"));

        quizActivity.startActivity(quizList);
        // Finishing after the start takes the quiz screen off the back stack, so Back from the
        // list does not return to the abandoned quiz.
        quizActivity.finish();

    }

}
