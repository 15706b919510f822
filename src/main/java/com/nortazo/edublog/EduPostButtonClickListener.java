/*
 * Sends clicks on the post screen's buttons to their actions by view id: back, report the post as
 * spam, options, photo choice, wallet, faculty list and comment submit. Both ibMoreOption and
 * imgActionOverflow open the same options dialog with dialogText set to post.
 */
package com.nortazo.edublog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nortazo.radiant.R;
import com.nortazo.radiant.UserWallet;

class EduPostButtonClickListener implements View.OnClickListener {

	final EduPost post;

	EduPostButtonClickListener(EduPost post) {
		this.post = post;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ibBack:
			this.post.onBackPressed();
			break;
		case R.id.ibSpamPost:
			this.post.dialogText = "post";
			this.post
					.showSpamDialog("Are you sure, you want to report this post as spam?");
			break;

		case R.id.ibMoreOption:
			this.post.dialogText = "post";
			this.post.showOptionsDialog(this.post.dialogText);

			break;

		case R.id.ibImageUpload:
			this.post.showPhotoChooser();
			break;

		case R.id.ibRupee:
			Intent intent = new Intent(this.post, UserWallet.class);
			this.post.startActivity(intent);
			this.post.overridePendingTransition(R.anim.slide_up_in,
					R.anim.slide_up_out);
			break;

		case R.id.ibEbook:
			Intent facultyIntent = new Intent(post, FacultyList.class);
			facultyIntent.putExtra("tag", post.tag);
			facultyIntent.putExtra("community_id", post.communityId);
			facultyIntent.putExtra("activity", "EduPost");
			post.startActivity(facultyIntent);
			post.overridePendingTransition(R.anim.slide_for_in,
					R.anim.slide_for_out);
			break;

		case R.id.ibCommentSubmit:
			post.postSubtitle = post.commentInput.getText().toString().trim();

			// Empty text and the literal string null are both refused with a toast.
			if (post.postSubtitle == null
					|| post.postSubtitle.equals("null")
					|| post.postSubtitle.equals("")) {
				Toast.makeText(post, "Please Enter Text first",
						Toast.LENGTH_SHORT).show();

			} else {
				// Clickability is turned off before the insert so a second tap cannot submit the
				// same text twice; this listener never turns it back on.
				post.commentSubmitButton.setClickable(false);
				// Job posts pass false to insertComment; every other type, including a null
				// postType, passes true.
				if (post.postType != null && post.postType.equals("job")) {
					post.insertComment(post.postSubtitle, false);
				} else {
					post.insertComment(post.postSubtitle, true);
				}

				post.commentInput.clearFocus();
				InputMethodManager imm = (InputMethodManager) post
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(post.commentInput.getWindowToken(),
						0);
			}

			break;

		case R.id.imgActionOverflow:
			post.dialogText = "post";
			this.post.showOptionsDialog(this.post.dialogText);
			break;

		}

	}

}
