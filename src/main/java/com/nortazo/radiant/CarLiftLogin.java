/*
 * Login screen. On creation it finishes any activity already tracked in AppState and registers
 * itself as the current activity and context. The login field is prefilled with AppState's stored
 * name when one exists. The login button validates the login field, then the password, and only
 * then passes the click on to LoginClickListener.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortazo.classes.AppFlags;
import com.nortazo.classes.AppState;
import com.nortazo.form.SignUpForm;

public class CarLiftLogin extends Activity {

	private Button loginButton;
	private ImageView headerLeftImage;

	private TextView centerText;
	EditText loginInput;
	EditText passwordInput;
	String savedEmail = "";
	String savedPassword = "";
	private SignUpForm authSession = new SignUpForm();
	String savedToken = "";
	/**
	 * Read from the "contact" key of the private "user" preferences; null when that key is absent.
	 */
	String savedContact = null;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.car_lift_login);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Finishing the previously tracked activity keeps only one tracked screen alive before
		// this one takes its place.
		if (AppFlags.hasCurrentActivity()) {
			AppState.getCurrentActivity().finish();
		}

		AppState.setCurrentActivity(this);
		AppState.setAppContext(this);

		loginButton = (Button) findViewById(R.id.loginBtn);
		headerLeftImage = (ImageView) findViewById(R.id.headerLeftImg);
		headerLeftImage.setImageResource(R.drawable.back);

		centerText = (TextView) findViewById(R.id.center_text);
		loginInput = (EditText) findViewById(R.id.loginInputField);
		passwordInput = (EditText) findViewById(R.id.loginPassword);
		centerText.setText("Your Career Lift");

		headerLeftImage.setOnClickListener(clickListener);
		loginButton.setOnClickListener(clickListener);

		SharedPreferences materialCount = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		savedContact = materialCount.getString("contact", null);

		if (AppFlags.hasStateName()) {
			loginInput.setText(AppState.getStateName());
		}

		else
			loginInput.setText(null);
	}

	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.headerLeftImg:
				onBackPressed();
				break;

			case R.id.loginBtn:
				processLogin();
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Validates the input, stopping at the first failing field with its error on that field, and
	 * then signs in through LoginClickListener.
	 */
	private void processLogin() {
		// The login field gets its error here; the password check sets its own error and this
		// method only moves focus to that field.
		if (!validateLoginField(loginInput.getText().toString())) {
			loginInput
					.setError("Please enter your registered mobile number or email address");
			return;
		} else if (!validatePassword(passwordInput.getText().toString())) {
			passwordInput.requestFocus();
			return;
		}
		// LoginClickListener is invoked directly with the login button as the clicked view.
		new LoginClickListener(this).onClick(loginButton);
	}

	private boolean validateLoginField(String c) {
		String contactPatern = "(91)?[7-9][0-9]{9}";
		String emailPatern = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";

		if (c.matches(contactPatern) || c.matches(emailPatern)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean validatePassword(String password) {
		// Five characters are rejected and six are accepted.
		if (password.length() < 6) {
			passwordInput.setError("Minimum 6 characters");
			return false;
		}
		return true;
	}
}
