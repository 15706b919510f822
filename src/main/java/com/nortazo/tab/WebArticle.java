/*
 * Shows a web page in a WebView for the "url" extra, with the "info_title" extra as the header
 * text. The optional "activity" extra selects the loading message ("TopicList") and the back
 * behaviour ("gcm"). onCreate sends an analytics hit, starts the load, shows a spinner dialog, and
 * attaches ArticleWebViewClient and ArticleBackClickListener, both given this activity. The dialog
 * is kept in a package-visible field and is not dismissed in this class. onStart and onStop report
 * the screen to Google Analytics.
 */
package com.nortazo.tab;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.nortazo.util.AppTracker;
import com.google.android.gms.analytics.GoogleAnalytics;

public class WebArticle extends Activity {

    private WebView webView = null;
    private ImageButton backButton;
    private TextView titleText;
    private String url = "";
    private String title = "";
    /**
     * Defaults to "", so the equals checks below work when the extra is absent.
     */
    private String activity = "";
    ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
        // Android requires requestWindowFeature to be called before setContentView, which is why
        // it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Log.d("WebArticle", "onCreate");
        setContentView(R.layout.omr);

        backButton = (ImageButton) findViewById(R.id.btn_back_photo);
        webView = (WebView) findViewById(R.id.webViewOmr);
        titleText  = (TextView) findViewById(R.id.tvTitleText);


        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("info_title");
        if(getIntent().hasExtra("activity")){
            activity = getIntent().getStringExtra("activity");
        }
        // A null or empty title leaves the layout's default header text.
        if (title != null && title.length() > 0){
            titleText.setText(title);
        }
        // Track the event
            AppTracker appTracker = new AppTracker(this);
            // The title is concatenated as is, so a missing title is sent as "null view".
            appTracker.sendHit("Web Article", title + " view", "Web Article", "Web Article Screen");
        
        Log.v("WebArticle", String.valueOf(url));
        webView.loadUrl(url);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbackground1));

        // Only "TopicList" gets the eChapter message; every other value, including "", gets
        // "Please Wait ...".
        if(activity.equals("TopicList")){
            progressDialog.setMessage("Loading eChapter ...");
        }else{
            progressDialog.setMessage("Please Wait ..."); 
        }

        progressDialog.show();
        webView.setWebViewClient(new ArticleWebViewClient(this));
        webView.setClickable(true);
        // JavaScript and zoom are enabled, and clearCache(true) also drops the cached disk files.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.clearCache(true);

        backButton.setOnClickListener(new ArticleBackClickListener(this));
    }

    @Override
    public void onBackPressed(){

        super.onBackPressed();
        Log.d("WebArticle", "onBackPressed");
        // When opened from a notification, the main LeftAndRightActivity is started at position 0
        // before this screen closes with the back slide animation.
        if(activity.equals("gcm")){
            Intent i = new Intent(this, LeftAndRightActivity.class);
            i.putExtra("position", 0);
            startActivity(i);
        }
        finish();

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
