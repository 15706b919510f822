/*
 * Handles the test list's header back button. When QuizList.lastActivity is "gcm" it also starts
 * LeftAndRightActivity with position 3, and in every case it then finishes the list with a
 * slide-back transition.
 */
package com.nortazo.quiz;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;

class QuizListBackListener implements View.OnClickListener {
	final QuizList list;

	QuizListBackListener(QuizList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.header2back: {
			if (QuizList.lastActivity.equals("gcm")) {
				Intent intent = new Intent(this.list,
						LeftAndRightActivity.class);
				intent.putExtra("position", 3);
				this.list.startActivity(intent);
			}
			this.list.finish();
			this.list.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
		}
			break;
		}
	}
}
