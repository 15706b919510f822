/*
 * Opens the profile screen for the community whose icon was tapped. It passes that row's community
 * id, tag and object id as extras and then plays a slide transition; the extras match those of
 * CommunityRowClickListener.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.R;

class CommunityIconClickListener implements View.OnClickListener {
	final CommunityListAdapter adapter;
	private final int position;

	CommunityIconClickListener(CommunityListAdapter communityListAdapter, int position) {
		this.adapter = communityListAdapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		// The position is fixed when getView binds the row, but the row map is read at tap time,
		// so the extras come from whatever the list holds at that index when the icon is tapped.
		Intent gIntent = new Intent(adapter.community, CommunityProfile.class);
		gIntent.putExtra("community_id",
				(String) adapter.community.communities.get(position)
						.get("community_id"));
		gIntent.putExtra("tag", (String) adapter.community.communities.get(
				position).get("tag"));

		gIntent.putExtra("community_object_id",
				(String) adapter.community.communities.get(position).get("community_object_id"));

		adapter.community.startActivity(gIntent);
		adapter.community.overridePendingTransition(R.anim.slide_for_in,
				R.anim.slide_for_out);
	}
}
