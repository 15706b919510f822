// Stands in for com.view.helper.ViewPosition: a view's position on screen.
package com.view.helper;

import android.view.View;

public class ViewPosition {

	/** The view's top edge relative to its parent, translation included (View.getY). */
	public static float getY(View view) {
		return view.getY();
	}
}
