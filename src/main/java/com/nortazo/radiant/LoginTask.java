/*
 * Signs the user in on a worker thread and, on success, copies the returned account record into
 * the "user" preferences before opening the next screen. The constructor creates the progress
 * dialog and client, and onPreExecute shows the dialog. doInBackground calls the login endpoint
 * with the credentials saved on the screen, then onPostExecute passes the JSON to handleLogin.
 * handleLogin checks the flag, writes the first resultData row and the interest areas, replaces
 * "null" strings with defaults, commits, and picks LeftAndRightActivity or MyProfileActivity by
 * percentage. Any exception on that path shows one sign-in-failed toast.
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
import com.nortazo.network.UserFunctions;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginTask extends AsyncTask{

    final CarLiftLogin login;
    private ProgressDialog progress;
    private UserFunctions client;
    private JSONObject response;
    private String flag;
    private Intent intent;

    @Override protected Object doInBackground(Object... uri) {
        return fetchLogin((String[])uri);
    }

    @Override protected void onPostExecute(Object result){
        handleLogin((JSONObject)result);
    }

    public LoginTask(CarLiftLogin login){
        this.login = login;

        // Built in the constructor with the login screen as its context, so the dialog exists
        // before onPreExecute shows it.
        progress = new ProgressDialog(login);
        client = new UserFunctions();
        flag = "";
    }

    @Override protected void onPreExecute() {
        super.onPreExecute();

        progress.setIndeterminateDrawable(login.getResources().getDrawable(R.drawable.progressbackground1));
        progress.setMessage("SignIn ...Please Wait!!!");
        progress.show();
        // Not cancelable, so the user cannot back out during the request. handleLogin is where it
        // is dismissed.
        progress.setCancelable(false);
    }

    protected JSONObject fetchLogin(String... uri) {
        response = requestLogin();
        return response;
    }

    protected void handleLogin(JSONObject json) {

        super.onPostExecute(json);
        // Dismissed before parsing, so the dialog closes on every outcome, including a parse
        // failure.
        progress.dismiss();

        try {
            // response holds the same object as json. A null response lands in the catch, which
            // logs and shows a message.
            flag = response.getString("flag");
            if(flag.equals("1")){
                // Only the first resultData entry is used. An empty array throws and ends in the
                // sign-in-failed toast.
                JSONObject res = response.getJSONArray("resultData").getJSONObject(0);

                SharedPreferences mPrefs = login.getSharedPreferences("user",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putString("user_id", res.getString("user_id"));
                editor.putString("user_first_name", res.getString("user_first_name"));
                editor.putString("user_last_name", res.getString("user_last_name"));
                editor.putString("user_email", res.getString("user_email"));
                editor.putString("user_contact_no", res.getString("user_contact_no"));
                editor.putString("user_address", res.getString("user_address"));
                editor.putString("zip_code", res.getString("zip_code"));
                editor.putString("user_qual", res.getString("user_qual"));
                editor.putString("city_name", res.getString("city_name"));
                editor.putString("user_city_id", res.getString("user_city_id"));
                editor.putString("user_state_name", res.getString("user_state_name"));
                editor.putString("user_state_id", res.getString("user_state_id"));
                editor.putString("user_country_name", res.getString("user_country_name"));
                editor.putString("user_country_id", res.getString("user_country_id"));
                editor.putString("role", res.getString("role"));

                JSONArray areaOfInterestArr = response.getJSONArray("interest_area");

                if (areaOfInterestArr.length() != 0) {
                    // Each entry overwrites the same two keys, so only the last one remains: with
                    // entries A then B, B is stored.
                    for (int i = 0; i < areaOfInterestArr.length(); i++) {
                        Log.d("CarLiftLogin", "SignUpService => onPostExecute :AOI array size" + areaOfInterestArr.length());
                        JSONObject areaOfInterestInsideArr = areaOfInterestArr.getJSONObject(i);

                        editor.putString("area_of_interest", areaOfInterestInsideArr.getString("area_of_interest"));
                        editor.putString("area_of_interest_col", areaOfInterestInsideArr.getString("area_of_interest_col"));
                    }
                } else {
                    // Storing empty strings overwrites values left by an earlier login.
                    editor.putString("area_of_interest", "");
                    editor.putString("area_of_interest_col", "");
                }

                // getString returns a JSON null as the text "null", so each optional field is
                // compared with that string. The image path falls back to the default URL; the
                // other fields fall back to "-".
                if (res.getString("user_image_path").equals("null")) {
                    editor.putString("user_image_path", ApiUrl.USER_IMAGE_PATH.getUrl());
                } else {
                    editor.putString("user_image_path", res.getString("user_image_path"));
                }

                // These puts replace the raw values written above for the same keys, because the
                // editor keeps the last put per key until commit.
                if (res.getString("user_country_name").equals("null")) {
                    editor.putString("user_country_name", "-");
                } else {
                    editor.putString("user_country_name", res.getString("user_country_name"));
                }

                if (res.getString("user_state_name").equals("null")) {
                    editor.putString("user_state_name", "-");
                } else {
                    editor.putString("user_state_name", res.getString("user_state_name"));
                }

                if (res.getString("user_address").equals("null")) {
                    editor.putString("user_address", "-");
                } else {
                    editor.putString("user_address", res.getString("user_address"));
                }

                if (res.getString("zip_code").equals("null")) {
                    editor.putString("zip_code", "-");
                } else {
                    editor.putString("zip_code", res.getString("zip_code"));
                }

                // commit writes synchronously, so the values are stored before the next screen
                // starts.
                editor.commit();
                System.out.println("user details are as follows username :" + AppState.getAppVersion() + " id" + AppState.getUserEmail());

                // percentage is read from the top-level response, not from resultData. A missing
                // key throws only after the preferences are already committed.
                int percentage = json.getInt("percentage");
                // Only exactly 100 opens LeftAndRightActivity at position 0. Any other value, such
                // as 80, opens MyProfileActivity.
                if (percentage == 100) {
                    Log.d("CarLiftLogin", "LoginService=> onPostExecute =>> in if");
                    intent = new Intent(login, LeftAndRightActivity.class);
                    intent.putExtra("position", 0);
                    login.startActivity(intent);
                    login.finish();
                    login.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                } else {
                    Log.d("CarLiftLogin", "LoginService=> onPostExecute =>> in else");
                    intent = new Intent(login, MyProfileActivity.class);
                    login.startActivity(intent);
                    login.finish();
                    login.overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                }
            }
            else {
                // Any flag other than "1", including an empty string, gets this mismatch message.
                Toast.makeText(login, "Email and password does not Match", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(login, "Sign in failed. Please try again.", Toast.LENGTH_LONG).show();
        }
    }

    public JSONObject requestLogin(){
        // Reads the screen's saved fields on the worker thread, so they must be set before
        // execute, as LoginClickListener does.
        return client.loginUser(ApiUrl.MOB_LOGIN.getUrl(), AppState.getUserEmail(), login.savedEmail, login.savedPassword, login.savedToken, login.savedContact);
    }
}
