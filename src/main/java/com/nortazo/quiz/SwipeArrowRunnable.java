package com.nortazo.quiz;

import android.view.View;

import com.nortazo.radiant.R;

/**
 * Calls {@link StartQuizActivity#moveQuestion()} when the given view is one of
 * the swipe arrows.
 */
class SwipeArrowRunnable implements Runnable {

    /** Owning activity. */
    final StartQuizActivity quizActivity;
    /** The clicked view; only the swipe arrows trigger {@code moveQuestion()}. */
    private final View v;

    /**
     * Holds the clicked view so run can check its id when the runnable executes, which may be
     * after the click has returned.
     */
    SwipeArrowRunnable(StartQuizActivity quizActivity, View v) {
        this.quizActivity = quizActivity;
        this.v = v;
    }

    @Override
    public void run() {
        // Only the five swipe arrows advance the question; any other view makes this a no-op.
        switch (v.getId()) {
            case R.id.swape_arrow1:
            case R.id.swape_arrow2:
            case R.id.swape_arrow3:
            case R.id.swape_arrow4:
            case R.id.swape_arrow5:
                quizActivity.moveQuestion();
                break;
        }

    }
}
