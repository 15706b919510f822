/*
 * Opens the member list for the community shown on the profile, passing its id, tag and object id,
 * with the slide transition these screens share.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.nortazo.radiant.R;

class ProfileMembersClickListener implements View.OnClickListener {

	final CommunityProfile profile;
	
	ProfileMembersClickListener(CommunityProfile profile) {
		this.profile = profile;
	}

	@Override
	public void onClick(View v) {
		Log.d(CommunityProfile.TAG, "GetMember Clicked");
		Intent intent = new Intent(profile, CommunityMemberList.class);
		intent.putExtra("community_id", profile.communityId);
		intent.putExtra("tag", profile.tag);
		intent.putExtra("community_object_id", profile.communityObjectId);
		profile.startActivity(intent);
		profile.overridePendingTransition(R.anim.slide_for_in,
				R.anim.slide_for_out);
	}

}
