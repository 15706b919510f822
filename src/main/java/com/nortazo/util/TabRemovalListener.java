package com.nortazo.util;

import android.view.View;
import android.view.Window;
import android.view.animation.Animation;

/**
 * @class TabRemovalListener
 * 
 *        To handle the remove activity from its parent activity.
 * 
 */
public class TabRemovalListener implements Animation.AnimationListener {

	/**
	 * Store reference to its parent activity
	 */
	final AnimatedActivity activity;
	/**
	 * Tag name for the activity to remove
	 */
	String tag;

	/**
	 * Constructor
	 */
	public TabRemovalListener(final AnimatedActivity _activity, String _tag) {
		activity = _activity;
		tag = _tag;

	}

	/**
	 * Runs after the exit animation ends, so the view is removed only after it has finished
	 * playing. The tag must still be in activityIntents, or getComponent fails on null.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		// Remove current Activity from activityIntents map
		activity.lastClassName = activity.activityIntents.get(tag)
				.getComponent().getClassName();
		// lastClassName is read before this removal, because the intent is gone afterwards.
		activity.activityIntents.remove(tag);
		Window window = ((AnimatedActivity) activity).activityManager
				.destroyActivity(tag, true);

		// Destroy the window and its content view
		View view = window.getDecorView();
		// Detaches the destroyed window's view from the container.
		activity.container.removeView(view);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
