/*
 * Checks a pin's status on a background thread and acts on the answer on the UI thread.
 * onPreExecute shows a non-cancelable wait dialog, doInBackground calls verification.verifyPin(),
 * and onPostExecute hands the JSON to processResponse. Status "2" copies the user's profile into
 * the verification fields and the "user" preferences, "3" moves to Login, "4" returns to
 * GetStarted, and other values change nothing here. The wait dialog is shared with PinTextWatcher,
 * which may dismiss it first.
 */
package com.nortazo.radiant;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;
import android.content.Context;

import com.nortazo.api.ApiUrl;
import com.nortazo.classes.AppState;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches Pin status
 */
public class VerifyNumberTask extends AsyncTask<String, Void, JSONObject> {
	final NumVarification verification;

	@Override
	protected void onPreExecute() {
		// A new dialog replaces any earlier one in the shared field, so only the latest can be
		// dismissed through it.
		verification.waitDialog = new ProgressDialog(verification);
		verification.waitDialog.setIndeterminateDrawable(verification
				.getResources().getDrawable(R.drawable.progressbackground1));
		verification.waitDialog.setMessage("Loading...Please Wait!!!");
		verification.waitDialog.show();
		verification.waitDialog.setCancelable(false);
	}

	@Override
	protected JSONObject doInBackground(String... arg0) {
		// Runs off the UI thread; the String arguments are passed on, but fetchStatus does not use
		// them.
		return fetchStatus(arg0);
	}

	protected void onPostExecute(JSONObject result) {
		processResponse(result);
	}

	public VerifyNumberTask(NumVarification verification) {
		this.verification = verification;
	}

	protected JSONObject fetchStatus(String... arg0) {
		return verification.verifyPin();
	}

	protected void processResponse(JSONObject result) {
		JSONObject object = null;
		try {
			// A null result or a missing pin_status key throws here, and the catch below turns
			// that into a toast.
			verification.statusMessage = result.getString("pin_status");
			Log.d("NumVerification", "flag :" + verification.statusMessage);
			if (verification.statusMessage.equals("2")) {
				JSONArray array = result.getJSONArray("ResultData");
				// Only the first element of ResultData is read; an empty array throws and ends in
				// the same toast.
				object = array.getJSONObject(0);
				SharedPreferences.Editor editor = verification
						.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
				// The verification fields are filled from the keys as written, so for example
				// timestamp holds user_image_path and resultString holds user_country_name; the
				// checks below rely on that pairing.
				verification.otp = object.getString("user_id");
				verification.verifyStatus = object
						.getString("user_first_name");
				verification.errorMessage = object
						.getString("user_last_name");
				verification.verifyMessage = object
						.getString("user_email");
				verification.userId = object.getString("user_address");
				verification.countryName = object.getString("zip_code");
				verification.phoneNumber = object.getString("user_qual");
				verification.statusCode = object.getString("city_name");
				verification.responseText = object
						.getString("user_city_id");
				verification.sender = object.getString("user_state_name");
				verification.deviceId = object.getString("user_state_id");
				verification.resultString = object
						.getString("user_country_name");
				verification.sessionToken = object
						.getString("user_country_id");
				verification.timestamp = object
						.getString("user_image_path");
				editor.putString("user_id", object.getString("user_id"));
				editor.putString("user_first_name",
						object.getString("user_first_name"));
				editor.putString("user_last_name",
						object.getString("user_last_name"));
				editor.putString("user_email", object.getString("user_email"));
				// The contact number comes from the number the user entered, not from the
				// response.
				editor.putString("user_contact_no", verification.mobileNumber);
				editor.putString("user_address", object.getString("user_address"));
				editor.putString("zip_code", object.getString("zip_code"));
				editor.putString("user_qual", object.getString("user_qual"));
				editor.putString("city_name", object.getString("city_name"));
				editor.putString("user_city_id",
						object.getString("user_city_id"));
				editor.putString("user_state_name",
						object.getString("user_state_name"));
				editor.putString("user_state_id",
						object.getString("user_state_id"));
				editor.putString("user_country_name",
						object.getString("user_country_name"));
				editor.putString("user_country_id",
						object.getString("user_country_id"));
				// A JSON null arrives from getString as the text "null"; in that case the default
				// image path from ApiUrl is stored instead.
				if (verification.timestamp.equals(null)
						|| verification.timestamp.equals("null")) {
					editor.putString("user_image_path", ApiUrl.USER_IMAGE_PATH.getUrl());
				}

				else {
					editor.putString("user_image_path", verification.timestamp);
				}

				// These later puts for user_country_name, user_state_name and user_address replace
				// the raw values put above, because the last put for a key in an editor wins;
				// "null" becomes "-".
				if (verification.resultString.equals("null")) {
					editor.putString("user_country_name", "-");
				}

				else {
					editor.putString("user_country_name",
							verification.resultString);
				}
				if (verification.sender.equals("null")) {
					editor.putString("user_state_name", "-");
				}

				else {
					editor.putString("user_state_name", verification.sender);
				}
				if (verification.userId.equals("null")) {
					editor.putString("user_address", "-");
				}

				else {
					editor.putString("user_address", verification.userId);
				}
				editor.commit();
				editor.commit();
				System.out.println("user details are as follows username :"
						+ AppState.getAppVersion() + " id"
						+ AppState.getUserEmail());

			} else if (!verification.statusMessage.equals("4")) {
				if (verification.statusMessage.equals("3")) {
					Intent intent = new Intent(
							verification.getApplicationContext(), Login.class);
					// For status "3" the number extra is the country code, "@" and the mobile
					// number, and the verification screen is closed.
					intent.putExtra("number",
							new StringBuilder(
									String.valueOf(verification.countryCode))
									.append("@")
									.append(verification.mobileNumber)
									.toString());
					verification.startActivity(intent);
					verification.finish();
					verification.overridePendingTransition(
							R.anim.right_slide_in, R.anim.right_slide_out);
				}

			}

			else {
				Toast.makeText(verification, "Please Enter valid number", 1000)
						.show();
				Intent intent = new Intent(verification.getApplicationContext(),
						GetStarted.class);
				verification.startActivity(intent);
				verification.finish();
				verification.overridePendingTransition(R.anim.right_slide_in,
						R.anim.right_slide_out);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(verification,
					"Unable to verify number. Please try again.",
					Toast.LENGTH_SHORT).show();
		}
		// Runs after both the handled and the failed paths, so the wait dialog closes whatever the
		// status.
		verification.waitDialog.dismiss();
	}
}
