/*
 * Shows the FAQ screen for the exam selected in ExamTabActivity, reading its static type,
 * subcategory, examId and src fields instead of intent extras. onCreate copies those values,
 * builds the header title, wires the back button and starts a background Parse query on the
 * list_data class. The query result goes to ExamFaqLoadCallback, which is given this activity. The
 * src value decides whether the query may use the network and whether going back first opens
 * LeftAndRightActivity. The progress dialog is built on getParent(), so the screen relies on being
 * embedded in a parent activity.
 */
package com.nortazo.tab;

import android.app.Activity;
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

import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamFaq extends Activity {

    /**
     * Set only by onCreateDialog, so it stays null until a dialog is first requested.
     */
    ProgressDialog progressDialog = null;
    TextView centerText = null;
    ListView faqList = null;
    ImageView headerBack = null;
    private int counter = 0;
    TextView noRecord = null;
    ImageView arrowRefresh = null;
    boolean isActive = true;

    private String subcategory = null;
    RelativeLayout progressMore = null;
    ArrayList<HashMap<String, String>> faqItems = null;
    ExamFaqAdapter faqAdapter = null;
    String category = "";
    String type = "";
    String examId = "";

    /**
     * Listeners
     **/

    View.OnClickListener backListener = new ExamFaqBackListener(ExamFaq.this);

    /**
     * super.onBackPressed() is not called, so finish() alone closes the screen. When src is "gcm",
     * LeftAndRightActivity is first started with position as the String "0". The slide-back
     * animation is applied after finish() in both cases.
     */
    public void onBackPressed() {
        if (ExamTabActivity.src.equals("gcm")) {
            Intent intent = new Intent(ExamFaq.this, LeftAndRightActivity.class);
            intent.putExtra("position", "0");
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
    }

    /**
     * The static ExamTabActivity fields must be set before this activity starts: initViews and
     * loadFaqData read them again directly, and a null type or src throws. initViews must run
     * before setListeners, because headerBack is looked up there.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_faq);
        Log.d("ExamFaq", "onCreate");
        category = ExamTabActivity.type;
        subcategory = ExamTabActivity.subcategory;
        examId = ExamTabActivity.examId;
        faqItems = new ArrayList<HashMap<String, String>>();
        initViews();
        setListeners();
        loadFaqData();
    }

    private void initViews() {
        arrowRefresh = (ImageView) findViewById(R.id.arrowrefreshs);
        noRecord = (TextView) findViewById(R.id.norecord);
        progressMore = (RelativeLayout) findViewById(R.id.progress_more);
        headerBack = (ImageView) findViewById(R.id.header2back);
        centerText = (TextView) findViewById(R.id.center_text2);
        faqList = (ListView) findViewById(R.id.faqlist);
        // This default is always replaced by the chain below, which ends in an else that appends "
        // FAQs"; for example, type "Physics" gives "Physics FAQs".
        centerText.setText(ExamTabActivity.type + " FAQ");
        // Comparisons ignore case. For PSA, CA_CS and Bank, the subcategory picks one of two
        // titles, and any unmatched value falls to the second: Bank with "clerk" or "" gives "Bank
        // Clerk FAQs". Subcategory is dereferenced only in those three branches.
        if (ExamTabActivity.type.equalsIgnoreCase("PSA")) {
            if (ExamTabActivity.subcategory.equalsIgnoreCase("ninth")) {
                centerText.setText("PSA 9th FAQs");
            } else {
                centerText.setText("PSA 11th FAQs");
            }
        } else if (ExamTabActivity.type.equalsIgnoreCase("CA_CS")) {
            if (ExamTabActivity.subcategory.equalsIgnoreCase("cs")) {
                centerText.setText("CS Foundation FAQs");
            } else {
                centerText.setText("CA-CPT FAQs");
            }
        } else if (ExamTabActivity.type.equalsIgnoreCase("MBA")) {
            centerText.setText("CMAT/MAT FAQs");
        } else if (ExamTabActivity.type.equalsIgnoreCase("Bank")) {
            if (ExamTabActivity.subcategory.equalsIgnoreCase("PO")) {
                centerText.setText("Bank PO FAQs");
            } else {
                centerText.setText("Bank Clerk FAQs");
            }
        } else if (ExamTabActivity.type.equalsIgnoreCase("Commerce_11th")) {
            centerText.setText("Commerce 11th FAQs");
        } else if (ExamTabActivity.type.equalsIgnoreCase("Commerce_12th")) {
            centerText.setText("Commerce 12th FAQs");
        } else if (ExamTabActivity.type.equalsIgnoreCase("CBSE_10th")) {
            centerText.setText("CBSE 10th FAQs");
        } else if (ExamTabActivity.type.equalsIgnoreCase("CBSE_9th")) {
            centerText.setText("CBSE 9th FAQs");
        } else if (ExamTabActivity.type.equalsIgnoreCase("MPPSC")) {
            centerText.setText("MP PSC FAQs");
        } else if (ExamTabActivity.type.equalsIgnoreCase("Current_Affairs")) {
            centerText.setText("Current Affair FAQs");
        } else if (ExamTabActivity.type.equalsIgnoreCase("ssc")) {
            centerText.setText("SSC FAQs");
        } else if (ExamTabActivity.type.equalsIgnoreCase("sat")) {
            centerText.setText("SAT FAQs");
        } else if (ExamTabActivity.type.equalsIgnoreCase("gate")) {
            centerText.setText("GATE FAQs");
        } else if (ExamTabActivity.type.equalsIgnoreCase("clat")) {
            centerText.setText("CLAT FAQs");
        } else if (ExamTabActivity.type.equalsIgnoreCase("gre")) {
            centerText.setText("GRE FAQs");
        } else if (ExamTabActivity.type.equalsIgnoreCase("bba")) {
            centerText.setText("BBA FAQs");
        } else if (ExamTabActivity.type.equalsIgnoreCase("crtp")) {
            centerText.setText("CRTP FAQs");
        } else if (ExamTabActivity.type.equalsIgnoreCase("ntse")) {
            centerText.setText("NTSE FAQs");
        } else {
            centerText.setText(ExamTabActivity.type + " FAQs");
        }
    }

    private void setListeners() {
        headerBack.setOnClickListener(backListener);
    }

    /**
     * Queries list_data rows tagged EXAM whose searchId equals examId parsed as an int, sorted
     * ascending by sequenceNo. Integer.parseInt throws NumberFormatException for a null or
     * non-numeric examId before any query is sent.
     */
    public void loadFaqData() {
        Log.d("ExamFaq", "getFaqData :");
        ParseQuery<ParseObject> query = ParseQuery.getQuery("list_data");
        query.whereEqualTo("tag", "EXAM");
        query.whereEqualTo("searchId", Integer.parseInt(ExamTabActivity.examId));
        query.orderByAscending("sequenceNo");
        // With src "gcm" the network is tried first, falling back to the cache. Any other src
        // reads only the local Parse cache, so no network request is made.
        if (ExamTabActivity.src.equals("gcm")) {
            query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
        } else {
            query.setCachePolicy(ParseQuery.CachePolicy.CACHE_ONLY);
        }
        query.findInBackground(new ExamFaqLoadCallback(ExamFaq.this));
    }

    /**
     * The id is ignored, so every id gets the same non-cancelable spinner. Activity calls this
     * only the first time an id is shown and reuses the dialog afterwards. The context comes from
     * getParent(), which is non-null only when this activity is embedded in a parent.
     */
    protected Dialog onCreateDialog(int id) {
        progressDialog = new ProgressDialog(getParent());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.progressbackground1));
        progressDialog.setMessage("Loading FAQ...");
        progressDialog.setCancelable(false);
        return progressDialog;
    }
}
