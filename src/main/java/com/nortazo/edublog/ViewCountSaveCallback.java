/*
 * Logs whether the batch save of raised view counts started by PostListCallback succeeded. A
 * failure is only logged, and the held callback is never read.
 */
package com.nortazo.edublog;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ViewCountSaveCallback implements SaveCallback {
    final PostListCallback callback;

    ViewCountSaveCallback(PostListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            Log.d("EduPostListActivity", "viewCount incremented successfully");
        } else {
            Log.e("EduPostListActivity", "Error in incrementing viewCount of Post :" + e.getMessage());
        }
    }
}
