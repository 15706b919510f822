package com.nortazo.radiant;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's TabHost, TabSpec and TabActivity shadows only record the tabs: no indicator, no
 * content activity, a TabActivity's getTabHost() is not the one in its layout, and a tab host
 * inflated in a fragment finds no TabWidget. These shadows implement nothing, so the platform's
 * own code runs (registered for every test in robolectric.properties).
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
