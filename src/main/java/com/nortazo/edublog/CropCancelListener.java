/*
 * When the crop chooser is cancelled, deletes the image at imageUri through the content resolver
 * and clears the field so it is not used again.
 */
package com.nortazo.edublog;

import android.content.DialogInterface;

class CropCancelListener implements DialogInterface.OnCancelListener {
	final EduPost post;
	CropCancelListener(EduPost eduPost) {
		post = eduPost;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		if (post.imageUri != null) {
			post.getContentResolver().delete(post.imageUri, null, null);
			post.imageUri = null;
		}

	}

}
