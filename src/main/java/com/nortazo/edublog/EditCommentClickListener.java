/*
 * Handles the back and submit buttons of the EditComment screen. Back asks for confirmation before
 * discarding changes. Submit stores the trimmed text in editComment.comment; if any text is left,
 * it calls updateComment and hides the keyboard, and otherwise it shows a toast.
 */
package com.nortazo.edublog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nortazo.radiant.R;

class EditCommentClickListener implements View.OnClickListener {

	final EditComment editComment;

	EditCommentClickListener(EditComment editComment) {
		this.editComment = editComment;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ibBack:
			this.editComment
					.showCancelDialog("Are you sure, you want to discard your changes to this comment?");
			break;

		case R.id.btnSubmit:
			// Because of the trim, text made only of spaces counts as empty and is rejected below.
			this.editComment.comment = this.editComment.commentEdit.getText().toString()
					.trim();

			if (this.editComment.comment.equals(null)
					|| this.editComment.comment.equals("")) {
				Toast.makeText(this.editComment, "Please Enter Text first", Toast.LENGTH_SHORT)
						.show();

			} else {
				this.editComment.updateComment();
				this.editComment.commentEdit.clearFocus();
				InputMethodManager imm = (InputMethodManager) this.editComment
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(this.editComment.commentEdit.getWindowToken(), 0);
			}

			break;
		}

	}

}
