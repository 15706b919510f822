/*
 * Passes a tap on the community profile's back control to the activity's own back handling.
 */
package com.nortazo.edublog;

import android.view.View;

class ProfileBackClickListener2 implements View.OnClickListener {

	final CommunityProfile profile;
	
	ProfileBackClickListener2(CommunityProfile profile) {
		this.profile = profile;
	}

	@Override
	public void onClick(View view) {
		profile.onBackPressed();
	}

}
