/*
 * Opens the detail screen for one post when its row is tapped, passing the post's ids, tag and
 * community taken from the row's map.
 */
package com.nortazo.edublog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class EduPostClickListener implements View.OnClickListener {

    private final Context context;
    private final HashMap postData;

    EduPostClickListener(Context context, HashMap map) {
        this.context = context;
        this.postData = map;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, EduPost.class);
        // Values are cast to String, so each map entry used here must hold a String or be null.
        intent.putExtra("post_id", (String) postData.get("post_id"));
        // Only ids, tag and community come from the map; the title and description are sent as
        // empty strings.
        intent.putExtra("post_title", "");
        intent.putExtra("post_desc", "");
        intent.putExtra("tag", (String) postData.get("tag"));
        intent.putExtra("community_id", (String) postData.get("community_id"));
        intent.putExtra("activity", "UserProfileNew");
        intent.putExtra("ebook", false);
        intent.putExtra("post_object_id", (String) postData.get("post_object_id"));
        context.startActivity(intent);
    }
}
