/*
 * Handles one page of comments fetched for a post. On a non-empty page it copies the post's own
 * fields from the first comment's pointerPost, turns each comment into a string map appended to
 * post.comments, then rebuilds the merged list adapter with the header view on top. An empty page
 * either falls back to fetching the post alone, when no comments are held, or adds a "No more
 * comments" footer. A query error or an exception only logs and closes the loading dialog.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortazo.radiant.R;
import com.merge.list.adapter.CommentListAdapter;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

class CommentsFindCallback implements FindCallback<ParseObject> {
	final EduPost post;
	CommentsFindCallback(EduPost eduPost) {
		post = eduPost;
	}

	@Override
	public void done(List<ParseObject> commentList, ParseException e) {
		
		// pageIndex counts every answer, failed ones included; the progress wheel is stopped and
		// hidden only on the answer that brings it to exactly 2.
		post.pageIndex++;
		if(post.pageIndex == 2){
			if (post.progressWheel.isSpinning()) {
				post.progressWheel.stopSpinning();
			}

			post.progressWheel.setVisibility(View.GONE);
		}
		
		if (e == null) {
			Log.d("EduPost", "commentList size :" + commentList.size());
			
			try {
				if (commentList.size() > 0) {
					
					// A skipCount of 0 marks the first page, so earlier comments are dropped; any
					// other value appends to what is already held.
					if(post.skipCount == 0){
						post.comments.clear();						
					}
					// Stays true while pages keep returning comments and turns false once a page
					// comes back empty.
					post.canComment = true;
					
					// The post's fields are read from the first comment's pointerPost only, and
					// they are written again on every non-empty page.
					ParseObject post1 = commentList.get(0).getParseObject("pointerPost");

					Log.d("EduPost", "post Title :" + post1.getString("title"));
					
					post.postTitle = post1.getString("title");
					post.postDesc = post1.getString("description");
					post.firstName = post1.getParseObject("pointerUser").getString("fname");
					post.lastName = post1.getParseObject("pointerUser").getString("lname");
					// Appending "" turns the int user id into text; the same is done for orgName
					// and cityName below, where a missing value becomes the text "null".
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
					// Day and full month name in the default locale: a post created on 5 March
					// shows "05 March".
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
					
									
					
					
				for (ParseObject comment : commentList) {

					Log.d("EduPost", "in for loop");

					ParseObject commentUser = comment
							.getParseObject("pointerUser");
					if (commentUser != null) {
						// A comment whose pointerUser is null is logged and skipped, so
						// post.comments can gain fewer entries than the page holds.
						HashMap<String, String> commentMap = new HashMap<String, String>();

						commentMap.put("user_object_id", commentUser
								.getObjectId());
						commentMap.put("user_id", commentUser.getInt("userId")
								+ "");
						commentMap.put("fname",
								commentUser.getString("fname"));
						commentMap.put("lname",
								commentUser.getString("lname"));
						commentMap.put("comment",
								comment.getString("comment"));
						commentMap.put("date",
								post.dateFormat.format(comment.getCreatedAt()));
						// user_image is left out when there is no file, while comment_image is
						// stored as ""; CommentAdapter checks both for null and empty.
						if (commentUser.getParseFile("user_image") != null) {
							commentMap.put("user_image", commentUser
									.getParseFile("user_image").getUrl());
						}
						if (comment.getParseFile("commentImage") != null) {
							commentMap.put("comment_image", comment
									.getParseFile("commentImage").getUrl());
						} else {
							commentMap.put("comment_image", "");
						}
						commentMap.put("comment_id", comment.getObjectId());
						commentMap.put("comment_upvote_flag", "0");
						commentMap.put("comment_upvote_count", comment
								.getInt("countUpvote") + "");
						// If the signed-in user, known by user_object_id from the preferences,
						// wrote any comment on this page, questionAttempted becomes true; nothing
						// here sets it back to false.
						if (commentUser.getObjectId().equals(
								post.userPrefs.getString("user_object_id", ""))) {
							post.questionAttempted = true;
						}
						post.comments.add(commentMap);
						
					} else {

						Log.e("EduPost",
								"Error in retrieving comment user :");
					}

				}
					
				Log.d("EduPost",post.comments.size()+" comment size");
				Log.v("EduPost", "set comment adapter");
				// On every non-empty page a new CommentAdapter and merge adapter are built, the
				// header is created again through createHeaderView, and the list view's adapter is
				// replaced.
				post.listAdapter = new CommentAdapter(post);	
				post.commentListAdapter = new CommentListAdapter();
				post.commentListAdapter.addHeaderView(post.createHeaderView());
				post.commentListAdapter.addAdapter(post.listAdapter);
				
				if(post.postType != null){
				if(post.postType.equals("question") && !post.questionAttempted){
					post.commentListAdapter.addAdapter(post.listAdapter, false);				
				}
				}
					post.commentListView.setAdapter(post.commentListAdapter);
				
				// After a later page the selection jumps to the comment count, which moves the
				// list toward its end.
				if(post.skipCount != 0){
					post.commentListView.setSelection(post.listAdapter.getCount());
				}
				
				// Opening the screen with activityName "gcm" also jumps toward the end.
				if(post.activityName.equals("gcm"))
				{
					post.commentListView.setSelection(post.listAdapter.getCount());
				}
				if (post.loadingDialog != null && post.loadingDialog.isShowing()) {
					post.loadingDialog.dismiss();
				}
			}
			
			else{
					// stop retrieving more comments
				Log.d("EduPost","No comments found for this post.");
				post.canComment = false;
				// With no comments held at all, fetchPost loads the post itself, and
				// PostFetchCallback then fills the header.
				if(post.comments.isEmpty()){
					post.fetchPost();
				}
				else{
					
					System.out.println("footerrrrr");

					// The footer is inflated against the list for its layout parameters but not
					// attached; addFooterView with false keeps it from being selectable.
					ViewGroup footer = (ViewGroup) post.getLayoutInflater().inflate(
							R.layout.footer_layout,
							post.commentListView, false);
					TextView footerNote = (TextView) footer
							.findViewById(R.id.footer_1);
					
					footerNote.setText("No more comments");
					post.commentListView.addFooterView(footer, null, false);
				
					post.listAdapter.notifyDataSetChanged();
					post.commentListAdapter.notifyDataSetChanged();
				}
			}
			
			} catch (Exception ex) {
				// Any exception while reading the page, such as a missing pointer or status, ends
				// up here, and the dialog is closed so the screen is not left blocked.
				Log.e("EduPost", "Exception in getting post comment :" + ex.getMessage());
				ex.printStackTrace();
				if (post.loadingDialog != null && post.loadingDialog.isShowing()) {
					post.loadingDialog.dismiss();
				}
			}

		} else {
			// A failed query leaves post.comments and the list as they were.
			Log.e("EduPost", "Error : " + e.getMessage());
			if (post.loadingDialog != null && post.loadingDialog.isShowing()) {
				post.loadingDialog.dismiss();
			}

		}

	}
}
