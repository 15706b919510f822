/*
 * Handles the header of MyProfile: edit opens EditProfile with a forward slide, back finishes the
 * screen with a reverse slide, and other ids are ignored.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.view.View;

class ProfileClickListener implements View.OnClickListener {
	final MyProfile profile;

	ProfileClickListener(MyProfile myProfile) {
		this.profile = myProfile;
	}

	@Override
	public void onClick(View v) {
		Intent i = null;
		switch (v.getId()) {

		case R.id.edit:
			i = new Intent(profile, EditProfile.class);
			profile.startActivity(i);
			profile.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

			break;
		case R.id.back:
			profile.finish();
			profile.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
			break;

		}
	}
}
