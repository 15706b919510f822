/*
 * Shows a single titled HTML text with a back button. onCreate sets the layout and binds the
 * views, then reads the HTML, title, position and limit from the intent. It picks a header icon
 * when the title matches one of five fixed labels, and renders the markup into a TextView through
 * HtmlImageGetter with trailing newlines removed. Only the back button gets a listener: a
 * DescriptionBackListener built with this activity when the field is initialised.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortazo.classes.HtmlImageGetter;

public class Desciption extends Activity {
    private static final String TAG = Desciption.class.getSimpleName();
    ImageButton backButton = null;
    ImageView centerIcon = null;
    TextView webView = null;
    String url = null;
    TextView titleView = null;
    String infoTitle = null;
    int position = 0;
    private boolean enabled = true;
    private int limit = 0;
    private ScrollView contentScroll;
    View.OnClickListener backClickListener = new DescriptionBackListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the slide-forward entry animation for this screen.
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy_policy);
        bindViews();
        loadContent();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.btn_back_photo);
        webView = (TextView) findViewById(R.id.webView);
        titleView = (TextView) findViewById(R.id.text);
        centerIcon = (ImageView) findViewById(R.id.centericon);
        contentScroll = (ScrollView) findViewById(R.id.svContent);
    }

    private void setupListeners() {
        backButton.setOnClickListener(backClickListener);
    }

    private void loadContent() {
        url = getIntent().getStringExtra("url");
        infoTitle = getIntent().getStringExtra("info_title");
        position = getIntent().getIntExtra("position", 0);
        limit = getIntent().getIntExtra("limit", 0);
        Log.d(TAG, position + "");
        // An empty or missing title keeps the layout's text in the title view.
        if (infoTitle != null && infoTitle.length() != 0) {
            titleView.setText(infoTitle);
        }
        // Only one of these fixed labels can match; an unmatched title leaves the icon as the
        // layout defines it.
        if (infoTitle.equals("Career Option")) {
            centerIcon.setImageResource(R.drawable.career_options_icon);
            centerIcon.setVisibility(View.VISIBLE);
        }
        if (infoTitle.equals("Current Affair")) {
            centerIcon.setImageResource(R.drawable.current_affairs_icon);
            centerIcon.setVisibility(View.VISIBLE);
        }
        if (infoTitle.equals("General Knowledge")) {
            centerIcon.setImageResource(R.drawable.general_knowledge_icon);
            centerIcon.setVisibility(View.VISIBLE);
        }
        if (infoTitle.equals("English Tips")) {
            centerIcon.setImageResource(R.drawable.english_tips_icon);
            centerIcon.setVisibility(View.VISIBLE);
        }
        if (infoTitle.equals("Vocabulary")) {
            centerIcon.setImageResource(R.drawable.vocabulary_icon);
            centerIcon.setVisibility(View.VISIBLE);
        }
        // The "url" extra is HTML markup. It is converted with images resolved by HtmlImageGetter,
        // and trailing newlines are trimmed.
        webView.setText(trimTrailingNewlines(Html.fromHtml(url, new HtmlImageGetter(webView, this), null)));
    }

    /**
     * Scans back from the last character while it is '\n'. For example, "A\n" gives end 0 and
     * returns "A". All-newline text gives end -1 and returns an empty sequence. Empty input is
     * returned as is.
     */
    private CharSequence trimTrailingNewlines(CharSequence text) {
        Log.d(TAG, "noTrailingWhiteLines : ");
        if (text.length() > 0) {
            int end = text.length() - 1;
            while (end >= 0 && text.charAt(end) == '\n') {
                end--;
            }
            return text.subSequence(0, end + 1);
        } else {
            return text;
        }

    }
}
