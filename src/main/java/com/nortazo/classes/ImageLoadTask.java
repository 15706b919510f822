/*
 * Downloads one image URL on a background thread, then on the UI thread sizes the ProxyDrawable
 * that HtmlImageGetter returned, gives it the downloaded drawable and invalidates the parent's
 * view. The raw AsyncTask type means the arguments and the result are cast: the arguments must be
 * a String[], and the result is a Drawable or null.
 */
package com.nortazo.classes;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

public class ImageLoadTask extends AsyncTask {

	final HtmlImageGetter parent;

	ProxyDrawable placeholder;

	public ImageLoadTask(HtmlImageGetter htmlImageGetter,
			ProxyDrawable placeholder) {
		super();
		this.parent = htmlImageGetter;
		this.placeholder = placeholder;
	}

	@Override
	protected Object doInBackground(Object... args) {
		// HtmlImageGetter passes new String[]{source}, which arrives as the varargs array itself,
		// so this cast succeeds; only args[0] is used.
		return downloadInBackground((String[]) args);

	}

	@Override
	protected void onPostExecute(Object result) {
		applyDrawable((Drawable) result);
	}

	protected Drawable downloadInBackground(String... args) {
		return downloadDrawable(args[0]);
	}

	/**
	 * Runs via onPostExecute on the UI thread; bounds are set before the drawable is attached, and
	 * the invalidate makes the view draw the new image.
	 */
	protected void applyDrawable(Drawable result) {
		// the download failed, keep the empty placeholder
		if (result == null) {
			return;
		}
		placeholder.setBounds(0, 0, 0 + result.getIntrinsicWidth(), 0
				+ result.getIntrinsicHeight());
		placeholder.drawable = result;
		parent.targetView.invalidate();
	}

	/**
	 * If createFromStream yields null, the setBounds call throws and the catch turns it into null,
	 * as with any network or decode failure; the stream is closed in every case.
	 */
	public Drawable downloadDrawable(String source) {
		Drawable drawable = null;
		InputStream stream = null;
		try {
			stream = (InputStream) new URL(source).getContent();
			drawable = Drawable
					.createFromStream(
							stream, "src");
			drawable.setBounds(0, 0, 0 + drawable.getIntrinsicWidth(), 0
					+ drawable.getIntrinsicHeight());
		} catch (Exception e) {
			drawable = null;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception ignored) {
				}
			}
		}
		return drawable;
	}
}
