/*
 * Parse download callback that decodes the fetched bytes into a bitmap and shows it in the given
 * image view, making the view visible. On a download error it only logs a message.
 */
package com.nortazo.radiant;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.parse.GetDataCallback;
import com.parse.ParseException;

class ImageLoadCallback implements GetDataCallback {
    private final ImageView imageView;
    final AdOfferAdapter adImageLoader;

    ImageLoadCallback(AdOfferAdapter adImageLoader, ImageView view) {
        this.adImageLoader = adImageLoader;
        imageView = view;
    }

    @Override
    public void done(byte[] b, ParseException e) {
        if (e == null) {
            // The whole array is decoded; if the bytes are not a decodable image the bitmap is
            // null and the view shows nothing.
            Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
        } else {
            Log.d("AdOffer", "There was a problem in downloading images");
        }
    }
}
