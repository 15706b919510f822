/*
 * Shows the knowledge-zone list for the category held in Knowledge_zonetab.type, with a header for
 * current affairs or general knowledge. onCreate clears the shared AppState jobs list, binds the
 * views, attaches the back listener, starts the first PostListTask under a modal dialog and then
 * installs HindiTabScrollListener. reloadFaqs starts later loads with only the inline progress
 * row. The items, limit, hasMore and adapter fields are package-visible and are worked on by those
 * helper classes, while onResume and onActivityResult replace items from AppState lists.
 */
package com.nortazo.tab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.classes.AppState;
import com.nortazo.radiant.Knowledge_zonetab;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.nortazo.util.NetworkChecker;

import java.util.ArrayList;
import java.util.HashMap;

public class Knowledgetabhindi extends Activity {

    ProgressDialog progressDialog = null;
    TextView centerText = null;
    ListView faqList = null;
    ImageView backButton = null;
    ImageView headerCenterImage = null;
    String category = "";

    /**
     * Starts true. It is not changed inside this class.
     */
    boolean hasMore = true;
    ArrayList<HashMap<String, String>> items = null;
    /**
     * Updated from the "limit" extra returned with result code 334, defaulting to 0.
     */
    int limit = 0;
    HindiTabAdapter adapter = null;
    RelativeLayout progressMoreLayout;
    TextView noRecordText;
    String title = "";
    /**
     * Read only in onResume; nothing in this class sets it to true.
     */
    boolean fromViewActivity = false;

    @Override
    public void onBackPressed() {
        // When opened from a notification, the main LeftAndRightActivity is started at position 0
        // before this screen closes.
        if (Knowledge_zonetab.src.equals("gcm")) {
            Intent i = new Intent(this, LeftAndRightActivity.class);
            i.putExtra("position", 0);
            startActivity(i);
        }
        finish();
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("KnowledgeTabHindi", "onResume");
        // Only after returning from the view activity: items is refilled from the shared
        // AppState.getJobs() list and the adapter is told to redraw.
        if (fromViewActivity) {
            Log.d("KnowledgeTabHindi", "coming from view activity re initialize ArrayList");
            this.items = new ArrayList<HashMap<String, String>>(AppState.getJobs());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_faq);
        Log.d("KnowledgeTabHindi", "onCreate");
        items = new ArrayList<HashMap<String, String>>();
        // The shared jobs list is emptied before the first load, so entries from a previous screen
        // are not carried into this one.
        AppState.getJobs().clear();
        initViews();
        setListeners();
        loadFaqs();
        // The scroll listener is attached after the first load has been started.
        faqList.setOnScrollListener(new HindiTabScrollListener(this));
    }

    private void initViews() {
        headerCenterImage = (ImageView) findViewById(R.id.header2CenterImg);
        noRecordText = (TextView) findViewById(R.id.norecord);
        // The category is read from the static field on the tab activity. Values other than the
        // four codes below leave the header text and image as the layout defines them.
        category = Knowledge_zonetab.type;
        progressMoreLayout = (RelativeLayout) findViewById(R.id.progress_more);

        centerText = (TextView) findViewById(R.id.center_text2);
        faqList = (ListView) findViewById(R.id.faqlist);


        if (category.equals("CA_ENG") || category.equals("CA_HIN")) {
            centerText.setText("Current Affairs");
            title = "Current Affair";
            headerCenterImage.setImageResource(R.drawable.current_affairs_icon);
            headerCenterImage.setVisibility(View.VISIBLE);
        }

        if (category.equals("GK_ENG") || category.equals("GK_HIN")) {
            centerText.setText("General Knowledge");
            title = "General Knowledge";
            headerCenterImage.setImageResource(R.drawable.general_knowledge_icon);
            headerCenterImage.setVisibility(View.VISIBLE);
        }

        backButton = (ImageView) findViewById(R.id.header2back);
    }

    private void loadFaqs() {
        // The network checker, dialogs and alerts all use getParent(), the activity that embeds
        // this one, as their context.
        NetworkChecker networkChecker = new NetworkChecker(getParent());
        if (networkChecker.isConnected() != true) {
            showAlert("  Network", "No Network Connection");
        } else {
            // showDialog(0) makes the Activity call onCreateDialog the first time and reuse the
            // same dialog afterwards.
            showDialog(0);
            new PostListTask(this).execute(new String[0]);
        }
    }

    /**
     * Same network check as loadFaqs, but it shows only the inline progress row instead of the
     * modal dialog.
     */
    final void reloadFaqs() {
        NetworkChecker networkChecker = new NetworkChecker(getParent());
        if (networkChecker.isConnected() != true) {
            showAlert("  Network", "No Network Connection");
        } else {
            progressMoreLayout.setVisibility(View.VISIBLE);
            new PostListTask(this).execute(new String[0]);
        }
    }

    private void setListeners() {
        backButton.setOnClickListener(backClickListener);
    }

    View.OnClickListener backClickListener = new HindiTabBackListener(
            this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("KnowledgeTabHindi", "onActivityResult");
        switch (requestCode) {
            // Only request 332 with result 334 is handled. items is then replaced by
            // AppState.getEvents(), a different list from the getJobs() list used in onResume, and
            // limit is taken from the returned intent.
            case 332:
                if (resultCode == 334) {
                    this.items = AppState.getEvents();
                    adapter.notifyDataSetChanged();
                    limit = data.getIntExtra("limit", 0);
                    Log.d("KnowledgeTabHindi", "limit = " + limit);
                }
                break;
        }
    }

    /*********************** Loading Dialog Creation ********************************/

    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        // The id is ignored; every dialog built here is a non-cancelable spinner with "Please
        // Wait".
        this.progressDialog = new ProgressDialog(getParent());
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
        this.progressDialog.setMessage("Please Wait");
        this.progressDialog.setCancelable(false);

        return this.progressDialog;
    }

    /*********************** Alert DialogBox ********************************/

    public void showAlert(String title, String message) {
        // Shows a non-cancelable alert whose only button, "Ok", is handled by
        // KnowledgeAlertOkListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
        builder.setTitle(title);
        builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new KnowledgeAlertOkListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }

}
