/*
 * Opens PublishPost for the tapped post. Its tag, community, title, description, media and author
 * fields are copied from the adapter's posts list into intent extras. post_id is always "0", the
 * caller name is "EduPostListForPublish", and the activity's refreshFlag is passed as
 * is_group_admin. A forward slide transition follows the launch.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.R;

class PostClickListener2 implements View.OnClickListener {
	
    private final int position;
    final EduPostListAdapter2 adapter;
    PostClickListener2(EduPostListAdapter2 eduPostListAdapter2 ,int pos){
    	adapter= eduPostListAdapter2;
        position = pos;
      }

    @Override
    public void onClick(View v) {
	    	Intent publishIntent = new Intent(adapter.activity,PublishPost.class);
			// Extras are read at click time from posts at the stored position, so they reflect the
			// list as it is when tapped, not when the row was bound.
			publishIntent.putExtra("tag", (String) adapter.activity.posts.get(position).get("tag"));
			publishIntent.putExtra("community_id", (String) adapter.activity.posts.get(position).get("community_id"));
			publishIntent.putExtra("post_id", "0");
			publishIntent.putExtra("post_title", (String) adapter.activity.posts.get(position).get("post_title"));
			publishIntent.putExtra("post_desc", (String) adapter.activity.posts.get(position).get("post_description"));
			publishIntent.putExtra("activity","EduPostListForPublish");
			publishIntent.putExtra("is_group_admin", adapter.activity.refreshFlag);
			publishIntent.putExtra("post_image", (String) adapter.activity.posts.get(position).get("post_image"));
			publishIntent.putExtra("video_url", (String) adapter.activity.posts.get(position).get("video_url"));
			publishIntent.putExtra("post_object_id",(String) adapter.activity.posts.get(position).get("post_object_id"));
			publishIntent.putExtra("post_user_id",(String) adapter.activity.posts.get(position).get("post_user_id"));
			publishIntent.putExtra("post_user_object",(String) adapter.activity.posts.get(position).get("post_user_object"));
			adapter.activity.startActivity(publishIntent);
			// overridePendingTransition only takes effect when it is called right after
			// startActivity, which is why it comes last.
			adapter.activity.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);		
		}
}
