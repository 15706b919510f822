/*
 * Closes the Content screen with a slide-back animation when the back-photo button is clicked;
 * clicks from other views do nothing.
 */
package com.nortazo.radiant;

import android.view.View;

class BackButtonListener2 implements View.OnClickListener {

	final Content content;

	BackButtonListener2(Content dc) {
		content = dc;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_photo:
			content.finish();
			content.overridePendingTransition(R.anim.slide_back_in,R.anim.slide_back_out);
		default:
			break;
		}

	}

}
