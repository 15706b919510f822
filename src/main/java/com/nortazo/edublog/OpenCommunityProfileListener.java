/*
 * Opens CommunityProfile for the row whose hint was tapped, passing the community id, tag and
 * community object id, then plays the slide animation.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.R;

class OpenCommunityProfileListener implements View.OnClickListener {
	
	private final int position;
	final CommunityListAdapter2 adapter;
	
	OpenCommunityProfileListener(CommunityListAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.community.getActivity(), CommunityProfile.class);
		intent.putExtra("community_id", adapter.community.myCommunities.get(position).get("community_id"));
	    intent.putExtra("tag", adapter.community.myCommunities.get(position).get("tag"));
	    intent.putExtra("community_object_id", adapter.community.myCommunities.get(position).get("community_object_id"));
	    // The transition override comes after startActivity so it applies to this launch.
	    adapter.community.startActivity(intent);
	    adapter.community.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
	}

}
