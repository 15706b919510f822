/*
 * Receives the count of this user's existing upvotes on a post. It either lowers the list's upvote
 * count by one or records the upvote. The list position is copied from the activity when the
 * callback is built, so a later change to activity.position does not move the update to another
 * row. With no prior upvote, the current user is added to the post's relUpvote relation,
 * countUpvote is incremented, and the post is saved in the background.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.widget.Toast;

import com.parse.CountCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseRelation;
import com.parse.ParseUser;

class UpvoteCountCallback implements CountCallback {
    final EduPostListActivity activity;
    private final ParseObject post;
    private final int position;

    UpvoteCountCallback(EduPostListActivity activity, ParseObject post) {
        this.activity = activity;
        this.post = post;
        this.position = activity.position;
    }

    @Override
    public void done(int count, ParseException e) {
        if (e == null) {
            Log.d("EduPostListActivity", "upvote count for user :" + count);
            // On a duplicate, the stored count at this post's position goes down by one. For example,
            // "5" becomes "4".
            if (count > 0) {
                Log.d("EduPostListActivity", "user already upvoted this post");
                Toast.makeText(activity, "You already upvoted this post", Toast.LENGTH_SHORT).show();
                int upvoteCount = Integer.parseInt(activity.posts.get(position).get("upvote_count"));
                String upvote = (upvoteCount - 1) + "";
                activity.posts.get(position).put("upvote_count", upvote);
                activity.adapter.notifyDataSetChanged();
            } else {
                Log.d("EduPostListActivity", "insert relation for this user for upvote");

                // The current user is referenced only by the stored object id, with no fetch from
                // the server.
                ParseUser currentUser = (ParseUser) ParseObject.createWithoutData("_User", activity.prefs.getString("user_object_id", ""));
                ParseRelation<ParseUser> relation = post.getRelation("relUpvote");
                relation.add(currentUser);
                post.increment("countUpvote");
                post.saveInBackground(new UpvoteSaveCallback(this));
            }
        } else {
            // On a query error the count in the list is left as it is.
            Log.e("EduPostListActivity", "Error in getting count :" + e.getMessage());
        }
    }
}
