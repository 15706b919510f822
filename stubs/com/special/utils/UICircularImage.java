// Stands in for com.special.utils.UICircularImage: an ImageView that draws its image clipped to
// the largest circle that fits the view.
package com.special.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class UICircularImage extends ImageView {

	private final Path circle = new Path();

	public UICircularImage(Context context) {
		super(context);
		init();
	}

	public UICircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public UICircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// clipPath needs a software layer on hardware-accelerated canvases before API 18
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		circle.reset();
		circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(circle);
		super.onDraw(canvas);
		canvas.restore();
	}
}
