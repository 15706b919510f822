/*
 * Handles the header back button on ExamList by finishing it with the slide-back animation; on a
 * "gcm" launch it opens LeftAndRightActivity first.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;

class ExamListBackListener implements View.OnClickListener {
	final ExamList list;

	ExamListBackListener(ExamList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header2back:
			// Reads the "class" extra the activity was started with; "Home" and "Exam" take the
			// same finishing path.
			if (list.getIntent().getExtras().getString("class").equals("Home")) {
				list.finish();
				list.overridePendingTransition(R.anim.slide_back_in,
						R.anim.slide_back_out);
			} else if (list.getIntent().getExtras().getString("class")
					.equals("Exam")) {
				list.finish();
				list.overridePendingTransition(R.anim.slide_back_in,
						R.anim.slide_back_out);
			}
			// This check runs after the one above whatever its outcome; the position extra here is
			// the int 0, not the string "0" that the article and FAQ listeners send.
			if (ExamTabActivity.src.equals("gcm")) {
				Intent i = new Intent(list, LeftAndRightActivity.class);
				i.putExtra("position", 0);
				list.startActivity(i);
				list.finish();
				list.overridePendingTransition(R.anim.slide_back_in,
						R.anim.slide_back_out);
			} else {
				list.finish();
				list.overridePendingTransition(R.anim.slide_back_in,
						R.anim.slide_back_out);
			}
			break;
		}
	}

}
