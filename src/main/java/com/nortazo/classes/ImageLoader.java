package com.nortazo.classes;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Loads url images into views off the UI thread. Downloaded files are kept in the external
 * "nortazo" folder (the app cache folder when that one can't be written), the folder the profile
 * save tasks empty so that a changed picture is fetched again. Nothing is kept in memory for the
 * same reason. One loader, with its own threads, serves every instance.
 */
public class ImageLoader {

	private static com.nostra13.universalimageloader.core.ImageLoader fileLoader = null;

	public ImageLoader(Context context) {
		synchronized (ImageLoader.class) {
			if (fileLoader == null) {
				File cacheDir = new File(Environment.getExternalStorageDirectory(), "nortazo");
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.cacheInMemory(false).cacheOnDisk(true).build();
				ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
						context.getApplicationContext())
						.diskCache(new UnlimitedDiskCache(cacheDir, context.getCacheDir()))
						.defaultDisplayImageOptions(options).build();
				fileLoader = new com.nostra13.universalimageloader.core.ImageLoader() {
				};
				fileLoader.init(configuration);
			}
		}
	}

	public void displayImage(String url, ImageView imageView) {
		fileLoader.displayImage(url, imageView);
	}
}
