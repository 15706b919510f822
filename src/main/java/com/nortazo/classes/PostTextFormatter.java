package com.nortazo.classes;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;

/**
 * Prepares post and comment text for a TextView: web addresses become link spans. A null text
 * gives an empty one.
 */
public class PostTextFormatter {

	/**
	 * Same result as formatText.
	 */
	public static CharSequence format(String text, Context context) {
		return formatText(text, context);
	}

	public static CharSequence formatText(String text, Context context) {
		if (text == null) {
			return "";
		}
		SpannableString spannable = new SpannableString(text);
		Linkify.addLinks(spannable, Linkify.WEB_URLS);
		return spannable;
	}
}
