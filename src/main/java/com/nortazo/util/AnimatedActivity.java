package com.nortazo.util;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.nortazo.radiant.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @class AnimatedActivity
 * 
 *        Host of the screens shown inside one tab. Each screen runs as an embedded child activity
 *        under a tag, and only the newest one is shown in container. The children form a stack in
 *        start order: starting a screen that is already open goes back to it and closes the ones
 *        started after it.
 */
public class AnimatedActivity extends ActivityGroup {

	/**
	 * Class name of the child closed last.
	 */
	String lastClassName = null;
	/**
	 * Intent of every open child by tag, oldest first.
	 */
	Map<String, Intent> activityIntents = new LinkedHashMap<String, Intent>();
	LocalActivityManager activityManager;
	ViewGroup container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityManager = getLocalActivityManager();
		container = new FrameLayout(this);
		setContentView(container);
	}

	/**
	 * Starts the intent as the child under tag, or brings that child back if it is open, and
	 * slides its view in.
	 */
	public void startAnimated(String tag, Intent intent) {
		// Children started after this tag are closed first.
		if (activityIntents.containsKey(tag)) {
			ArrayList<String> tags = new ArrayList<String>(activityIntents.keySet());
			for (int i = tags.size() - 1; !tags.get(i).equals(tag); i--) {
				removeChild(tags.get(i));
			}
		}
		activityIntents.put(tag, intent);
		Window window = activityManager.startActivity(tag, intent);
		View view = window.getDecorView();

		container.removeAllViews();
		container.addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_for_in));
	}

	/**
	 * Shows the intent's screen in this host: the open child of the same class if there is one,
	 * else a new child tagged with the class name.
	 */
	public void startChildActivity(Intent intent) {
		String className = intent.getComponent().getClassName();
		String tag = className;
		for (Map.Entry<String, Intent> entry : activityIntents.entrySet()) {
			if (className.equals(entry.getValue().getComponent().getClassName())) {
				tag = entry.getKey();
			}
		}
		startAnimated(tag, intent);
	}

	/**
	 * Screens started on this host open inside it, as children.
	 */
	@Override
	public void startActivity(Intent intent) {
		startChildActivity(intent);
	}

	/**
	 * Destroys the child under tag and takes its view out of container.
	 */
	private void removeChild(String tag) {
		lastClassName = activityIntents.remove(tag).getComponent().getClassName();
		Window window = activityManager.destroyActivity(tag, true);
		container.removeView(window.getDecorView());
	}
}
