package com.nortazo.radiant;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.nortazo.api.ApiUrl;
import com.nortazo.classes.AppUtils;
import com.nortazo.config.AppConfig;
import com.nortazo.network.UserFunctions;
import com.parse.ParseInstallation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers the account from SignUp's form (register_user_v3, source "form_mob") and, for status
 * "1" (new) or "0" (already registered), stores the returned profile in the "user" preferences,
 * tags the Parse installation and opens the next screen, as RegisterTask does for the social
 * sign-ups. Any other reply only closes the progress dialog.
 */
class RegisterTask2 extends AsyncTask<String, Void, JSONObject> {
	final SignUp signUp;
	private ProgressDialog progressDialog;
	private String gcmId = "";

	/**
	 * Profile fields copied from the reply as they are.
	 */
	private static final String[] PROFILE_KEYS = { "user_id", "user_first_name", "user_last_name",
			"user_email", "user_contact_no", "user_qual", "city_name", "user_city_id",
			"user_state_id", "user_country_id", "role" };
	/**
	 * Fields the server may send as JSON null; they are stored as "-" then.
	 */
	private static final String[] DASH_KEYS = { "user_country_name", "user_state_name",
			"user_address", "zip_code" };

	RegisterTask2(SignUp signUp) {
		this.signUp = signUp;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(signUp);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(signUp.getResources().getDrawable(R.drawable.progressbackground1));
		progressDialog.setMessage("Signing Up, Please wait ...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		gcmId = signUp.getSharedPreferences("user", Context.MODE_PRIVATE).getString("gcm_id", "");
		// Without a new photo, null goes in the photo slot.
		String image = signUp.imageBase64.isEmpty() ? null : signUp.imageBase64;
		return new UserFunctions().registerUser(ApiUrl.REGISTER_USER.getUrl(), signUp.firstValue,
				signUp.emailValue, signUp.nullableValue, signUp.lastValue, signUp.selectedEducation,
				signUp.selectedCity, image, "form_mob", gcmId,
				String.valueOf(AppUtils.getVersionCode(signUp)), String.valueOf(AppConfig.getAppId()), null);
	}

	@Override
	protected void onPostExecute(JSONObject res) {
		super.onPostExecute(res);
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		try {
			String status = res.getString("insert_status");
			if (!status.equals("1") && !status.equals("0")) {
				return;
			}
			SharedPreferences prefs = signUp.getSharedPreferences("user", Context.MODE_PRIVATE);
			SharedPreferences.Editor userDetails = prefs.edit();
			userDetails.putString("regId", gcmId);
			for (String key : PROFILE_KEYS) {
				userDetails.putString(key, res.getString(key));
			}
			for (String key : DASH_KEYS) {
				userDetails.putString(key, res.getString(key).equals("null") ? "-" : res.getString(key));
			}
			if (res.getString("user_image_path").equals("null")) {
				userDetails.putString("user_image_path", ApiUrl.USER_IMAGE_PATH.getUrl());
			} else {
				userDetails.putString("user_image_path", res.getString("user_image_path"));
			}
			// Only the last entry of interest_area is kept; none stores empty strings.
			userDetails.putString("area_of_interest", "");
			userDetails.putString("area_of_interest_col", "");
			JSONArray interestAreas = res.getJSONArray("interest_area");
			for (int i = 0; i < interestAreas.length(); i++) {
				userDetails.putString("area_of_interest", interestAreas.getJSONObject(i).getString("area_of_interest"));
				userDetails.putString("area_of_interest_col", interestAreas.getJSONObject(i).getString("area_of_interest_col"));
			}
			if (status.equals("0")) {
				userDetails.putString("organization", res.getString("org_name"));
				userDetails.putString("job_title", res.getString("job_title"));
				userDetails.putString("subject", res.getString("subject"));
			}
			userDetails.putInt("profile_percentage", res.getInt("percentage"));
			userDetails.commit();

			Toast.makeText(signUp, status.equals("1") ? "Registered successfull please check your mail id"
					: "Already registered", Toast.LENGTH_SHORT).show();

			ParseInstallation installation = ParseInstallation.getCurrentInstallation();
			installation.put("appId", AppConfig.getAppId());
			installation.put("city", res.getString("city_name"));
			installation.put("user_state_name", res.getString("user_state_name"));
			installation.put("appVersionCode", AppUtils.getVersionCode(signUp));
			installation.put("qualification", res.getString("user_qual"));
			installation.put("role", res.getString("role"));
			installation.put("interestArea", prefs.getString("area_of_interest", ""));
			installation.put("user_contact_no", res.getString("user_contact_no"));
			installation.put("user_email", res.getString("user_email"));
			installation.saveInBackground();

			// A complete profile goes to the main screen, anything else to the profile screen.
			Intent nextIntent;
			if (res.getInt("percentage") == 100) {
				nextIntent = new Intent(signUp, LeftAndRightActivity.class);
				nextIntent.putExtra("position", 0);
				nextIntent.putExtra("activity", "SignUp");
			} else {
				nextIntent = new Intent(signUp, MyProfileActivity.class);
				nextIntent.putExtra("position", 0);
			}
			signUp.startActivity(nextIntent);
			signUp.finish();
			signUp.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
		} catch (Exception e) {
			// A null reply or a missing key: no message, the form stays as it is.
			Log.e("SignUp", "Exception :" + e.toString());
		}
	}
}
