/*
 * Click handler for the PrivacyPolicy screen that acts only on the btn_back_photo view, finishing
 * the screen with a slide-back animation; clicks from other views fall through unhandled.
 */
package com.nortazo.radiant;

import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {

	final PrivacyPolicy policy;

	PrivacyPolicyClickListener(PrivacyPolicy policy) {
		this.policy = policy;
	}

	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {
		case R.id.btn_back_photo:
			policy.finish();
			policy.overridePendingTransition(R.anim.slide_back_in,
					R.anim.slide_back_out);

			break;
		}
	}
}
