/*
 * Handles the header back button on ExamFaq: when ExamTabActivity.src is "gcm" it first opens
 * LeftAndRightActivity with position "0", then always finishes the screen with the slide-back
 * animation; other ids are ignored.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;

class ExamFaqBackListener implements View.OnClickListener {
	final ExamFaq faq;

	ExamFaqBackListener(ExamFaq faq) {
		this.faq = faq;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header2back:
			if (ExamTabActivity.src.equals("gcm")) {
				Intent i = new Intent(faq, LeftAndRightActivity.class);
				i.putExtra("position", "0");
				faq.startActivity(i);
			}
			faq.finish();
			faq.overridePendingTransition(R.anim.slide_back_in,
					R.anim.slide_back_out);
			break;
		}
	}
}
