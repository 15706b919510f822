/*
 * Completes an edited-comment save. The progress dialog is closed in either case. On success the
 * new text goes back to the caller with result code 111 and the screen closes. On failure a toast
 * asks the user to try again, and the screen stays open so they can resubmit.
 */
package com.nortazo.edublog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.nortazo.radiant.R;
import com.parse.ParseException;
import com.parse.SaveCallback;

class EditCommentSaveCallback implements SaveCallback {

	final EditComment editComment;
	private final ProgressDialog progressDialog;
	private final String commentText;

	EditCommentSaveCallback(EditComment editComment, ProgressDialog progressDialog,
			String commentText) {
		this.editComment = editComment;
		this.progressDialog = progressDialog;
		this.commentText = commentText;
	}

	@Override
	public void done(ParseException e) {
		// The dialog is dismissed only if it exists and is still showing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if (e == null) {
			Log.d("EditComment", "comment saved!!!");
			Toast.makeText(editComment, "Your comment has been updated",
					Toast.LENGTH_SHORT).show();
			editComment.commentEdit.setText("");
			Intent intent = new Intent();
			intent.putExtra("comment", commentText);
			editComment.setResult(111, intent);
			editComment.finish();

			this.editComment.overridePendingTransition(R.anim.slide_back_in,
					R.anim.slide_back_out);

		} else {
			Toast.makeText(editComment, "Some error occured, Please try again.",
					Toast.LENGTH_SHORT).show();
			Log.e("EditComment",
					"Error in comment insertion :" + e.getMessage());
		}
	}

}
