/*
 * Logs the outcome of saving a post upvote. Success and failure are both only written to the log,
 * and the held UpvoteCountCallback is never read.
 */
package com.nortazo.edublog;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

class UpvoteSaveCallback implements SaveCallback {
    final UpvoteCountCallback callback;

    UpvoteSaveCallback(UpvoteCountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            Log.d("EduPostListActivity", "Relation saved for upvote post");
        } else {
            Log.d("EduPostListActivity", "Error in upvote post :" + e.getMessage());
        }
    }
}
