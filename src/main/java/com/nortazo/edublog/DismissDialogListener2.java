/*
 * Closes PublishPost's category dialog when the bound view is tapped.
 */
package com.nortazo.edublog;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
	
	final PublishPost post;
	
	DismissDialogListener2(PublishPost post){
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		post.categoryDialog.dismiss();
	}

}
