/*
 * Sets postStatus to the opposite of the current mute state, "0" when muted and "1" otherwise,
 * then opens the mute options dialog.
 */
package com.nortazo.edublog;

import android.view.View;

class MuteClickListener implements View.OnClickListener {
	final EduPost post;
	MuteClickListener(EduPost eduPost) {
		post = eduPost;
	}

	public void onClick(View v) {
		
		
		
		if (post.isMuted) {
			post.postStatus = "0";
			post.showOptionsDialog("mute");
			
		} else {
			post.postStatus = "1";
			post.showOptionsDialog("mute");
			
		}


	}
}
