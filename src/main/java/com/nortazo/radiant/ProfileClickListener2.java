/*
 * Handles clicks for UserProfile by view id. The left menu closes the screen with a slide-back
 * transition. The username and the edit icon both open ViewNEditProfile with the extra "activity"
 * set to "UserProfile".
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ProfileClickListener2
implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Log.d("UserProfile", "onClick");
        Intent intent = null;
        switch (view.getId()) {
            case R.id.title_bar_left_menu: {
                this.profile.finish();
                this.profile.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
                return;
            }
            // Listeners for these two views are attached only by the owner check in the post and
            // user-detail callbacks.
            case R.id.username: {
                intent = new Intent(this.profile, ViewNEditProfile.class);
                intent.putExtra("activity", "UserProfile");
                this.profile.startActivity(intent);
                return;
            }
            case R.id.ivEditProfile: {
                intent = new Intent(this.profile, ViewNEditProfile.class);
                intent.putExtra("activity", "UserProfile");
                this.profile.startActivity(intent);
            }
        }
    }

    final UserProfile profile;

    ProfileClickListener2(UserProfile userProfile) {
        this.profile = userProfile;
    }
}
