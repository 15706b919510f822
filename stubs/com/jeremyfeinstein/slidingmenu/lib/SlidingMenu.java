// Stands in for the SlidingMenu library's SlidingMenu: a view that keeps a menu view behind the
// content view and slides the content aside to show it (toggle, or a sideways swipe as the touch
// mode allows). The menu stays in the view tree while hidden.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends ViewGroup {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout menuFrame;
	private final FrameLayout contentFrame;
	private final int touchSlop;
	private final int touchMargin;
	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int behindOffset = 0;
	private Drawable shadow;
	private boolean menuShowing = false;
	private boolean tracking = false;
	private float downX;
	private float downY;

	public SlidingMenu(Context context) {
		super(context);
		menuFrame = new FrameLayout(context);
		contentFrame = new FrameLayout(context);
		menuFrame.setVisibility(View.INVISIBLE);
		addView(menuFrame);
		addView(contentFrame);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		touchMargin = (int) (48 * context.getResources().getDisplayMetrics().density);
		setWillNotDraw(false);
	}

	public void setMenu(View view) {
		menuFrame.removeAllViews();
		menuFrame.addView(view);
	}

	public void setContent(View view) {
		contentFrame.removeAllViews();
		contentFrame.addView(view);
	}

	/** LEFT: the menu is behind the left edge; RIGHT: behind the right edge. */
	public void setMode(int mode) {
		this.mode = mode;
		requestLayout();
	}

	/** Where a sideways swipe on the content opens the menu: near its edge, anywhere, or nowhere. */
	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	/** The width of the content left in sight while the menu shows. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	/** Drawn along the content's edge beside the open menu, as wide as the drawable is. */
	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
		invalidate();
	}

	public void toggle() {
		menuShowing = !menuShowing;
		menuFrame.setVisibility(menuShowing ? View.VISIBLE : View.INVISIBLE);
		requestLayout();
		invalidate();
	}

	/** Only one menu is ever set here, so there is no second one to show. */
	public void showSecondaryMenu() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		menuFrame.measure(MeasureSpec.makeMeasureSpec(Math.max(width - behindOffset, 0), MeasureSpec.EXACTLY), heightSpec);
		contentFrame.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int menuWidth = menuFrame.getMeasuredWidth();
		int menuLeft = mode == RIGHT ? width - menuWidth : 0;
		menuFrame.layout(menuLeft, 0, menuLeft + menuWidth, height);
		int contentLeft = contentLeft();
		contentFrame.layout(contentLeft, 0, contentLeft + width, height);
	}

	private int contentLeft() {
		if (!menuShowing) {
			return 0;
		}
		return mode == RIGHT ? -menuFrame.getMeasuredWidth() : menuFrame.getMeasuredWidth();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (menuShowing && shadow != null && shadow.getIntrinsicWidth() > 0) {
			int edge = mode == RIGHT ? contentLeft() + getWidth() : contentLeft();
			int left = mode == RIGHT ? edge : edge - shadow.getIntrinsicWidth();
			shadow.setBounds(left, 0, left + shadow.getIntrinsicWidth(), getHeight());
			shadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return followTouch(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP && menuShowing && tracking) {
			// a tap on the content beside the open menu closes the menu
			toggle();
		}
		return followTouch(event) || tracking || menuShowing;
	}

	/**
	 * True once this view takes the gesture: a touch on the content beside the open menu, or a
	 * sideways swipe towards the menu that starts where the touch mode allows; the swipe opens it.
	 */
	private boolean followTouch(MotionEvent event) {
		float x = event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = event.getY();
			if (menuShowing) {
				tracking = x >= contentLeft() && x < contentLeft() + getWidth();
				return tracking;
			}
			tracking = touchModeAbove == TOUCHMODE_FULLSCREEN
					|| (touchModeAbove == TOUCHMODE_MARGIN
							&& (mode == RIGHT ? x > getWidth() - touchMargin : x < touchMargin));
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = x - downX;
			boolean towardsMenu = mode == RIGHT ? dx < 0 : dx > 0;
			if (!menuShowing && tracking && towardsMenu && Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(event.getY() - downY)) {
				tracking = false;
				toggle();
				return true;
			}
			return menuShowing && tracking;
		default:
			tracking = false;
			return false;
		}
	}
}
