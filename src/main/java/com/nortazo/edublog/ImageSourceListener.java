package com.nortazo.edublog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Items of the post's "Add Photo!" dialog: Take Photo sets selectedImageUri to a new file and
 * opens the camera on it (121), Choose from Library opens the gallery (123), Cancel closes the
 * dialog.
 */
class ImageSourceListener implements DialogInterface.OnClickListener {
	final CreateEduPost activity;
	private final CharSequence[] items;

	ImageSourceListener(CreateEduPost activity, CharSequence[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		if (items[item].equals("Take Photo")) {
			// The camera returns no URI, so selectedImageUri names the file it writes to.
			activity.selectedImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
					"tmp_post_" + System.currentTimeMillis() + ".jpg"));
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.selectedImageUri);
			activity.startActivityForResult(intent, 121);
		} else if (items[item].equals("Choose from Library")) {
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 123);
		} else if (items[item].equals("Cancel")) {
			dialog.dismiss();
		}
	}
}
