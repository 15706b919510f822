/*
 * Closes a Desciption screen when its back-photo button is pressed, playing the slide-back
 * animation; other view ids do nothing.
 */
package com.nortazo.radiant;

import android.view.View;

class DescriptionBackListener implements View.OnClickListener {

	final Desciption	desciption;

	DescriptionBackListener(Desciption desciption) {
		this.desciption = desciption;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_photo:
			desciption.finish();
			desciption.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
			break;

		}

	}

}
