/*
 * Closes the Profile screen when its back control is tapped.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;

import com.nortazo.radiant.R;

class ProfileBackClickListener implements View.OnClickListener {
	
	final Profile profile;
	
	ProfileBackClickListener(Profile profile){
		this.profile = profile;
	}

	@Override
	public void onClick(View v) {
		Log.d("Profile", "back button clicked");
        profile.finish();
        // Called after finish so the slide-down animation plays for the closing screen.
        profile.overridePendingTransition (R.anim.slide_down_in, R.anim.slide_down_out);
	}

}
