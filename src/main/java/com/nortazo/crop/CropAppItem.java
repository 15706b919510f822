package com.nortazo.crop;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * One crop app offered in the chooser: its name, its icon and the crop intent aimed at it. Some
 * screens fill label and intent, others title and appIntent.
 */
public class CropAppItem {

	public CharSequence label;
	public CharSequence title;
	public Drawable icon;
	public Intent intent;
	public Intent appIntent;
}
