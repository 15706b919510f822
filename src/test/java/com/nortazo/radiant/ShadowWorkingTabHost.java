package com.nortazo.radiant;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own tab shadows only record the tabs: a TabActivity gets a TabHost of its own
 * instead of the layout's, the indicators never reach the TabWidget and no tab content is made.
 * These let the platform's TabHost, TabSpec and TabActivity run, so a TabActivity starts its tab
 * screens (embedded, through its LocalActivityManager) and a FragmentTabHost adds its tab
 * fragments. Use: {@code @Config(shadows = { ShadowWorkingTabHost.class,
 * ShadowWorkingTabHost.Spec.class, ShadowWorkingTabHost.Host.class })}.
 */
@Implements(TabHost.class)
public class ShadowWorkingTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(TabActivity.class)
	public static class Host extends ShadowActivityGroup {
	}
}
