/*
 * Copies a fetched post's fields onto the screen and shows its header above the comment list. The
 * values are read as in CommentsFindCallback, from the post and its pointerUser, but this callback
 * does not touch post.comments, pageIndex or canComment. After the fields are set, a new
 * CommentAdapter and merge adapter are built and given to the list view, so the header from
 * createHeaderView shows them. A failed fetch only logs and closes the loading dialog.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;

import com.merge.list.adapter.CommentListAdapter;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.text.SimpleDateFormat;

class PostFetchCallback implements GetCallback<ParseObject> {
	final EduPost post;
	PostFetchCallback(EduPost eduPost) {
		post = eduPost;
	}

	@Override
	public void done(ParseObject post1, ParseException e) {
		
		if (e == null) {

			Log.d("EduPost", "post Title :" + post1.getString("title"));
			
			post.postTitle = post1.getString("title");
			post.postDesc = post1.getString("description");
			// pointerUser is read on most of the lines below, so the fetched post must carry it.
			post.firstName = post1.getParseObject("pointerUser").getString("fname");
			post.lastName = post1.getParseObject("pointerUser").getString("lname");
			post.postOwnerId = post1.getParseObject("pointerUser").getInt("userId")+"";
			post.postNote = post1.getParseObject("pointerUser").getObjectId();
			if (post1.getParseObject("pointerUser").getParseFile("user_image") != null) {
				post.profileImageUrl = post1.getParseObject("pointerUser")
						.getParseFile("user_image").getUrl()
						+ "";
			} else {
				Log.d("EduPost", "User image not available");
				post.profileImageUrl = "";
			}
			// Same pattern as for comment pages: a post created on 5 March shows "05 March".
			post.postDate = new SimpleDateFormat("dd MMMM").format(post1.getCreatedAt());
			post.tagTwo = post1.getParseObject("pointerUser").getString("orgName")+"";
			post.tagThree = post1.getParseObject("pointerUser").getString("cityName")+"";
			

			// A null or empty jobTitle falls back to userType.
			if (post1.getParseObject("pointerUser").getString("jobTitle") != null
					&& !post1.getParseObject("pointerUser").getString("jobTitle")
							.isEmpty()) {
				post.tagOne = post1.getParseObject("pointerUser").getString("jobTitle");
			} else {
				post.tagOne = post1.getParseObject("pointerUser").getString("userType");
			}

			if (post1.getParseFile("postImage") != null) {
				post.imageUrl = post1.getParseFile("postImage").getUrl();
			} else {
				post.imageUrl = "";
			}
			post.postUrl = post1.getString("videoURL");

			post.commentCount = post1.getLong("countComment");
			post.totalCount = post1.getLong("countView");
			post.likeCount = post1.getLong("countUpvote");
			post.postType = post1.getString("postType");
			post.reward =post1.getDouble("questionReward");
			post.correctResponse = post1.getString("correctResponse");
			// Posts with status draft or reject get no comment box.
			if(post1.getString("status").equals("draft")||post1.getString("status").equals("reject")){
				post.addCommentLayout.setVisibility(View.GONE);
			}
			else{
				post.addCommentLayout.setVisibility(View.VISIBLE);	
			}
			// The adapter reads post.comments, which this callback leaves as it is; after an empty
			// first comment page that list is empty, so only the header shows.
			post.listAdapter = new CommentAdapter(post);
			if (post.loadingDialog != null && post.loadingDialog.isShowing()) {
				post.loadingDialog.dismiss();
			}
			// A new merge adapter, as CommentsFindCallback builds one: when this answer comes after
			// the comments, the header and the comments are not added a second time.
			post.commentListAdapter = new CommentListAdapter();
			post.commentListAdapter.addHeaderView(post.createHeaderView());
			post.commentListAdapter.addAdapter(post.listAdapter);
			post.commentListView.setAdapter(post.commentListAdapter);			
		}

		else {
		
			Log.e("EduPost", "Error :" + e.getMessage());
			if (post.loadingDialog != null && post.loadingDialog.isShowing()) {
				post.loadingDialog.dismiss();
			}
		}
	}

}
