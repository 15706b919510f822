package com.nortazo.radiant;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's TabHost, TabSpec and TabActivity shadows only record the tabs: no indicator, no
 * content activity, and a TabActivity's getTabHost() is not the one in its layout. These shadows
 * implement nothing, so the platform's own code runs; a test class that opens a TabActivity
 * names them in {@code @Config(shadows = {RealTabHost.class, RealTabHost.Spec.class,
 * RealTabHost.Activity.class})}.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(TabActivity.class)
	public static class Activity extends ShadowEmbeddedActivity {
	}
}
