/*
 * Starts a fresh CommunityUpdateTask on each tap, since an AsyncTask instance can run only once.
 */
package com.nortazo.edublog;

import android.view.View;

class ProfileUpdateClickListener implements View.OnClickListener {

	final CommunityProfile profile;
	
	ProfileUpdateClickListener(CommunityProfile profile) {
		this.profile = profile;
	}

	@Override
	public void onClick(View view) {
		new CommunityUpdateTask(profile).execute();
	}

}
