/*
 * Fades UserProfile's top bar background with the scroll position. When the bar becomes fully
 * opaque it fades the title bar text in, and when the bar drops below full opacity it fades the
 * text out.
 */
package com.nortazo.radiant;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;
import android.view.View;

import com.special.utils.ScrollCallback;
import com.view.helper.ViewPosition;

class ProfileScrollListener
implements ScrollCallback {
    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Fade the top bar in as the user name scrolls under it
        float maxOffset = ViewPosition.getY(this.profile.usernameView) - (float)(this.profile.topLayout.getHeight() - this.profile.usernameView.getHeight());
        // maxOffset is how far the page must scroll before the username reaches the bar. For
        // usernameView Y 400, topLayout height 120 and usernameView height 40, maxOffset = 400 -
        // 80 = 320. A scroll y of 160 gives 160/320*255 = 127, and negative y counts as 0.
        int alpha = (int)(Math.min(Math.max(y, 0), maxOffset) / maxOffset * 255.0f);
        Drawable drawable = this.profile.topLayout.getBackground();
        drawable.setAlpha(alpha);
        Animation animation = AnimationUtils.loadAnimation(this.profile, R.anim.fadein);
        Animation animation2 = AnimationUtils.loadAnimation(this.profile, R.anim.fadeout);
        // 0 and 4 are the View.VISIBLE and View.INVISIBLE constants. The title is shown only at
        // full opacity while it is not already visible.
        if (alpha == 255 && this.profile.titleBarView.getVisibility() != 0 && !animation.hasStarted()) {
            this.profile.titleBarView.setVisibility(View.VISIBLE);
            this.profile.titleBarView.startAnimation(animation);
            return;
        }
        // Below full opacity the title fades out, unless it is already invisible.
        if (alpha >= 255 || animation2.hasStarted() || this.profile.titleBarView.getVisibility() == 4) return;
        this.profile.titleBarView.startAnimation(animation2);
        this.profile.titleBarView.setVisibility(View.INVISIBLE);
    }

    final UserProfile profile;

    ProfileScrollListener(UserProfile userProfile) {
        this.profile = userProfile;
    }
}
