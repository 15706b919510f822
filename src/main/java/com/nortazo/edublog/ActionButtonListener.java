/*
 * Routes clicks from the post list screen's header buttons: back, e-book and create-post. The
 * listener tells the buttons apart by the clicked view's id. The e-book and create-post branches
 * build an Intent from the activity's tag and communityId and open the next screen with the same
 * slide animation.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.R;

class ActionButtonListener implements View.OnClickListener {
    final EduPostListActivity activity;

    ActionButtonListener(EduPostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any view id other than these three falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.ibBack:
                activity.onBackPressed();
                break;
            case R.id.ibEbook:
                Intent intentEbook = new Intent(activity, FacultyList.class);
                // The e-book screen gets the same tag and community as the list, plus the name of
                // the calling screen.
                intentEbook.putExtra("tag", activity.tag);
                intentEbook.putExtra("community_id", activity.communityId);
                intentEbook.putExtra("activity", "EduPostListActivity");
                activity.startActivity(intentEbook);
                activity.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                break;
            case R.id.ibCreatePost:
                Intent intent = new Intent(activity, CreateEduPost.class);
                intent.putExtra("tag", activity.tag);
                intent.putExtra("community_id", activity.communityId);
                // Post id "0" and the empty title, description, image, video and object id open
                // the create screen with no existing post.
                intent.putExtra("post_id", "0");
                intent.putExtra("post_title", "");
                intent.putExtra("post_desc", "");
                intent.putExtra("activity", "EduPostListActivity");
                // The activity's refreshFlag is passed under the is_group_admin key.
                intent.putExtra("is_group_admin", activity.refreshFlag);
                intent.putExtra("post_image", "");
                intent.putExtra("video_url", "");
                intent.putExtra("post_object_id", "");
                intent.setAction(Intent.ACTION_VIEW);
                activity.startActivity(intent);
                // The list activity finishes after launching the create screen, so it is not left
                // on the back stack. The e-book branch keeps it.
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                break;
        }
    }
}
