/*
 * Supplies drawables for img tags while Html renders text. A base64 data URI is decoded at once
 * into a sized bitmap drawable. For any other source it returns an empty ProxyDrawable at once and
 * starts an ImageLoadTask, which later fills that placeholder and invalidates targetView so the
 * view redraws.
 */
package com.nortazo.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Base64;
import android.view.View;

public class HtmlImageGetter implements Html.ImageGetter {

	View targetView;
	Context context;

	public HtmlImageGetter(View target, Context context) {
		this.context = context;
		this.targetView = target;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		if (source.matches("data:image.*base64.*")) {
			byte[] data = null;
			// The greedy pattern removes everything up to the last "base64" before the payload is
			// decoded.
			data = Base64.decode(source.replaceAll("data:image.*base64", ""),
					Base64.DEFAULT);
			Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
			drawable = new BitmapDrawable(context.getResources(), bmp);
			// Html image spans lay out by these bounds, so they are set to the bitmap's intrinsic
			// size.
			drawable.setBounds(0, 0, 0 + drawable.getIntrinsicWidth(), 0
					+ drawable.getIntrinsicHeight());
		} else {
			// Returned without a size; the task sets its bounds after the download finishes.
			ProxyDrawable placeholder = new ProxyDrawable();
			drawable = placeholder;
			new ImageLoadTask(this, placeholder).execute(new String[] { source });
		}
		return drawable;
	}

}
