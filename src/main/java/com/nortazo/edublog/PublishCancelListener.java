/*
 * On cancel, deletes the picked image through the content resolver and clears the uri, so a later
 * cancel does nothing.
 */
package com.nortazo.edublog;

import android.content.DialogInterface;

class PublishCancelListener implements DialogInterface.OnCancelListener {
	
	final PublishPost post;
	
	PublishCancelListener(PublishPost post) {
		this.post = post;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(post.selectedImageUri != null){
			post.getContentResolver().delete(post.selectedImageUri, null, null);
			post.selectedImageUri = null;
		}
	}

}
