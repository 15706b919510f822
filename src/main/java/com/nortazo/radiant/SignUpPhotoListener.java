package com.nortazo.radiant;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Items of SignUp's "Add Photo!" dialog: Take Photo opens the camera on a new file kept in
 * imageUri, Choose from Library opens the gallery, Cancel closes the dialog.
 */
class SignUpPhotoListener implements DialogInterface.OnClickListener {
	final SignUp signUp;
	private final CharSequence[] items;

	SignUpPhotoListener(SignUp signUp, CharSequence[] items) {
		this.signUp = signUp;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		if (items[item].equals("Take Photo")) {
			signUp.imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
					"tmp_avatar_" + System.currentTimeMillis() + ".jpg"));
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, signUp.imageUri);
			signUp.startActivityForResult(intent, signUp.cameraRequestCode);
		} else if (items[item].equals("Choose from Library")) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			signUp.startActivityForResult(intent, signUp.selectFileRequestCode);
		} else {
			dialog.dismiss();
		}
	}
}
