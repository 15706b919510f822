// Stands in for com.special.utils.RoundedImageView: an ImageView that draws its image clipped to
// the largest circle that fits the view, as UICircularImage does.
package com.special.utils;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageView extends UICircularImage {

	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
