/*
 * Opens the community list screen from My Community. The intent is built from the stored activity,
 * carries an "activity" extra of "MyCommunity", and is launched through the My Community screen's
 * startActivity.
 */
package com.nortazo.edublog;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

class OpenCommunityListClickListener implements View.OnClickListener {
	final MyCommunity community;
	private final Activity activity;

	OpenCommunityListClickListener(MyCommunity myCommunity, Activity activity) {
		this.community = myCommunity;
		this.activity=activity;
	}

	@Override
	public void onClick(View arg0) {
		Log.d(MyCommunity.TAG, "onClick");
		Intent listIntent = new Intent(activity,
				ListCommunity.class);
		listIntent.putExtra("activity", "MyCommunity");
		community.startActivity(listIntent);
	}
}
