/*
 * Advances the test to the next question when run for any of the five swipe-arrow views; a view
 * with any other id leaves the test unchanged.
 */
package com.nortazo.tab;

import android.view.View;

import com.nortazo.radiant.R;

class SwipeArrowRunnable implements Runnable {

	private final View view;
	final StartTestActivity activity;

	SwipeArrowRunnable(StartTestActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		switch (view.getId()) {
		case R.id.swape_arrow1:
			activity.nextQuestion();
			break;

		case R.id.swape_arrow2:
			activity.nextQuestion();
			break;
		case R.id.swape_arrow3:
			activity.nextQuestion();
			break;
		case R.id.swape_arrow4:
			activity.nextQuestion();
			break;
		case R.id.swape_arrow5:
			activity.nextQuestion();
			break;
		default:
			break;
		}
		
	}
	
}
