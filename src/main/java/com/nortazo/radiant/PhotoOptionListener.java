package com.nortazo.radiant;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Items of the "Add Photo!" dialog on MyProfileActivity and ViewNEditProfile. Take Photo sets the
 * screen's imageUri to a new file and opens the camera on it (121); Choose from Library opens the
 * gallery (123); Cancel closes the dialog. Both screens read the result in onActivityResult.
 */
class PhotoOptionListener implements DialogInterface.OnClickListener {
	final MyProfileActivity profileActivity;
	final ViewNEditProfile editProfile;
	private final CharSequence[] items;

	PhotoOptionListener(MyProfileActivity activity, CharSequence[] items) {
		this.profileActivity = activity;
		this.editProfile = null;
		this.items = items;
	}

	PhotoOptionListener(ViewNEditProfile activity, CharSequence[] items) {
		this.profileActivity = null;
		this.editProfile = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		// Exactly one of the two screens is set, by the constructor that was called.
		Activity activity = profileActivity != null ? profileActivity : editProfile;
		if (items[item].equals("Take Photo")) {
			// The camera returns no URI, so the screen keeps the file it writes to.
			Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
					"tmp_avatar_" + System.currentTimeMillis() + ".jpg"));
			if (profileActivity != null) {
				profileActivity.imageUri = imageUri;
			} else {
				editProfile.imageUri = imageUri;
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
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
