/*
 * Opens the profile of the author of the comment at a fixed list position. The intent carries the
 * comment's user id and user object id, plus the post screen's tag, community id and isJob flag.
 * The new screen slides in with the same animation used elsewhere in the list screens.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.nortazo.radiant.R;
import com.nortazo.radiant.UserProfile;

class UserProfileClickListener implements View.OnClickListener {
    private final int position;
    final CommentAdapter adapter;

    UserProfileClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.post, UserProfile.class);
        Log.d("EduPost", "user Id:" + adapter.post.comments.get(position).get("user_id"));
        intent.putExtra("user_id", adapter.post.comments.get(position).get("user_id"));
        intent.putExtra("user_object_id", adapter.post.comments.get(position).get("user_object_id"));
        intent.putExtra("tag", adapter.post.tag);
        intent.putExtra("community_id", adapter.post.communityId);
        // The post screen's isJob value is sent under the isAdmin key.
        intent.putExtra("isAdmin", adapter.post.isJob);
        adapter.post.startActivity(intent);
        adapter.post.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
    }
}
