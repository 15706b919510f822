package com.nortazo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * @class ProgressWheel
 * 
 *        Loading indicator: while spinning it draws a quarter arc turning round the centre of the
 *        view; stopped, it draws nothing. Placed in layouts as progress_wheel.
 */
public class ProgressWheel extends View {

	/**
	 * Degrees per second.
	 */
	private static final float SPEED = 360f;
	private static final float ARC = 90f;

	private final Paint barPaint = new Paint();
	private final RectF bounds = new RectF();
	private final int defaultSize;

	private boolean spinning = false;
	private float angle = 0;
	private long lastTime = 0;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		defaultSize = (int) (48 * density);
		barPaint.setColor(0xFF2B9ABB);
		barPaint.setAntiAlias(true);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeCap(Paint.Cap.ROUND);
		barPaint.setStrokeWidth(4 * density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
				resolveSize(defaultSize, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A square centred in the padded area, inset by half the stroke.
		int width = w - getPaddingLeft() - getPaddingRight();
		int height = h - getPaddingTop() - getPaddingBottom();
		float size = Math.min(width, height) - barPaint.getStrokeWidth();
		float left = getPaddingLeft() + (width - size) / 2;
		float top = getPaddingTop() + (height - size) / 2;
		bounds.set(left, top, left + size, top + size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!spinning) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		angle = (angle + (now - lastTime) * SPEED / 1000) % 360;
		lastTime = now;
		canvas.drawArc(bounds, angle - 90, ARC, false, barPaint);
		postInvalidateOnAnimation();
	}

	/**
	 * Starts turning the arc.
	 */
	public void spin() {
		spinning = true;
		lastTime = SystemClock.uptimeMillis();
		invalidate();
	}

	/**
	 * Same as spin.
	 */
	public void startSpinning() {
		spin();
	}

	public void stopSpinning() {
		spinning = false;
		angle = 0;
		invalidate();
	}

	public boolean isSpinning() {
		return spinning;
	}
}
