/*
 * Marks the options dialog as being about the post itself by setting dialogText to "post", then
 * opens it.
 */
package com.nortazo.edublog;

import android.view.View;

class OverflowClickListener implements View.OnClickListener {
	final EduPost post;
	OverflowClickListener(EduPost eduPost) {
		post = eduPost;
	}

	@Override
	public void onClick(View v) {
		
		post.dialogText = "post";
		post.showOptionsDialog(post.dialogText);
	}

}
