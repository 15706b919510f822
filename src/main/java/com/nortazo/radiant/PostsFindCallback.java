/*
 * Handles the result of a posts query for UserProfile. When posts come back, it starts background
 * counts of published posts and group memberships. It then fills the profile header from the first
 * post's pointerUser and appends one row per post to profile.listView. With no posts it calls
 * profile.loadUserDetails(). On a query error or any exception it hides the progress wheel and
 * logs. All output goes straight into UserProfile fields and views; the user passed to the
 * constructor is read only to scope the post count.
 */
package com.nortazo.radiant;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.content.Context;

import com.nortazo.edublog.EduPostRowBuilder;
import com.parse.CountCallback;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

class PostsFindCallback
implements FindCallback<ParseObject> {
    @Override
    public void done(List<ParseObject> list, ParseException parseException) {
        // A null parseException means success. Any exception thrown inside the try block is caught
        // below, so failures after the counts start still hide the wheel.
        if (parseException == null) {
            try {
                Log.d("UserProfile", "post list size :" + list.size());
                if (list.size() > 0) {
                    // countInBackground runs off the UI thread. It counts only this user's published
                    // posts, so it can differ from list.size().
                    ParseQuery pQuery = ParseQuery.getQuery("posts");
                    pQuery.whereEqualTo("pointerUser", this.user);
                    pQuery.whereEqualTo("status", "publish");
                    pQuery.countInBackground(new CountCallback() {
                        @Override
                        public void done(int postCount, ParseException e) {
                            if (e == null) {
                                profile.postCountView.setText(String.valueOf(postCount));
                            } else {
                                Log.w("UserProfile", "Error in counting posts :" + e.getMessage());
                            }
                        }
                    });
                    // The group count is keyed by the numeric userId field, not by the user
                    // pointer. A non-numeric profile.userId makes parseInt throw here, after the
                    // post count query has already started.
                    pQuery = ParseQuery.getQuery("groupMembers");
                    pQuery.whereEqualTo("userId", Integer.parseInt(this.profile.userId));
                    pQuery.countInBackground(new CountCallback() {
                        @Override
                        public void done(int groupCount, ParseException e) {
                            if (e == null) {
                                profile.groupCountView.setText(String.valueOf(groupCount));
                            } else {
                                Log.w("UserProfile", "Error in counting groups :" + e.getMessage());
                            }
                        }
                    });
                    // The header comes from the first post's author. If that post has no
                    // pointerUser, the reads below throw and the catch block hides the wheel.
                    ParseUser pUser = list.get(0).getParseUser("pointerUser");
                    // These fields receive the user's fname, lname, cityName and orgName as the
                    // code shows. The field names are kept as they stand.
                    this.profile.email = pUser.getString("fname");
                    this.profile.phone = pUser.getString("lname");
                    this.profile.country = pUser.getString("cityName");
                    this.profile.state = pUser.getString("orgName");
                    // A missing or empty jobTitle falls back to userType for the city field.
                    if (pUser.getString("jobTitle") == null || pUser.getString("jobTitle").isEmpty()) {
                        this.profile.city = pUser.getString("userType");
                    } else {
                        this.profile.city = pUser.getString("jobTitle");
                    }
                    // graduation holds the user's image URL, or "" when there is no user_image
                    // file.
                    this.profile.graduation = pUser.getParseFile("user_image") == null ? "" : pUser.getParseFile("user_image").getUrl();
                    // The literal text "null" is treated like a missing value.
                    if (this.profile.email == null || this.profile.email.equals("null")) {
                        this.profile.email = "";
                    }
                    if (this.profile.phone == null || this.profile.phone.equals("null")) {
                        this.profile.phone = "";
                    }
                    // For fname "Ann" and no lname, userName becomes "Ann " with a trailing space.
                    this.profile.userName = String.valueOf(this.profile.email) + " " + this.profile.phone;
                    if (!(this.profile.graduation == null || this.profile.graduation.equals("null") || this.profile.graduation.equals(""))) {
                        this.profile.loadController.displayImage(this.profile.graduation, this.profile.userImage);
                    }
                    // userInfo is not reset in this method, so the joins below build on whatever
                    // value UserProfile already holds. For jobTitle "Teacher", orgName "" and
                    // cityName "Pune", the result is "Teacher, Pune".
                    if (!(this.profile.city == null || this.profile.city.equals("null") || this.profile.city.length() <= 0)) {
                        this.profile.userInfo = this.profile.city;
                    }
                    if (!(this.profile.state == null || this.profile.state.equals("null") || this.profile.state.length() <= 0)) {
                        if (this.profile.userInfo.isEmpty()) {
                            this.profile.userInfo = this.profile.state;
                        } else {
                            this.profile.userInfo = String.valueOf(this.profile.userInfo) + ", " + this.profile.state;
                        }
                    }
                    if (!(this.profile.country == null || this.profile.country.equals("null") || this.profile.country.length() <= 0)) {
                        if (this.profile.userInfo.isEmpty()) {
                            this.profile.userInfo = this.profile.country;
                        } else {
                            this.profile.userInfo = String.valueOf(this.profile.userInfo) + ", " + this.profile.country;
                        }
                    }
                    this.profile.usernameView.setText(this.profile.userName);
                    this.profile.userInfoView.setText(this.profile.userInfo);
                    this.profile.titleBarView.setText(this.profile.userName);
                    SharedPreferences sharedPreferences = this.profile.getSharedPreferences("user", Context.MODE_PRIVATE);
                    // Edit controls are enabled only when the shown profile's userId equals the
                    // user_id saved in the "user" preferences. The preference defaults to "" when
                    // absent.
                    if (this.profile.userId.equals(sharedPreferences.getString("user_id", ""))) {
                        this.profile.editProfileImage.setVisibility(View.VISIBLE);
                        this.profile.usernameView.setOnClickListener(this.profile.clickListener);
                        this.profile.editProfileImage.setOnClickListener(this.profile.clickListener);
                    }
                    this.profile.userImage.bringToFront();
                    // Each post becomes a key/value map that EduPostRowBuilder.buildRow turns into
                    // a view. Rows are added directly to listView in query order.
                    for (ParseObject post : list) {
                        Log.d("UserProfile", "in for loop :" + post.getObjectId());
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("post_object_id", post.getObjectId());
                        map.put("user_id", String.valueOf(post.getInt("userId")));
                        map.put("post_id", String.valueOf(post.getInt("postId")));
                        map.put("post_title", post.getString("title"));
                        map.put("post_description", post.getString("description"));
                        // The date is the post's createdAt in the default locale, e.g. "05 March".
                        map.put("post_date", new SimpleDateFormat("dd MMMM").format(post.getCreatedAt()));
                        map.put("comment_count", String.valueOf(post.getInt("countComment")));
                        map.put("upvote_count", String.valueOf(post.getInt("countUpvote")));
                        map.put("view_count", String.valueOf(post.getInt("countView")));
                        if (post.getParseFile("postImage") != null) {
                            map.put("post_image", String.valueOf(post.getParseFile("postImage").getUrl()));
                        } else {
                            map.put("post_image", "");
                        }
                        // String.valueOf turns a missing videoURL or postType into the text
                        // "null", not a Java null.
                        map.put("video_url", String.valueOf(post.getString("videoURL")));
                        map.put("upvote_flag", "0");
                        map.put("post_type", String.valueOf(post.getString("postType")));
                        ParseUser postUser = post.getParseUser("pointerUser");
                        // Without a pointerUser, the author keys are never put, so buildRow sees
                        // no entry for fname, lname, user_img and the other author fields.
                        if (postUser != null) {
                            map.put("fname", postUser.getString("fname"));
                            map.put("lname", postUser.getString("lname"));
                            if (postUser.getParseFile("user_image") != null) {
                                map.put("user_img", postUser.getParseFile("user_image").getUrl());
                            } else {
                                map.put("user_img", "");
                            }
                            map.put("job_title", postUser.getString("jobTitle"));
                            map.put("user_type", postUser.getString("userType"));
                            map.put("city", postUser.getString("cityName"));
                            map.put("org_name", postUser.getString("orgName"));
                            map.put("user_object_id", postUser.getObjectId());
                        }
                        // This replaces the "0" put earlier, so every row gets an empty
                        // upvote_flag.
                        map.put("upvote_flag", "");
                        map.put("tag", post.getString("tag"));
                        map.put("community_id", String.valueOf(post.getInt("communityId")));
                        this.profile.listView.addView(EduPostRowBuilder.buildRow(map, this.profile));
                    }
                    // The wheel is stopped only after all rows are added.
                    if (this.profile.progressWheel.isSpinning()) {
                        this.profile.progressWheel.stopSpinning();
                    }
                    this.profile.progressWheel.setVisibility(View.GONE);
                    return;
                }
                // An empty list leaves the header and the wheel to loadUserDetails.
                this.profile.loadUserDetails();
                return;
            }
            catch (Exception exception) {
                if (this.profile.progressWheel.isSpinning()) {
                    this.profile.progressWheel.stopSpinning();
                }
                this.profile.progressWheel.setVisibility(View.GONE);
                Log.w("UserProfile", "Exception in retrieving user post list and details :" + exception.getMessage());
                exception.printStackTrace();
                return;
            }
        }
        // On a query error nothing is filled in; only the wheel is hidden and the error is logged.
        if (this.profile.progressWheel.isSpinning()) {
            this.profile.progressWheel.stopSpinning();
        }
        this.profile.progressWheel.setVisibility(View.GONE);
        Log.e("UserProfile", "Error in getting post list :" + parseException.getMessage());
    }

    final UserProfile profile;
    /**
     * Used only as the pointerUser filter for the published-post count.
     */
    private final ParseUser user;

    PostsFindCallback(UserProfile userProfile, ParseUser parseUser) {
        this.profile = userProfile;
        this.user = parseUser;
    }
}
