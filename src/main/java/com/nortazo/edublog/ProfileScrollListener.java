/*
 * Fades in the community profile's top bar background as the page scrolls, and shows the title bar
 * once that background is fully opaque.
 */
package com.nortazo.edublog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;

import com.nortazo.radiant.R;

class ProfileScrollListener implements com.special.utils.ScrollCallback{

	final CommunityProfile profile;
	
	ProfileScrollListener(CommunityProfile profile) {
		this.profile = profile;
	}
	
	@Override
	public void onScrollChanged(ScrollView scrollView, int x, int y, int old_x,
			int old_y) {
		// Top bar background fades in with scrolling; the title bar shows once it is opaque
        float maxY = com.nineoldandroids.view.ViewHelper.getY(profile.titleView) -
                (profile.topLayout.getHeight()
                        - profile.titleView.getHeight());
        // maxY is the title's y position minus the difference between the bar's height and the
        // title's height. For example, a title at 400 with a 120 bar and a 40 title gives 320.
        // Scrolling to 160 then gives alpha 127, and 320 or more gives 255.
        float alphaValue = (float) Math.min(Math.max(y, 0), maxY);
        alphaValue = alphaValue / maxY;
        alphaValue *= 255;
        int alpha = (int) alphaValue;
        profile.topLayout.getBackground().setAlpha(alpha);
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(profile, R.anim
                .fadein);
        final Animation fadeOutAnimation = AnimationUtils.loadAnimation(profile, R.anim
                .fadeout);
        // The visibility checks keep each fade from restarting on every scroll event while the
        // title bar is already in its target state.
        if (alpha == 255) {
            if (profile.titleBar.getVisibility() != View.VISIBLE &&
                    !fadeInAnimation.hasStarted()) {
                profile.titleBar.setVisibility(View.VISIBLE);
                profile.titleBar.startAnimation(fadeInAnimation);
            }
        } else if (alpha < 255) {
            if (!fadeOutAnimation.hasStarted() && profile.titleBar
                    .getVisibility() != View.INVISIBLE) {
                profile.titleBar.startAnimation(fadeOutAnimation);
                profile.titleBar.setVisibility(View.INVISIBLE);
            }
        }
	}

}
