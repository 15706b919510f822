/*
 * Shows one item's HTML text full screen with a title, header icon and "N of M" position label.
 * onCreate reads the HTML, title, position, limit and category from the intent. It renders the
 * markup into a TextView through HtmlImageGetter and trims trailing newlines. M is the size of
 * AppState.getJobs() for the CA_HIN and GK_HIN categories and of AppState.getEvents() for all
 * others. Back, next and previous share one CurrentAffairClickListener, attached after the content
 * loads. Back returns the received limit under result code 334.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortazo.classes.AppState;
import com.nortazo.classes.HtmlImageGetter;

public class CurrentAffairView extends Activity {
    static final String TAG = CurrentAffairView.class.getSimpleName();
    ImageButton backButton = null;
    ImageView centerIcon = null;
    TextView webView = null;
    String url = null;
    TextView titleView = null;
    String infoTitle = null;
    int position = 0;
    boolean enabled = true;
    /**
     * Read from the intent only so that onBackPressed can hand it back in the result.
     */
    int limit = 0;
    String category;
    int count;
    ImageView nextButton;
    ImageView previousButton;
    TextView positionInfo;
    ScrollView contentScroll;
    View.OnClickListener navClickListener = new CurrentAffairClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the slide-forward entry animation for this screen.
        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.description);
        bindViews();
        loadContent();
        setupListeners();
    }

    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.btn_back_photo);
        webView = (TextView) findViewById(R.id.webView);
        titleView = (TextView) findViewById(R.id.text);
        centerIcon = (ImageView) findViewById(R.id.centericon);
        positionInfo = (TextView) findViewById(R.id.tvPositionInfo);
        nextButton = (ImageView) findViewById(R.id.next);
        previousButton = (ImageView) findViewById(R.id.previous);
        contentScroll = (ScrollView) findViewById(R.id.svContent);
    }

    private void setupListeners() {
        backButton.setOnClickListener(navClickListener);
        nextButton.setOnClickListener(navClickListener);
        previousButton.setOnClickListener(navClickListener);
    }

    private void loadContent() {
        url = getIntent().getStringExtra("url");
        infoTitle = getIntent().getStringExtra("info_title");
        // Defaults to 0 when the extra is missing, which the label shows as "1 of M".
        position = getIntent().getIntExtra("position", 0);
        limit = getIntent().getIntExtra("limit", 0);
        category = getIntent().getStringExtra("category");
        Log.d(TAG, position + "");
        // An empty or missing title keeps whatever text the layout gives the title view.
        if (infoTitle != null && infoTitle.length() != 0) {
            titleView.setText(infoTitle);
        }
        // The title selects the header icon; at most one of these fixed labels can match, and an
        // unmatched title leaves the icon as the layout defines it.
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
        // The "url" extra holds HTML markup and is parsed as such. Trailing line breaks that the
        // conversion leaves after block elements are cut off so no blank space follows the text.
        webView.setText(trimTrailingNewlines(Html.fromHtml(url, new HtmlImageGetter(webView, this), null)));
        // The position extra is zero-based and shown one-based, of the items loaded. For example,
        // position 3 with 50 items reads "4 of 50".
        count = (category.equals("CA_HIN") || category.equals("GK_HIN") ? AppState.getJobs() : AppState.getEvents()).size();
        positionInfo.setText(position + 1 + " of " + count); // 4 of 50
    }

    /**
     * Walks back from the last character while it is '\n'. For example, "Hi\n\n" has length 4, and
     * end moves 3, 2 and stops at 1, so the result is "Hi". Text made only of newlines gives end
     * -1 and an empty result. Spaces and '\r' are kept.
     */
    final CharSequence trimTrailingNewlines(CharSequence text) {
        Log.d(TAG, "noTrailingWhiteLines : ");
        int end;

        if (text.length() > 0) {
            for (end = text.length() - 1; end >= 0 && text.charAt(end) == '\n'; end--) ;
            return text.subSequence(0, end + 1);
        } else {
            return text;
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        Log.d(TAG, "limit :" + limit);
        Intent intent = new Intent();
        // The limit goes back exactly as received, under the same key, for the caller's
        // onActivityResult.
        intent.putExtra("limit", limit);
        setResult(334, intent);
        // The back handling finishes the screen, with the result set above.
        super.onBackPressed();
        // Runs after super.onBackPressed so the slide-back exit animation replaces the default
        // one.
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
    }
}
