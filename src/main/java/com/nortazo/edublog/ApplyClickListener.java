package com.nortazo.edublog;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
	final EduPost post;
	ApplyClickListener(EduPost eduPost) {
		post = eduPost;
	}

	@Override
	public void onClick(View v) {
		
		// An empty jobState is what the task sends for this apply.
		post.jobState="";
		
		
		new JobStatusTask(post).execute(new String[0]);
		post.applyButton.setVisibility(View.GONE);	
		// The job text reappears one second later, run on the UI thread.
		post.jobTextLayout.postDelayed(new ShowViewRunnable(this), 1000);
		
		
		// The merge adapter itself: the list's own adapter wraps it once a footer is added.
		post.commentListAdapter.notifyDataSetChanged();
	}

}
