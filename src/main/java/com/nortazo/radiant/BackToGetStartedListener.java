/*
 * Returns from the number-verification screen to GetStarted when clicked: it starts GetStarted,
 * closes the verification screen, then sets the slide animation, which applies because it is
 * called right after finish.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.view.View;

class BackToGetStartedListener implements View.OnClickListener {
	final NumVarification verification;

	BackToGetStartedListener(NumVarification verification) {
		this.verification = verification;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(verification.getApplicationContext(),
				GetStarted.class);
		verification.startActivity(intent);
		verification.finish();
		verification.overridePendingTransition(R.anim.right_slide_in,
				R.anim.right_slide_out);
	}
}
