/*
 * Registers a user from the Login screen with the backend, then stores the returned profile and
 * moves on. doInBackground calls buildRegisterRequest off the main thread, and that method posts
 * the user's details through UserFunctions. onPostExecute then writes the reply into the "user"
 * SharedPreferences and copies chosen fields onto the current Parse installation. It opens
 * LeftAndRightActivity when the profile is 100 percent complete, and MyProfileActivity otherwise.
 * The task reads and writes Login's fields directly and dismisses its progressDialog on every
 * outcome.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.nortazo.api.ApiUrl;
import com.nortazo.config.AppConfig;
import com.nortazo.network.UserFunctions;
import com.parse.ParseInstallation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterTask extends AsyncTask<String, Void, JSONObject> {
	final Login loginActivity;
	/**
	 * Holds the same reply that doInBackground returns.
	 */
	private JSONObject response;
	/**
	 * Each task creates its own client.
	 */
	private UserFunctions apiClient = new UserFunctions();
	/**
	 * Reused for whichever screen the reply leads to.
	 */
	private Intent nextIntent;

	RegisterTask(Login loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Log.d("Login", "SignUpService=> onPreExecute");
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		// This is logged before buildRegisterRequest reloads pendingValue from preferences, so it
		// shows the value Login held beforehand.
		Log.v("Login", "Reg id : " + loginActivity.pendingValue);
		// The network call runs here on the worker thread, and the reply is only parsed on the
		// main thread in onPostExecute.
		response = buildRegisterRequest();
		return response;
	}

	/**
	 * Runs on the main thread. Status "1" is a new account and "0" an existing one. Both store the
	 * same profile fields and navigate the same way. Any other status dismisses the progress
	 * dialog, shows a message and stays on this screen. A null res throws NullPointerException, which the
	 * generic catch handles.
	 */
	@Override
	protected void onPostExecute(JSONObject res) {
		super.onPostExecute(res);
		try {
			// A missing insert_status throws JSONException, which skips every branch and only
			// dismisses the dialog.
			if (res.getString("insert_status").equals("1")) {

				// This is the same private "user" file that buildRegisterRequest read the id from.
				SharedPreferences prefs = loginActivity.getSharedPreferences("user", Context.MODE_PRIVATE);
				SharedPreferences.Editor userDetails = prefs.edit();
				// buildRegisterRequest set pendingValue, so the stored regId matches the id sent
				// to the server.
				userDetails.putString("regId", loginActivity.pendingValue);
				userDetails.putString("user_id", res.getString("user_id"));
				userDetails.putString("user_first_name", res.getString("user_first_name"));
				userDetails.putString("user_last_name", res.getString("user_last_name"));
				userDetails.putString("user_email", res.getString("user_email"));
				userDetails.putString("user_contact_no", res.getString("user_contact_no"));
				userDetails.putString("user_address", res.getString("user_address"));
				userDetails.putString("zip_code", res.getString("zip_code"));
				userDetails.putString("user_qual", res.getString("user_qual"));
				userDetails.putString("city_name", res.getString("city_name"));
				userDetails.putString("user_city_id", res.getString("user_city_id"));
				userDetails.putString("user_state_name", res.getString("user_state_name"));
				userDetails.putString("user_state_id", res.getString("user_state_id"));
				userDetails.putString("user_country_name", res.getString("user_country_name"));
				userDetails.putString("user_country_id", res.getString("user_country_id"));
				userDetails.putString("role", res.getString("role"));

				// area of interest
				JSONArray user_interestArea = res.getJSONArray("interest_area");
				// Each pass overwrites the same two keys, so only the last entry survives: with
				// entries A then B, the stored values come from B.
				if (user_interestArea.length() != 0) {
					for (int i = 0; i < user_interestArea.length(); i++) {
						Log.d("Login", "SignUpService => onPostExecute :AOI array size " + user_interestArea.length());
						JSONObject interest_area = user_interestArea.getJSONObject(i);
						userDetails.putString("area_of_interest", interest_area.getString("area_of_interest"));
						userDetails.putString("area_of_interest_col", interest_area.getString("area_of_interest_col"));

					}
				} else {
					// An empty array still stores both keys, as empty strings.
					userDetails.putString("area_of_interest", "");
					userDetails.putString("area_of_interest_col", "");
				}

				// Android's JSONObject.getString returns a JSON null as the text "null", so that
				// text is replaced by the default image URL.
				if (res.getString("user_image_path").equals("null")) {
					userDetails.putString("user_image_path", ApiUrl.USER_IMAGE_PATH.getUrl());
				} else {
					userDetails.putString("user_image_path", res.getString("user_image_path"));
				}
				// These puts replace the raw values written above for the same keys, so "-" is
				// what gets committed for a null country, state, address or zip.
				if (res.getString("user_country_name").equals("null")) {
					userDetails.putString("user_country_name", "-");
				} else {
					userDetails.putString("user_country_name", res.getString("user_country_name"));
				}
				if (res.getString("user_state_name").equals("null")) {
					userDetails.putString("user_state_name", "-");
				} else {
					userDetails.putString("user_state_name", res.getString("user_state_name"));
				}
				if (res.getString("user_address").equals("null")) {
					userDetails.putString("user_address", "-");
				} else {
					userDetails.putString("user_address", res.getString("user_address"));
				}
				if (res.getString("zip_code").equals("null")) {
					userDetails.putString("zip_code", "-");
				} else {
					userDetails.putString("zip_code", res.getString("zip_code"));
				}

				// getInt fails on a missing or non-numeric percentage, and then none of the
				// pending edits are committed.
				userDetails.putInt("profile_percentage", res.getInt("percentage"));
				// The commit comes before the installation is updated because interestArea below
				// is read back from these preferences, which gives the last interest area kept by
				// the loop.
				userDetails.commit();
				// dismiss the dialog after signup
				if (loginActivity.progressDialog != null && loginActivity.progressDialog.isShowing())
					loginActivity.progressDialog.dismiss();
				Toast.makeText(loginActivity, "Registered successfull please check your mail id", Toast.LENGTH_SHORT).show();
				
				// The installation gets the raw reply values, so a null city or state goes there
				// as "null" rather than the "-" stored in preferences.
				ParseInstallation.getCurrentInstallation().put("appId", AppConfig.getAppId());
				ParseInstallation.getCurrentInstallation().put("city",res.getString("city_name"));
				ParseInstallation.getCurrentInstallation().put("user_state_name",res.getString("user_state_name"));
				ParseInstallation.getCurrentInstallation().put("appVersionCode", loginActivity.getVersionCode());
				ParseInstallation.getCurrentInstallation().put("qualification", res.getString("user_qual"));
				ParseInstallation.getCurrentInstallation().put("role",res.getString("role"));
				ParseInstallation.getCurrentInstallation().put("interestArea",prefs.getString("area_of_interest", ""));
				ParseInstallation.getCurrentInstallation().put("user_contact_no",res.getString("user_contact_no"));
                ParseInstallation.getCurrentInstallation().put("user_email",res.getString("user_email"));
                // The save has no callback, so a failure here is not reported.
                ParseInstallation.getCurrentInstallation().saveInBackground(); 

				// Only a percentage of exactly 100 opens LeftAndRightActivity, tagged as coming
				// from Login. Any other value opens MyProfileActivity so the profile can be
				// finished.
				if (res.getInt("percentage") == 100) {
					Log.d("Login", "SignUpService=> onPostExecute =>> in if");
					nextIntent = new Intent(loginActivity, LeftAndRightActivity.class);
					nextIntent.putExtra("position", 0);
					nextIntent.putExtra("activity", "Login");
					loginActivity.startActivity(nextIntent);
					// Login is finished after starting the next screen, so Back does not return to
					// it.
					loginActivity.finish();
					loginActivity.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

				} else {
					Log.d("Login", "SignUpService=> onPostExecute =>> in else");
					nextIntent = new Intent(loginActivity, MyProfileActivity.class);
					nextIntent.putExtra("position", 0);
					loginActivity.startActivity(nextIntent);
					loginActivity.finish();
					loginActivity.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
				}

			} else if (res.getString("insert_status").equals("0")) {

				SharedPreferences prefs = loginActivity.getSharedPreferences("user", Context.MODE_PRIVATE);
				SharedPreferences.Editor userDetails = prefs.edit();
				userDetails.putString("regId", loginActivity.pendingValue);
				userDetails.putString("user_id", res.getString("user_id"));
				userDetails.putString("user_first_name", res.getString("user_first_name"));
				userDetails.putString("user_last_name", res.getString("user_last_name"));
				userDetails.putString("user_email", res.getString("user_email"));
				userDetails.putString("user_contact_no", res.getString("user_contact_no"));
				userDetails.putString("user_address", res.getString("user_address"));
				userDetails.putString("zip_code", res.getString("zip_code"));
				userDetails.putString("user_qual", res.getString("user_qual"));
				userDetails.putString("city_name", res.getString("city_name"));
				userDetails.putString("user_city_id", res.getString("user_city_id"));
				userDetails.putString("user_state_name", res.getString("user_state_name"));
				userDetails.putString("user_state_id", res.getString("user_state_id"));
				userDetails.putString("user_country_name", res.getString("user_country_name"));
				userDetails.putString("user_country_id", res.getString("user_country_id"));
				userDetails.putInt("profile_percentage", res.getInt("percentage"));
				userDetails.putString("role", res.getString("role"));

				// area of interest
				JSONArray user_interestArea = res.getJSONArray("interest_area");
				if (user_interestArea.length() != 0) {
					for (int i = 0; i < user_interestArea.length(); i++) {

						Log.d("Login", "SignUpService => onPostExecute :AOI array size " + user_interestArea.length());
						JSONObject interest_area = user_interestArea.getJSONObject(i);
						userDetails.putString("area_of_interest", interest_area.getString("area_of_interest"));
						userDetails.putString("area_of_interest_col", interest_area.getString("area_of_interest_col"));

					}
				} else {
					userDetails.putString("area_of_interest", "");
					userDetails.putString("area_of_interest_col", "");
				}

				if (res.getString("user_image_path").equals("null")) {
					userDetails.putString("user_image_path", ApiUrl.USER_IMAGE_PATH.getUrl());
				} else {
					userDetails.putString("user_image_path", res.getString("user_image_path"));
				}
				if (res.getString("user_country_name").equals("null")) {
					userDetails.putString("user_country_name", "-");
				} else {
					userDetails.putString("user_country_name", res.getString("user_country_name"));
				}
				if (res.getString("user_state_name").equals("null")) {
					userDetails.putString("user_state_name", "-");
				} else {
					userDetails.putString("user_state_name", res.getString("user_state_name"));
				}
				if (res.getString("user_address").equals("null")) {
					userDetails.putString("user_address", "-");
				} else {
					userDetails.putString("user_address", res.getString("user_address"));
				}
				if (res.getString("zip_code").equals("null")) {
					userDetails.putString("zip_code", "-");
				} else {
					userDetails.putString("zip_code", res.getString("zip_code"));
				}
				// If the reply lacks org_name, job_title or subject, JSONException is thrown
				// before the commit, so nothing from this reply is saved and the screen does not
				// change.
				userDetails.putString("organization",res.getString("org_name"));
				userDetails.putString("job_title",res.getString("job_title"));
				userDetails.putString("subject",res.getString("subject"));
				userDetails.commit();
				// dismiss the dialog after signup
				if (loginActivity.progressDialog != null && loginActivity.progressDialog.isShowing())
					loginActivity.progressDialog.dismiss();
				Toast.makeText(loginActivity, "Already registered", Toast.LENGTH_SHORT).show();
				ParseInstallation.getCurrentInstallation().put("appId", AppConfig.getAppId());
				ParseInstallation.getCurrentInstallation().put("city",res.getString("city_name"));
				ParseInstallation.getCurrentInstallation().put("user_state_name",res.getString("user_state_name"));
				ParseInstallation.getCurrentInstallation().put("appVersionCode", loginActivity.getVersionCode());
				ParseInstallation.getCurrentInstallation().put("qualification", res.getString("user_qual"));
				ParseInstallation.getCurrentInstallation().put("role",res.getString("role"));
				ParseInstallation.getCurrentInstallation().put("interestArea",prefs.getString("area_of_interest", ""));
				ParseInstallation.getCurrentInstallation().put("user_contact_no",res.getString("user_contact_no"));
                ParseInstallation.getCurrentInstallation().put("user_email",res.getString("user_email"));
				ParseInstallation.getCurrentInstallation().saveInBackground();

				// Uses the same navigation rule as a new account.
				if (res.getInt("percentage") == 100) {
					Log.d("Login", "SignUpService=> onPostExecute =>> in if");
					nextIntent = new Intent(loginActivity, LeftAndRightActivity.class);
					nextIntent.putExtra("position", 0);
					nextIntent.putExtra("activity", "Login");
					loginActivity.startActivity(nextIntent);
					loginActivity.finish();
					loginActivity.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);

				} else {
					Log.d("Login", "SignUpService=> onPostExecute =>> in else");
					nextIntent = new Intent(loginActivity, MyProfileActivity.class);
					nextIntent.putExtra("position", 0);
					loginActivity.startActivity(nextIntent);
					loginActivity.finish();
					loginActivity.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
				}

			} else {
				// Any other status dismisses the dialog, shows a failure message and leaves the
				// user on Login.
				if (loginActivity.progressDialog != null && loginActivity.progressDialog.isShowing())
					loginActivity.progressDialog.dismiss();
				Toast.makeText(loginActivity, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			Log.e("Login", "JSONException :" + e.toString());
			if (loginActivity.progressDialog != null && loginActivity.progressDialog.isShowing())
				loginActivity.progressDialog.dismiss();
		} catch (Exception e) {
			Log.e("Login", "Exception :" + e.toString());
			if (loginActivity.progressDialog != null && loginActivity.progressDialog.isShowing())
				loginActivity.progressDialog.dismiss();
			e.printStackTrace();
		}

	}

	/**
	 * Runs on the worker thread and returns the client's reply as the task result.
	 */
	public JSONObject buildRegisterRequest() {

		SharedPreferences prefs = loginActivity.getSharedPreferences("user", Context.MODE_PRIVATE);
		// Overwrites Login's pendingValue with the stored "gcm_id", or "" when that key is absent.
		// onPostExecute later saves this value as regId.
		loginActivity.pendingValue = prefs.getString("gcm_id", "");
		System.out.println("hhhhhhh  " + loginActivity.email);

		Log.d("Login", "registration=> regId :" + loginActivity.pendingValue);
		PackageManager manager = loginActivity.getPackageManager();
		PackageInfo info;
		// Stays "" if the package lookup fails, so registration still goes ahead without a
		// version. Otherwise a versionCode of 12 becomes "12".
		String version = "";
		try {
			info = manager.getPackageInfo(loginActivity.getPackageName(), 0);
			version = "" + info.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Login", e.toString());
			e.printStackTrace();
			
		}
		System.out.println("version :  " + version);

		// A loginType of "f" sends the source "fb_mob", and any other value sends "gplus_mob".
		if (loginActivity.loginType.equals("f")) {
			// The arguments are the register URL, first name, email, the stored "contact" (null
			// when absent), last name, two nulls, Login's name or null, the source, pendingValue,
			// version, the app id as a string, and googleId.
			return (loginActivity.name == null) ? apiClient.registerUser(ApiUrl.REGISTER_USER.getUrl(), loginActivity.firstName, loginActivity.email,
					prefs.getString("contact", null), loginActivity.lastName, null, null, null, "fb_mob", loginActivity.pendingValue, version, String.valueOf(AppConfig.getAppId()),loginActivity.googleId) : apiClient
					.registerUser(ApiUrl.REGISTER_USER.getUrl(), loginActivity.firstName, loginActivity.email, prefs.getString("contact", null), loginActivity.lastName, null, null, loginActivity.name, "fb_mob", loginActivity.pendingValue, version, String.valueOf(AppConfig.getAppId()),loginActivity.googleId);

		}

		else
			return (loginActivity.name == null) ? apiClient.registerUser(ApiUrl.REGISTER_USER.getUrl(), loginActivity.firstName, loginActivity.email,
					prefs.getString("contact", null), loginActivity.lastName, null, null, null, "gplus_mob", loginActivity.pendingValue, version, String.valueOf(AppConfig.getAppId()),loginActivity.googleId) : apiClient
					.registerUser(ApiUrl.REGISTER_USER.getUrl(), loginActivity.firstName, loginActivity.email, prefs.getString("contact", null), loginActivity.lastName, null, null, loginActivity.name, "gplus_mob", loginActivity.pendingValue, version, String.valueOf(AppConfig.getAppId()),loginActivity.googleId);

	}

}
