/*
 * Loads an image URL on the AsyncTask background thread and stores the encoded image in
 * Login.name; onPostExecute then starts a RegisterTask on the UI thread.
 */
package com.nortazo.radiant;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class ProfileImageTask extends AsyncTask<String, Void, Bitmap> {

	final Login login;
	
	ProfileImageTask(Login login){
		this.login = login;
	}
	
	@Override
	protected Bitmap doInBackground(String... image) {
		return loadProfileImage(image);
	}
	
	protected void onPostExecute(Bitmap imgResult) {
		onImageLoaded(imgResult);
    }
	
	protected Bitmap loadProfileImage(String... image) {
		
		// Only the first argument is used, and it must be present, because the index is read
		// before the try.
		String url = image[0];
		Bitmap bmp = null;
		InputStream in = null;
		try {
			in = new URL(url).openStream();
			bmp = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
			Log.e("Login", "Exceptio in LoadProfileImage :" + e.getMessage());
			e.printStackTrace();
			} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
			}
		// Any failure leaves bmp null and gives an empty name; the method returns null, and
		// onImageLoaded does not use its argument.
		if(bmp != null)
			login.name = Login.encodeBitmap(bmp);
		else
		    login.name="";
		System.out.println("encoded url length:  "+login.name.length());
		return null;
		
	}
	
	protected void onImageLoaded(Bitmap bmp){
		
		if(login != null){
			new RegisterTask(login).execute();
		}
	}

	
}
