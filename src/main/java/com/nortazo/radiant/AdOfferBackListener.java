/*
 * Handles the back control in an AdOffer screen's header. It closes the screen with a slide-down
 * animation, and when the screen was opened with activity extra "ques" it first starts
 * LeftAndRightActivity at position 0.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.view.View;

class AdOfferBackListener implements View.OnClickListener {
	final AdOffer offer;

	AdOfferBackListener(AdOffer offer) {
		this.offer = offer;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header2back:

			if (offer.getIntent().getStringExtra("activity")
					.equals("ques")) {
				Intent iToq = new Intent(offer,
						LeftAndRightActivity.class);
				iToq.putExtra("position", 0);
				offer.startActivity(iToq);
			}
			offer.finish();
			offer.overridePendingTransition(
					R.anim.slide_down_in, R.anim.slide_down_out);

			break;

		}

	}

}
