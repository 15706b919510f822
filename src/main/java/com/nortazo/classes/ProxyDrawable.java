/*
 * Draws nothing until ImageLoadTask assigns its drawable field, then delegates every draw to that
 * drawable.
 */
package com.nortazo.classes;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ProxyDrawable extends BitmapDrawable {

	protected Drawable drawable;

	@Override
	public void draw(Canvas canvas) {
		if (drawable != null) {
			drawable.draw(canvas);
		}
	}

}
