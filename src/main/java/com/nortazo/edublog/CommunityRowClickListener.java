/*
 * Opens the profile screen for the tapped community row. It puts that row's community id, tag and
 * object id into the intent and then plays a slide transition, passing the same extras as the icon
 * listener.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.nortazo.radiant.R;

class CommunityRowClickListener implements View.OnClickListener {
	final CommunityListAdapter adapter;
	private final int position;

	CommunityRowClickListener(CommunityListAdapter communityListAdapter, int position) {
		this.adapter = communityListAdapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		Log.d(ListCommunity.TAG, "Community Id: "
				+ (String) adapter.community.communities.get(position)
						.get("community_id"));
		Intent gIntent = new Intent(adapter.community, CommunityProfile.class);
		gIntent.putExtra("community_id",
				(String) adapter.community.communities.get(position)
						.get("community_id"));
		gIntent.putExtra("tag", (String) adapter.community.communities.get(
				position).get("tag"));

		gIntent.putExtra("community_object_id",
				(String) adapter.community.communities.get(position).get("community_object_id"));

		// The transition call comes right after startActivity so that it applies to this launch.
		adapter.community.startActivity(gIntent);
		adapter.community.overridePendingTransition(R.anim.slide_for_in,
				R.anim.slide_for_out);
	}
}
