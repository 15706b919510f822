/*
 * Shows a list screen for one learning category, with a title and header icon chosen from the
 * "category" intent extra. onCreate binds the views, creates the items list, wires the back
 * button, and starts the first load; the ContentListScrollListener is attached only after that.
 * Each load is a ContentListLoadTask given this activity, and starts only when NetworkChecker
 * reports a connection, otherwise an alert is shown. The first load shows a blocking progress
 * dialog; loadMoreContent shows an inline progress row instead. Back from the header button or the
 * system key can reopen LeftAndRightActivity, depending on the "activity" extra.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.util.NetworkChecker;

import java.util.ArrayList;
import java.util.HashMap;

public class ContentList extends Activity {
    ProgressDialog progressDialog = null;
    TextView titleText = null;
    ListView faqList = null;
    ImageView backButton = null;
    ImageView headerCenterImage = null;
    boolean enabled = true;
    String category = "";
    private String activity = "";
    int page = 0;
    RelativeLayout moreProgressLayout = null;
    ArrayList<HashMap<String, String>> items = null;
    ContentListAdapter adapter = null;
    TextView noRecordView;
    /**
     * Built during field initialisation with this activity, but registered on the back button only
     * in setupClickListeners.
     */
    View.OnClickListener backClickListener = new ContentListBackListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android refuses
        // window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exam_faq);
        Log.d("ContentList", "onCreate");
        // Created before loadContent so that the list already exists when the first
        // ContentListLoadTask starts.
        items = new ArrayList<HashMap<String, String>>();
        setupViews();
        setupClickListeners();
        loadContent();
        faqList.setOnScrollListener(new ContentListScrollListener(this));
    }

    private void setupViews() {
        headerCenterImage = (ImageView) findViewById(R.id.header2CenterImg);
        noRecordView = (TextView) findViewById(R.id.norecord);
        moreProgressLayout = (RelativeLayout) findViewById(R.id.progress_more);
        titleText = (TextView) findViewById(R.id.center_text2);
        faqList = (ListView) findViewById(R.id.faqlist);
        backButton = (ImageView) findViewById(R.id.header2back);
        // The category extra must be present, since a switch on a null string throws.
        category = getIntent().getStringExtra("category");
        activity = getIntent().getStringExtra("activity");
        // Each known key sets both the title and the matching icon and makes the icon visible; for
        // example "VOCAB" gives "Vocabulary" with the vocabulary icon. Any other key gets only the
        // "Learn English" title and leaves the icon as the layout defines it.
        switch (category) {
            case "basic_eng":
                titleText.setText("Basic English");
                headerCenterImage.setImageResource(R.drawable.le_basic_icon);
                headerCenterImage.setVisibility(View.VISIBLE);
                break;
            case "others":
                titleText.setText("Others");
                headerCenterImage.setImageResource(R.drawable.le_others_icon);
                headerCenterImage.setVisibility(View.VISIBLE);
                break;
            case "english_tips":
                titleText.setText("English Tips");
                headerCenterImage.setImageResource(R.drawable.english_tips_icon);
                headerCenterImage.setVisibility(View.VISIBLE);
                break;
            case "advance_eng":
                titleText.setText("Advance English");
                headerCenterImage.setImageResource(R.drawable.le_advance_icon);
                headerCenterImage.setVisibility(View.VISIBLE);
                break;
            case "VOCAB":
                titleText.setText("Vocabulary");
                headerCenterImage.setImageResource(R.drawable.vocabulary_icon);
                headerCenterImage.setVisibility(View.VISIBLE);
                break;
            case "intermediate_eng":
                titleText.setText("Intermediate English");
                headerCenterImage.setImageResource(R.drawable.le_intermediate_icon);
                headerCenterImage.setVisibility(View.VISIBLE);
                break;
            default:
                titleText.setText("Learn English");
                break;
        }


    }

    /**
     * Starts the first page load. showDialog(0) makes the activity build the dialog through
     * onCreateDialog the first time and reuse it after that, so the spinner stays up while the
     * task runs. With no network, no task starts.
     */
    private void loadContent() {
        NetworkChecker checker = new NetworkChecker(this);
        if (checker.isNetworkAvailable()) {
            showDialog(0);
            new ContentListLoadTask(this).execute();
        } else {
            showAlert("  Network", "No Network Connection");
        }
    }

    /**
     * Same network check as loadContent, but it shows the inline progress row at the bottom
     * instead of the blocking dialog, so the list stays usable while more rows load.
     */
    final void loadMoreContent() {
        NetworkChecker checker = new NetworkChecker(this);
        if (checker.isNetworkAvailable()) {
            moreProgressLayout.setVisibility(View.VISIBLE);
            new ContentListLoadTask(this).execute();
        } else {
            showAlert("  Network", "No Network Connection");
        }
    }

    private void setupClickListeners() {
        backButton.setOnClickListener(backClickListener);
    }

    @Override
    public void onBackPressed() {
        // Only the value "gcm" also starts LeftAndRightActivity at position 0 before finishing;
        // any other value just finishes. This extra must be present, since equals is called on it.
        if (activity.equals("gcm")) {
            Intent intent = new Intent(ContentList.this, LeftAndRightActivity.class);
            intent.putExtra("position", 0);
            startActivity(intent);
        }
        this.finish();
        // Called after finish so the slide-back animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_back_in,
                R.anim.slide_back_out);
    }

    /**
     * Ignores the id and always builds the same spinner dialog with a custom drawable. It is not
     * cancelable, so the user cannot dismiss it with back while a load runs. The dialog is also
     * kept in progressDialog.
     */
    @SuppressWarnings("deprecation")
    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        progressDialog = new ProgressDialog(this);
        progressDialog
                .setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog
                .setIndeterminateDrawable(getResources()
                        .getDrawable(R.drawable.progressbackground1));
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * Not cancelable, so the alert closes only through its single "Ok" button, which is handled by
     * a ContentListDialogListener given this activity.
     */
    public void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ContentList.this);
        builder.setTitle(title);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("Ok",
                        new ContentListDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

}
