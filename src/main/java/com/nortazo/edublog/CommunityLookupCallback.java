/*
 * Receives the community list lookup and decides whether the post list screen shows its e-book
 * button. Each returned community whose communityId equals the activity's id copies its group's
 * eBookAvailable flag into the activity. The button is then made visible or gone from that flag.
 * On an error only a log line is written, and the button stays as it was.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class CommunityLookupCallback implements FindCallback<ParseObject> {
    final EduPostListActivity activity;

    CommunityLookupCallback(EduPostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<ParseObject> mCommunities, ParseException e) {
        if (e == null) {
            Log.d("EduPostListActivity", "community size :" + mCommunities.size());
            for (ParseObject c : mCommunities) {
                Log.d("EduPostListActivity", "In for loop :" + c.getParseObject("pointerGroup").getBoolean("eBookAvailable"));
                Log.v("EduPostListActivity", "Community Id :" + activity.communityId + "  parse group id:" + c.getInt("communityId"));
                // The activity's id is a string and is parsed on every pass, so a non-numeric id
                // throws here. When several communities match, the last one wins.
                if (Integer.parseInt(activity.communityId) == c.getInt("communityId")) {
                    Log.d("EduPostListActivity", "group matched :ebook available");
                    activity.ebookAvailable = c.getParseObject("pointerGroup").getBoolean("eBookAvailable");
                }
            }
            // If no community matches, ebookAvailable keeps whatever value the activity already
            // held.
            if (activity.ebookAvailable)
                activity.ebookButton.setVisibility(View.VISIBLE);
            else
                activity.ebookButton.setVisibility(View.GONE);
        } else {
            Log.e("EduPostListActivity", "Error in getting communityList from cache :" + e.getMessage());
        }
    }
}
