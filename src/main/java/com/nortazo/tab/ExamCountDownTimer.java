/*
 * Drives the test's on-screen clock. On every tick it writes the remaining time as minutes and
 * seconds, and when time runs out it asks the activity to show its finish dialog.
 */
package com.nortazo.tab;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public class ExamCountDownTimer extends CountDownTimer {

	final StartTestActivity activity;

	public ExamCountDownTimer(StartTestActivity activity, long arg0,
			long arg1) {
		super(arg0, arg1);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.remainingTimeView.setText("Completed.");
		StartTestActivity.countdownTimer.cancel();
		activity.showFinishDialog();

	}

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void onTick(long millisUntilFinished) {
		// Hours are dropped from the text. For 3,725,000 ms (1 h 2 min 5 s), minutes are 62 - 60 =
		// 2 and seconds are 3725 - 62 * 60 = 5, giving "02:05".
		String hms = String.format(
				"%02d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
						- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
								.toHours(millisUntilFinished)),
				TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
						- TimeUnit.MINUTES
								.toSeconds(TimeUnit.MILLISECONDS
										.toMinutes(millisUntilFinished)));
		System.out.println(hms);
		activity.remainingTimeView.setText(hms);
	}
}
