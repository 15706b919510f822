/*
 * Contact form that sends a message from the user. Submitting checks that the text is not empty
 * and, when online, starts SendContactTask; otherwise it shows a network alert.
 * buildFeedbackRequest combines the stored user id and registration id with the message into the
 * request JSON. onCreateDialog provides a non-cancelable spinner for any managed dialog id.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.nortazo.api.ApiUrl;
import com.nortazo.util.ComUtil;
import com.nortazo.network.UserFunctions;

import org.json.JSONObject;

public class Contactus extends Activity {
	ImageButton backButton = null;
	EditText messageInput = null;
	Button submitButton = null;
	String pendingMessage = "";
	ProgressDialog progressDialog = null;
	private String emailPattern = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";

	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contactus);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// initViews must run before bindListeners, which sets listeners on the views it finds.
		initViews();
		bindListeners();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back);
		messageInput = (EditText) findViewById(R.id.message);
		submitButton = (Button) findViewById(R.id.submit);
	}

	
	private void bindListeners() {
		submitButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
	}

	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.submit:
				sendMessage();
				break;
			case R.id.back:
				onBackPressed();
				break;

			default:
				break;
			}

		}
	};

	

	

	/*******************************************************************************
	 * This method checks the entered message; when there is a network
	 * connection it sends it with SendContactTask, otherwise it shows an alert
	 * dialog.
	 *******************************************************************************/

	final void sendMessage() {

		// Only an exactly empty message is rejected, so whitespace-only text still gets sent.
		if (messageInput.getText().toString().equals("")) {
			Toast.makeText(Contactus.this, "Please enter Message",
					Toast.LENGTH_SHORT).show();
		}

		else {
			if (new ComUtil(Contactus.this).isOnline())
				new SendContactTask(Contactus.this).execute(new String[0]);
			// if no network connection
			else {
				showAlert("  Network", "No Network Connection");
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		// Closes with the slide-back animation instead of the default transition.
		overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
	}

	/**
	 * The id is ignored, so every managed dialog id returns the same spinner. The field is
	 * reassigned each time the framework creates one.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("Please Wait");
		progressDialog.setCancelable(false);
		return progressDialog;
	}

	/**
	 * The alert cannot be cancelled by Back or an outside tap, so only the Ok button closes it.
	 */
	public void showAlert(String title, String message) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				Contactus.this);
		localBuilder.setTitle(title);
		localBuilder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		AlertDialog alert = localBuilder.create();
		alert.show();
	}

	
	/**
	 * user_id and regId come from the private "user" preferences and become empty strings when
	 * missing. Both values are posted with the message text to the GETCONSTANT URL.
	 */
	final JSONObject buildFeedbackRequest() {
		SharedPreferences regId = getSharedPreferences("user", Context.MODE_PRIVATE);
		SharedPreferences preferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		String userId = preferences.getString("user_id", "");
		String gcm = regId.getString("regId", "");

		return new UserFunctions()
				.contactUs(
						ApiUrl.GETCONSTANT.getUrl(),
						userId, messageInput.getText().toString(),gcm);
	}
}
