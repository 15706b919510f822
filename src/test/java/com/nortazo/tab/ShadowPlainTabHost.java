package com.nortazo.tab;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its TabSpec run their own code, so a tab host inflated inside a fragment has
 * its TabWidget and tab indicators before the view is attached (Robolectric's own shadows look the
 * TabWidget up in the activity and keep the tabs to themselves).
 */
@Implements(TabHost.class)
public class ShadowPlainTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class PlainTabSpec {
	}
}
