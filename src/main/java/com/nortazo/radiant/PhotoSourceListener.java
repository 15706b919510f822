package com.nortazo.radiant;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Items of EditProfile's "Add Photo!" dialog: Take Photo sets photoUri to a new file and opens the
 * camera on it, Choose from Library opens the gallery, Cancel closes the dialog.
 */
class PhotoSourceListener implements DialogInterface.OnClickListener {
	final EditProfile editProfile;
	private final CharSequence[] items;

	PhotoSourceListener(EditProfile editProfile, CharSequence[] items) {
		this.editProfile = editProfile;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		if (items[item].equals("Take Photo")) {
			// The camera returns no URI, so photoUri names the file it writes to.
			editProfile.photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
					"tmp_avatar_" + System.currentTimeMillis() + ".jpg"));
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, editProfile.photoUri);
			editProfile.startActivityForResult(intent, editProfile.REQUEST_TAKE_PHOTO);
		} else if (items[item].equals("Choose from Library")) {
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			editProfile.startActivityForResult(intent, editProfile.REQUEST_GALLERY);
		} else if (items[item].equals("Cancel")) {
			dialog.dismiss();
		}
	}
}
