// Stands in for com.special.utils.ScrollCallback: told of every scroll of a UIParallaxScroll.
package com.special.utils;

import android.widget.ScrollView;

public interface ScrollCallback {

	void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY);
}
