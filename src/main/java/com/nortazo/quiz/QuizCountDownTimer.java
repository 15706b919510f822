/*
 * Counts down a quiz on behalf of StartQuizActivity. Each tick writes the remaining time as
 * hh:mm:ss into the activity's remainingTimeText. When it finishes, it shows "Completed.", cancels
 * the activity's static quizTimer and opens the finish dialog.
 */
package com.nortazo.quiz;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public class QuizCountDownTimer extends CountDownTimer {
	final StartQuizActivity activity;
    public QuizCountDownTimer(StartQuizActivity activity,long startTime, long interval) {
        super(startTime, interval);
        this.activity=activity;
    }

    @Override
    public void onFinish() {
    	activity.remainingTimeText.setText("Completed.");
    	StartQuizActivity.quizTimer.cancel();
    	activity.showFinishDialog();
    	
    }

    @Override
    public void onTick(long millisUntilFinished) {
    	// Each field is the whole count in its unit minus what the larger unit already holds. For
    	// example, 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds,
    	// shown as 01:02:05.
    	String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
    		    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
    		    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

    		System.out.println(hms);
    		activity.remainingTimeText.setText(hms);
    	
    	
    	
    }
}
