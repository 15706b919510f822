package com.nortazo.edublog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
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

		d_2 options = new f_2()
		.a(true)
		.c(true)
		.a(com.c.a.b.a.e.EXACTLY)
		.a(Bitmap.Config.ARGB_8888)
		.b(true)
		.a(R.drawable.loading_image1)
		.b(R.drawable.ic_empty)
		.c(R.drawable.ic_empty)
		.a(new com.c.a.b.c.b_2(300))
		.a();


		// The image URL comes only from the "img" extra.
		imageUrl = getIntent().getStringExtra("img");
		photoView = (PhotoView) findViewById(R.id.ivFullScreenImage);
		g_2.a().a(imageUrl, photoView, options);

		uk.co.senab.photoview.b_2 attacher = new uk.co.senab.photoview.b_2(photoView);
		attacher.i();
	}
}
