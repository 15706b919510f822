/*
 * Shows the post's job text layout when run; ApplyClickListener posts it with a one-second delay
 * after hiding the apply button.
 */
package com.nortazo.edublog;

import android.view.View;

class ShowViewRunnable implements Runnable {
	final ApplyClickListener listener;
	ShowViewRunnable(ApplyClickListener applyclicklistener) {
		listener = applyclicklistener;
	}

	@Override
	public void run() {
		
		listener.post.jobTextLayout.setVisibility(View.VISIBLE);
		
	}

}
