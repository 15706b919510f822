/*
 * Records the viewer's choice in the post header and sends it. Quiz options store a letter from A
 * to D in postCompany and start a SubmitAnswerTask. Attendance choices store 1 for attending, 2
 * for not attending and 3 for maybe, then call executePostActionTask.
 */
package com.nortazo.edublog;

import android.util.Log;
import android.view.View;

import com.nortazo.radiant.R;

class EduPostHeaderClickListener implements View.OnClickListener {

	final EduPost post;

	EduPostHeaderClickListener(EduPost post) {
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		Log.d("EduPost", "postHeaderOnClick :");

		switch (v.getId()) {
		case R.id.txtQuesOpt1:

			this.post.postCompany = "A";
			// A new task is created for each click because an AsyncTask instance can be executed
			// only once.
			new SubmitAnswerTask(this.post).execute();

			break;
		case R.id.txtQuesOpt2:
			this.post.postCompany = "B";
			new SubmitAnswerTask(this.post).execute();
			break;
		case R.id.txtQuesOpt3:
			this.post.postCompany = "C";
			new SubmitAnswerTask(this.post).execute();
			break;
		case R.id.txtQuesOpt4:
			this.post.postCompany = "D";
			new SubmitAnswerTask(this.post).execute();
			break;
		case R.id.txtAttending:

			this.post.postCompany = "1";
			this.post.executePostActionTask();

			break;
		case R.id.txtNotAttending:
			this.post.postCompany = "2";
			this.post.executePostActionTask();

			break;
		case R.id.txtMaybeAttending:
			this.post.postCompany = "3";
			this.post.executePostActionTask();

			break;
		}

	}

}
