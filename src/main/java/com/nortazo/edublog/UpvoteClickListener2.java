/*
 * Upvotes a post from its like area only when upvote_flag is "0". It records the position in the
 * activity's pageIndex and calls upvotePost, then raises the local count, sets the flag and
 * refreshes the list.
 */
package com.nortazo.edublog;

import android.view.View;

class UpvoteClickListener2 implements View.OnClickListener {
	
    private final int position;
    final EduPostListAdapter2 adapter;
    UpvoteClickListener2(EduPostListAdapter2 eduPostListAdapter2 ,int pos){
    	adapter= eduPostListAdapter2;
        position = pos;
      }

    @Override
    public void onClick(View v) {
	    	String tag = adapter.activity.posts.get(position).get("upvote_flag");
			if (tag.equals("0")){
				adapter.activity.pageIndex = position;
				adapter.activity.upvotePost();
				// For example, upvote_count "7" becomes "8" and upvote_flag becomes "1", so a
				// second tap on the same row does nothing.
				int s = Integer.parseInt(adapter.activity.posts.get(adapter.activity.pageIndex).get("upvote_count")) + 1;
				String likeCount = s+"";
				adapter.activity.posts.get(adapter.activity.pageIndex).put("upvote_count",likeCount);
	            adapter.activity.posts.get(adapter.activity.pageIndex).put("upvote_flag","1");
	            adapter.activity.adapter.notifyDataSetChanged();
			}
   }
}
