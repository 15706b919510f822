package com.nortazo.edublog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Items of the comment's "Add Photo!" dialog: Take Photo sets imageUri to a new file and opens the
 * camera on it (121), Choose from Library opens the gallery (123), Cancel closes the dialog.
 */
class PhotoChoiceListener implements DialogInterface.OnClickListener {
	final EduPost post;
	private final CharSequence[] items;

	PhotoChoiceListener(EduPost post, CharSequence[] items) {
		this.post = post;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		if (items[item].equals("Take Photo")) {
			// The camera returns no URI, so imageUri names the file it writes to.
			post.imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
					"tmp_comment_" + System.currentTimeMillis() + ".jpg"));
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, post.imageUri);
			post.startActivityForResult(intent, 121);
		} else if (items[item].equals("Choose from Library")) {
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			post.startActivityForResult(intent, 123);
		} else if (items[item].equals("Cancel")) {
			dialog.dismiss();
		}
	}
}
