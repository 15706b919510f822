/*
 * Shows one content page chosen by intent extras. info_title sets the header text and, for five
 * known titles, a header icon; id is kept in contentId. When online, FetchDataTask loads the page;
 * otherwise a network alert appears. Going back from a "gcm" launch reopens ContentList with the
 * same category and activity extras.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortazo.util.ComUtil;

public class Content extends Activity {
static final String TAG = Content.class.getSimpleName();
ImageButton backButton = null;
	ImageView centerIcon=null;
	TextView webViewText=null;
	String sourceActivity = null;
	String contentId=null;
	TextView contentText = null;
	String infoTitle=null;
	int pageIndex=0;
	private boolean isLoading = true;
	private int loadCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The enter animation is set before the window content is built.
		overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.privacy_policy);		
		initViews();
		// loadContent needs the views that initViews finds, so that order must hold.
		loadContent();
		bindListeners();

	}


	@Override
	protected void onResume() {
		super.onResume();

	}
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.btn_back_photo);
		webViewText = (TextView)findViewById(R.id.webView);
		contentText = (TextView)findViewById(R.id.text);
		
		
		centerIcon= (ImageView)findViewById(R.id.centericon);
		

	}

	private void bindListeners() {
		backButton.setOnClickListener(backClickListener);
	}

	

	OnClickListener backClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			onBackPressed();

		}
	};

	private void loadContent() {
		infoTitle=getIntent().getStringExtra("info_title");
		contentId = getIntent().getStringExtra("id");
		Log.d(TAG, "" +contentId);
		// A null title skips all header changes; an empty title keeps the layout's default text
		// but still goes through the icon checks.
		if (infoTitle!=null) {
			if (!infoTitle.isEmpty()) {
				contentText.setText(infoTitle);
			}
			// Each title is compared on its own. A title outside these five leaves the icon in its
			// layout state.
			if (infoTitle.equals("Career Option")){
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
		}
		
		ComUtil mComUtil = new ComUtil(this);
		if (mComUtil.isOnline()) {
			new FetchDataTask(this).execute(new String[0]);
			
		} else {
			showAlert("  Network", "No Network Connection");
		}

	}
	
	/**
	 * Removes only trailing '\n' characters, so "abc\n\n" becomes "abc" while "abc\r\n" becomes
	 * "abc\r". Empty input is returned unchanged.
	 */
	final CharSequence trimTrailingNewlines(CharSequence text) {
		Log.d(TAG, "noTrailingWhiteLines : " );
	    if (text.length() > 0) {
	     while (text.length() > 0 && text.charAt(text.length() -1) == '\n')
	        text = text.subSequence(0, text.length() -1);
	    return text;
	   }  
	   return text;
	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		// Only a "gcm" launch reopens ContentList, passing on the category and activity extras;
		// other launches just close.
		if (getIntent().getStringExtra("activity").equals("gcm")){
            Intent intent = new Intent(this,ContentList.class);
			intent.putExtra("category",getIntent().getStringExtra("category"));
			intent.putExtra("activity",getIntent().getStringExtra("activity"));
			startActivity(intent);	
			
			
		}
		finish();
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
		
		}

	// Method for displaying alert dialog
	public void showAlert(String title, String message) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		localBuilder.setTitle(title);
		localBuilder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Ok", new DismissDialogListener4(this));
		AlertDialog alert = localBuilder.create();
		alert.show();
	}
}
