/*
 * Opens the UserProfile screen for the author of the tapped post. The intent carries the author's
 * id and object id, the post's tag and community id, and the activity's refreshFlag as isAdmin.
 * The row position is captured when the adapter binds the row and indexes the posts list at click
 * time. The forward slide transition is applied after the launch.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.R;
import com.nortazo.radiant.UserProfile;

class UserProfileClickListener3 implements View.OnClickListener {
	
    private final int position;
    final EduPostListAdapter2 adapter;
    UserProfileClickListener3(EduPostListAdapter2 eduPostListAdapter2 ,int pos){
    	adapter= eduPostListAdapter2;
        position = pos;
      }

    @Override
    public void onClick(View v) {
		Intent userProfileIntent = new Intent(adapter.activity,UserProfile.class);
			userProfileIntent.putExtra("user_id", (String) adapter.activity.posts.get(position).get("post_user_id"));
			userProfileIntent.putExtra("user_object_id", (String) adapter.activity.posts.get(position).get("post_user_object"));
			userProfileIntent.putExtra("tag", (String) adapter.activity.posts.get(position).get("tag"));
			userProfileIntent.putExtra("community_id", (String) adapter.activity.posts.get(position).get("community_id"));
			userProfileIntent.putExtra("isAdmin", adapter.activity.refreshFlag);
			adapter.activity.startActivity(userProfileIntent);
			adapter.activity.overridePendingTransition(R.anim.slide_for_in,R.anim.slide_for_out);
   }
}
