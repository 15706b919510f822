// Stands in for com.special.utils.UIParallaxScroll: a ScrollView that reports each scroll change
// to its ScrollCallback.
package com.special.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class UIParallaxScroll extends ScrollView {

	private ScrollCallback scrollCallback;

	public UIParallaxScroll(Context context) {
		super(context);
	}

	public UIParallaxScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UIParallaxScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollChangedListener(ScrollCallback callback) {
		scrollCallback = callback;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (scrollCallback != null) {
			scrollCallback.onScrollChanged(this, x, y, oldX, oldY);
		}
	}
}
