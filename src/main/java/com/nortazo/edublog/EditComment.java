/*
 * Edits the text of one existing Parse "comments" object. The launching intent supplies the
 * comment id and current text, which prefill the edit field. The shared click listener handles
 * back and submit, and updateComment saves only the trimmed "comment" field in the background.
 * Back presses always ask for confirmation before leaving.
 */
package com.nortazo.edublog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nortazo.radiant.R;
import com.parse.ParseObject;

public class EditComment extends Activity {
    EditText commentEdit;
    private ImageButton backButton;
    private Button submitButton;
    /**
     * Original text as received from the intent, used to prefill the edit box.
     */
    String comment;
    private String commentId;
    /**
     * Created with this activity so back and submit can call into it; both buttons share this one
     * instance.
     */
    View.OnClickListener clickListener = new EditCommentClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.edit_comment);
        initViews();
        setListeners();
    }

    private void initViews() {
        commentId = this.getIntent().getStringExtra("comment_id");
        comment = this.getIntent().getStringExtra("comment");
        backButton = (ImageButton) this.findViewById(R.id.ibBack);
        submitButton = (Button) this.findViewById(R.id.btnSubmit);
        commentEdit = (EditText) this.findViewById(R.id.etEditComment);
        commentEdit.setText(comment);

    }

    private void setListeners() {
        backButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }


    /**
     * Shows a non-cancelable spinner, writes the trimmed text to the comment with the stored id,
     * and hands the spinner and new text to the save callback.
     */
    public void updateComment() {
        Log.d("EditComment", "updateComment");
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
        progressDialog.setMessage("Sending ...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        String tempComment = commentEdit.getText().toString().trim();

        // Creates an unfetched reference by id, so the save writes only the "comment" field and
        // leaves the rest of the object as stored.
        ParseObject infoComment = ParseObject.createWithoutData("comments", commentId);
        infoComment.put("comment",tempComment);

        infoComment.saveInBackground(new EditCommentSaveCallback(this, progressDialog, tempComment));

    }



    @Override
    public void onBackPressed() {
        Log.d("EditComment", "onBackPressed");
        this.showCancelDialog("Are you sure, you want to discard your changes to this comment?");
    }

    /**
     * Builds a new dialog per call; its cancel and confirm buttons get separate listeners holding
     * this dialog.
     */
    public void showCancelDialog(String text) {
        Log.d("EditComment", "showCancelDialog => ");
        Dialog exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setContentView(R.layout.exit_xml);
        Button btnCancel = (Button) exitDialog.findViewById(R.id.btnexitcancel);
        Button btnOk = (Button) exitDialog.findViewById(R.id.btnexitDone);
        TextView exitMessage = (TextView) exitDialog.findViewById(R.id.txtexit);
        exitMessage.setText(text);
        btnCancel.setOnClickListener(new DialogDismissListener(this, exitDialog));
        btnOk.setOnClickListener(new DialogFinishListener(this, exitDialog));
        exitDialog.show();
    }
}
