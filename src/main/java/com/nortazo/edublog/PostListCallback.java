/*
 * Handles each page of posts fetched for the post list screen. Every returned post is flattened
 * into a map of strings and appended to the activity's posts list. Author fields come from the
 * post's pointerUser, or are left empty when it is absent. The first page (skip 0) replaces the
 * list and builds a new adapter, while later pages only notify the existing one. An empty page
 * stops further paging and, if posts are already shown, adds a no-more-posts footer. Each post's
 * countView is raised in memory, and the batch is saved only under the condition noted below.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortazo.radiant.R;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

class PostListCallback implements FindCallback<ParseObject> {
    final EduPostListActivity activity;

    PostListCallback(EduPostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<ParseObject> postList, ParseException e) {
        // pageIndex counts completed loads, failed ones included. It is raised before any other
        // step, so the full-screen wheel is stopped and hidden only on the load that brings it to
        // 2.
        activity.pageIndex++;
        if (activity.pageIndex == 2) {
            if (activity.progressWheel.isSpinning())
                activity.progressWheel.stopSpinning();
            activity.progressWheel.setVisibility(View.GONE);
        }
        if (e == null) {
            try {
                Log.d("EduPostListActivity", "postlist size :" + postList.size());
                List<ParseObject> postViewListToSave = new ArrayList<>();
                // The create-post button is shown after any successful query, including an empty
                // one.
                activity.createPostButton.setVisibility(View.VISIBLE);
                if (postList.size() > 0) {
                    activity.noRecord.setVisibility(View.GONE);
                    // skip 0 marks the first page, so the old entries are dropped before the new
                    // ones are added. Later pages append to the list.
                    if (activity.skip == 0) {
                        activity.posts.clear();
                    }
                    // initialFlag set to true lets PostListScrollListener request another page
                    // once scrolling nears the end.
                    activity.initialFlag = true;
                    for (ParseObject post : postList) {
                        HashMap<String, String> postItem = new HashMap<>();
                        // userPost may be null, which selects the empty author fields below.
                        ParseObject userPost = post.getParseObject("pointerUser");
                        Log.d("EduPostListActivity", "post object id :" + post.getObjectId());
                        postItem.put("post_object_id", post.getObjectId());
                        // Numbers are stored as strings, so every value in the map is a String;
                        // for example, userId 42 becomes "42".
                        postItem.put("user_id", post.getInt("userId") + "");
                        postItem.put("post_id", post.getInt("postId") + "");
                        postItem.put("post_title", post.getString("title"));
                        postItem.put("post_description", post.getString("description"));
                        postItem.put("comment_count", post.getInt("countComment") + "");
                        postItem.put("upvote_count", post.getInt("countUpvote") + "");
                        postItem.put("view_count", post.getInt("countView") + "");
                        // The date shows the day and the full month name in the default locale,
                        // for example "05 March".
                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM");
                        postItem.put("post_date", sdf.format(post.getCreatedAt()));
                        if (post.getParseFile("postImage") != null) {
                            postItem.put("post_image", post.getParseFile("postImage").getUrl() + "");
                        } else {
                            postItem.put("post_image", "");
                        }
                        // Concatenating with "" turns a missing videoURL into the text "null"
                        // rather than a null value. The same holds for postType.
                        postItem.put("video_url", post.getString("videoURL") + "");
                        // upvote_flag is always "0" for posts loaded here.
                        postItem.put("upvote_flag", "0");
                        postItem.put("post_type", post.getString("postType") + "");
                        if (userPost != null) {
                            postItem.put("fname", userPost.getString("fname"));
                            postItem.put("lname", userPost.getString("lname"));
                            if (userPost.getParseFile("user_image") != null)
                                postItem.put("user_img", userPost.getParseFile("user_image").getUrl());
                            else
                                postItem.put("user_img", "");
                            // A missing or empty jobTitle falls back to userType.
                            if (userPost.getString("jobTitle") != null && !userPost.getString("jobTitle").isEmpty()) {
                                postItem.put("job_title", userPost.getString("jobTitle"));
                            } else {
                                postItem.put("job_title", userPost.getString("userType"));
                            }
                            postItem.put("city", userPost.getString("cityName"));
                            postItem.put("org_name", userPost.getString("orgName"));
                            postItem.put("user_object_id", userPost.getObjectId());
                        } else {
                            postItem.put("fname", "");
                            postItem.put("lname", "");
                            postItem.put("user_img", "");
                            postItem.put("job_title", "");
                            postItem.put("city", "");
                            postItem.put("org_name", "");
                            postItem.put("user_object_id", "");
                        }
                        activity.posts.add(postItem);
                        // Raise the view count by a random amount between 8 and 11
                        Random r = new Random();
                        int viewCount = r.nextInt(4) + 8;
                        // increment changes only the local object. Nothing reaches the server
                        // until the batch save below.
                        post.increment("countView", viewCount);
                        postViewListToSave.add(post);
                    }
                    if (activity.skip == 0) {
                        // The first page binds a fresh adapter. Later pages only notify the
                        // existing one, which keeps both the adapter and the list's current
                        // position.
                        activity.adapter = new EduPostListAdapter(activity, activity);
                        activity.blogList.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.progressMore.setVisibility(View.GONE);

                    // Only users whose id is a multiple of 7 save the raised view counts
                    if (activity.pageIndex > 1 && Integer.parseInt(activity.prefs.getString("user_id", "0")) % 7 == 0) {
                        ParseObject.saveAllInBackground(postViewListToSave, new ViewCountSaveCallback(this));
                    }
                } else {
                    Log.d("EduPostListActivity", "No data found");
                    // initialFlag set to false stops the scroll listener from asking for more
                    // pages.
                    activity.initialFlag = false;
                    if (activity.posts.size() > 0) {
                        System.out.println("footerrrrr");
                        ViewGroup footerView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.footer_layout, activity.blogList, false);
                        TextView footerText = (TextView) footerView.findViewById(R.id.footer_1);
                        footerText.setText("No more posts");
                        // The footer is added as a non-selectable list item, so tapping it does
                        // nothing.
                        activity.blogList.addFooterView(footerView, null, false);
                        if (activity.skip == 0) {
                            activity.adapter = new EduPostListAdapter(activity, activity);
                            activity.blogList.setAdapter(activity.adapter);
                        } else {
                            activity.adapter.notifyDataSetChanged();
                        }
                    } else
                        activity.noRecord.setVisibility(View.VISIBLE);
                    activity.progressMore.setVisibility(View.GONE);
                }
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
            } catch (Exception ee) {
                // Any exception while building the page only closes the dialog. On this path
                // progressMore stays visible and the posts already added remain in the list.
                Log.e("EduPostListActivity", "Exception in getting post :" + ee.getMessage());
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
            }
        } else {
            // On a query error the posts already shown are kept, and initialFlag is not touched.
            Log.e("EduPostListActivity", "Error in getting postList :" + e.getMessage());
            activity.progressMore.setVisibility(View.GONE);
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
        }
    }
}
