package com.nortazo.radiant;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

/**
 * Robolectric's activity shadow answers null to getParent() for an activity embedded in an
 * ActivityGroup; the tab screens (util.AnimatedActivity's children) read their host through it.
 * This one returns the host the platform recorded.
 */
@Implements(Activity.class)
public class ShadowEmbeddedActivity extends ShadowActivity {

	@RealObject
	private Activity realActivity;

	@Override
	@Implementation
	protected Activity getParent() {
		try {
			Field parent = Activity.class.getDeclaredField("mParent");
			parent.setAccessible(true);
			return (Activity) parent.get(realActivity);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
