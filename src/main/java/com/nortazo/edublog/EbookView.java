/*
 * Shows a web page in a WebView with a titled header and a spinner while it loads. The URL, header
 * title and origin tag come from intent extras, and the origin tag picks both the spinner text and
 * where back navigation goes. Page callbacks go to EbookViewWebClient and the back button to
 * EbookViewBackListener, each given this activity.
 */
package com.nortazo.edublog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;
import com.google.android.gms.analytics.GoogleAnalytics;

public class EbookView extends Activity {
    static final String TAG = EbookView.class.getSimpleName();
    private WebView webView = null;
    private String url = "";
    private String infoTitle = "";
    private TextView titleText;
    private ImageButton backButton;
    /**
     * Defaults to empty so the equals checks below work when no "activity" extra is sent.
     */
    private String activity = "";
    ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Log.d(TAG, "onCreate");
        this.setContentView(R.layout.omr);
        backButton = (ImageButton) this.findViewById(R.id.btn_back_photo);
        webView = (WebView) this.findViewById(R.id.webViewOmr);
        titleText = (TextView) this.findViewById(R.id.tvTitleText);
        url = this.getIntent().getStringExtra("url");
        infoTitle = this.getIntent().getStringExtra("info_title");
        if (this.getIntent().hasExtra("activity")) {
            activity = this.getIntent().getStringExtra("activity");
        }
        // A missing or empty title keeps the header text from the layout.
        if (infoTitle!=null&&infoTitle.length() > 0) {
            titleText.setText(infoTitle);
        }
        AppTracker tracker=new AppTracker(this);
        tracker.sendHit("eBook",infoTitle+" eBook view","eBook","eBook view Screen");

        Log.v(TAG, url + "");
        webView.loadUrl(url);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));
        // Launches from the topic list get chapter-specific wording; every other origin gets a
        // generic wait message.
        if(activity.equals("TopicList")){
            progressDialog.setMessage("Loading eChapter ...");
        }
        else{
            progressDialog.setMessage("Please Wait ...");
        }
        progressDialog.show();
        webView.setWebViewClient(new EbookViewWebClient(this));
        webView.setClickable(true);
        // The page loads with JavaScript on and zooming allowed, and the cache is cleared so pages
        // are fetched afresh.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.clearCache(true);
        backButton.setOnClickListener(new EbookViewBackListener(this));

    }

    @Override
    public void onBackPressed() {
        // Launches from a notification tagged "gcm" rebuild the topic list, forwarding faculty,
        // tag and community extras from this screen's intent.
        super.onBackPressed();
        Log.d(TAG, "onBackPressed");
        if (activity.equals("gcm")) {
            Intent intent = new Intent(this, TopicList.class);
            intent.putExtra("faculty_id", this.getIntent().getStringExtra("faculty_id"));
            intent.putExtra("faculty_title", this.getIntent().getStringExtra("faculty_title"));
            intent.putExtra("tag", this.getIntent().getStringExtra("tag"));
            intent.putExtra("community_id", this.getIntent().getStringExtra("community_id"));
            intent.putExtra("activity", activity);
            this.startActivity(intent);
        }
        this.finish();
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(300);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
