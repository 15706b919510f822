/*
 * Shows one image full screen in a PhotoView that can be zoomed and panned; the image address
 * comes from the "img" extra.
 */
package com.nortazo.edublog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nortazo.radiant.R;

import uk.co.senab.photoview.PhotoView;

public class FullScreenImage extends Activity{
	private static final String logTag = FullScreenImage.class.getSimpleName();
	private PhotoView photoView;
	private String imageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_screen_image);

		Log.d(logTag, "onCreate");

		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.cacheInMemory(true)
		.showImageOnLoading(R.drawable.loading_image1)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_empty)
		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
		.build();


		imageUrl = getIntent().getStringExtra("img");
		photoView = (PhotoView) findViewById(R.id.ivFullScreenImage);
		ImageLoader.getInstance().displayImage(imageUrl, photoView, options);

		// The attacher adds pinch zoom to the view, and update makes it recompute its matrix for
		// the drawable currently set.
		uk.co.senab.photoview.PhotoViewAttacher attacher = new uk.co.senab.photoview.PhotoViewAttacher(photoView);
		attacher.update();
	}
}
