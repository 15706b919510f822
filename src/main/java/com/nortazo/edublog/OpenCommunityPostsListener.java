/*
 * Opens a community's post list when its row is tapped. It marks every post as seen by saving
 * total_post_count as the member's countLastSeen, clears the unread badge at once, remembers the
 * tag in the "user" preferences, and starts EduPostListActivity with the row's data.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.content.Context;

import com.nortazo.radiant.R;
import com.parse.ParseObject;

class OpenCommunityPostsListener implements View.OnClickListener {
	
	private final int position;
	final CommunityListAdapter2 adapter;
	private final CommunityViewHolder2 holder;
	
	OpenCommunityPostsListener(CommunityListAdapter2 adapter, int position, CommunityViewHolder2 holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		Log.d(MyCommunity.TAG, "onClick");
		ParseObject postObject = ParseObject.createWithoutData("groupMembers", adapter.community.myCommunities.get(position).get("member_community_object_id"));
		// total_post_count must parse as an int; e.g. "42" is stored as 42.
		postObject.put("countLastSeen", Integer.parseInt(adapter.community.myCommunities.get(position).get("total_post_count")));
		postObject.saveInBackground(new PostCountSaveCallback(this));
		// The badge and text change before the save returns and are not restored if it fails.
		holder.countView.setVisibility(View.GONE);
		holder.descView.setText("No new post available");
		adapter.community.prefs = adapter.community.getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = adapter.community.prefs.edit();
		editor.putString("tag", adapter.community.myCommunities.get(position).get("tag"));
		// commit writes synchronously, so the tag is stored before the next screen starts.
		editor.commit();
		Intent intent = new Intent(adapter.community.getActivity(), EduPostListActivity.class);
		intent.putExtra("tag", adapter.community.myCommunities.get(position).get("tag"));
		intent.putExtra("community_id", adapter.community.myCommunities.get(position).get("community_id"));
		intent.putExtra("activity", "MyCommunity");
		// This extra carries member_community_object_id, the member row's id, not the
		// community_object_id used by the profile listeners.
		intent.putExtra("community_object_id", adapter.community.myCommunities.get(position).get("member_community_object_id"));
		intent.putExtra("ebook", adapter.community.myCommunities.get(position).get("isEbookAvailable"));
		intent.putExtra("isAdmin", adapter.community.myCommunities.get(position).get("isAdmin"));
		adapter.community.startActivity(intent);
	    adapter.community.getActivity().overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
	}

}
