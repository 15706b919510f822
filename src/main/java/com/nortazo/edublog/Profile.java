/*
 * Shows a user's web page: it reads url, info_title and id from the launching intent and sets the
 * header title when info_title is non-empty. It then shows a non-cancelable spinner and loads url
 * in a WebView with an HTTP POST whose form body is user_id followed by the id.
 * ProfileWebViewClient and ProfileBackClickListener are given this activity to handle page events
 * and the back button.
 */
package com.nortazo.edublog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nortazo.radiant.R;

import org.apache.http.util.EncodingUtils;

public class Profile extends Activity {
    private WebView webView = null;
    private ImageButton backButton;
    private TextView titleView;
    private String url = "";
    private String infoTitle = "";
    private String userId = "";

    ProgressDialog loadingDialog = null;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.slide_for_in,
                R.anim.slide_for_out);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Log.d("Profile", "onCreate");
        setContentView(R.layout.omr);
        backButton = (ImageButton) findViewById(R.id.btn_back_photo);
        webView = (WebView) findViewById(R.id.webViewOmr);
        titleView = (TextView) findViewById(R.id.tvTitleText);

        url = getIntent().getStringExtra("url");
        infoTitle = getIntent().getStringExtra("info_title");
        userId = getIntent().getStringExtra("id");

        // A null or empty info_title leaves the layout's own title text in place.
        if (infoTitle != null && infoTitle.length() > 0) {

            titleView.setText(infoTitle);
        }
        Log.v("Profile", url + " " + userId);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setIndeterminateDrawable(getResources().getDrawable(
                R.drawable.progressbackground1));

        loadingDialog.setMessage("Please Wait");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // For an id of "42" the body is user_id=42; when the id extra is missing, string
        // concatenation gives user_id=null.
        String postData = "user_id=" + userId;
        Log.v("Profile", postData);
        // The UTF-8 bytes of postData become the request body of a POST to url.
        webView.postUrl(url, EncodingUtils.getBytes(postData, "UTF-8"));
        webView.setWebViewClient(new ProfileWebViewClient(this));
        webView.setClickable(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        // Passing true also clears the WebView's on-disk cache, not only the memory cache.
        webView.clearCache(true);
        backButton.setOnClickListener(new ProfileBackClickListener(this));
    }
}
