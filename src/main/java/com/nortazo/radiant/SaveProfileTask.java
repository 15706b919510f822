/*
 * Sends the edited profile to the server in the background. On a reply whose flag is "1", it
 * stores every profile field in the private "user" preferences, clears cached images, updates the
 * Parse installation and returns to the main screen. The activity's buildUpdateRequest builds and
 * sends the request on the background thread. A progress dialog opens in onPreExecute and is
 * dismissed on each outcome that reaches the end of the handler. Any failure, including a null
 * reply or a missing key, shows the same error toast.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;
import android.content.Context;

import com.nortazo.config.AppConfig;
import com.parse.ParseInstallation;

import java.io.File;

import org.json.JSONObject;

public class SaveProfileTask extends AsyncTask{
    final MyProfileActivity activity;
    private JSONObject response;

    public SaveProfileTask(MyProfileActivity paramMyProfileActivity) {
        super();
        activity = paramMyProfileActivity;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog(0);
        activity.progressDialog.setMessage("Saving your Profile...");
    }

    protected JSONObject fetchInBackground(String... arg0) {
        // This runs on the background thread, so everything buildUpdateRequest reads from the
        // activity is read off the main thread.
        response = activity.buildUpdateRequest();
        return response;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchInBackground((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleSaveResult((JSONObject) result);
    }

    protected void handleSaveResult(JSONObject jsonobject) {
        super.onPostExecute(jsonobject);
        System.out.println("onPostExecute: " + jsonobject);
        try {
            // A null reply or a missing "flag" key throws here, and both cases land in the catch
            // below.
            String flag = jsonobject.getString("flag");

            // Only the exact string "1" counts as success. Any other flag shows the error toast
            // and keeps the user on this screen.
            if (flag.equals("1")) {

                SharedPreferences.Editor editor = activity
                        .getSharedPreferences("user", Context.MODE_PRIVATE).edit();

                editor.putString("user_first_name", activity.firstName);
                editor.putString("user_last_name", activity.lastName);
                editor.putString("user_contact_no", activity.contactNumber);
                editor.putString("user_address", activity.address);
                editor.putString("zip_code", activity.zipCode);
                editor.putString("user_qual", activity.qualification);
                editor.putString("city_name", activity.cityName);
                editor.putString("user_country_name", activity.countryName);
                editor.putString("user_state_name", activity.stateName);
                editor.putString("user_city_id", activity.cityId);
                editor.putString("user_country_id", activity.countryId);
                editor.putString("user_state_id", activity.stateId);
                // The image path comes from the reply's "url", not from the activity. If url is
                // missing, this throws before commit, so none of these edits are saved.
                editor.putString("user_image_path", jsonobject.getString("url"));
                editor.putString("area_of_interest", activity.areaOfInterest);
                editor.putString("area_of_interest_col", activity.areaOfInterestColumn);
                editor.putString("role", activity.role);
                // Completion is recorded as 100 no matter which fields are filled.
                editor.putInt("profile_percentage", 100);
                editor.putString("job_title", activity.jobTitle);
                editor.putString("subject", activity.subject);
                editor.putString("organization", activity.organization);
                // commit writes synchronously on the main thread and returns once the values are
                // stored.
                editor.commit();
                Log.v("MyProfileActivity", "Store in preferences:=> AOI :"
                        + activity.areaOfInterest + "   AOI Column : "
                        + activity.areaOfInterestColumn + "   role :  "
                        + activity.role);
                // Files cached in the "nortazo" folder are removed after the new image URL is
                // stored.
                File file = new File(
                        Environment.getExternalStorageDirectory(), "nortazo");
                // profileImagePath changes only when the folder exists, so without the folder it
                // keeps its old value even though preferences hold the new url.
                if (file.isDirectory()) {
                    String[] images = file.list();
                    // The null test covers list() returning null when the folder cannot be read.
                    for (int index = 0; images != null && index < images.length; index++) {
                        new File(file, images[index]).delete();
                    }
                    activity.profileImagePath = jsonobject.getString("url");
                }
                Toast.makeText(activity, "Updated Successfully", Toast.LENGTH_SHORT)
                        .show();

                // The same profile values are copied onto the current installation and saved
                // asynchronously, so the screen change below does not wait for the save.
                ParseInstallation.getCurrentInstallation().put("appId", AppConfig.getAppId());
                ParseInstallation.getCurrentInstallation().put("city", activity.cityName);
                ParseInstallation.getCurrentInstallation().put("user_state_name", activity.stateName);
                ParseInstallation.getCurrentInstallation().put("appVersionCode",
                        activity.getAppVersionCode());
                ParseInstallation.getCurrentInstallation().put("qualification",
                        activity.qualification);
                ParseInstallation.getCurrentInstallation().put("role",
                        activity.role);
                ParseInstallation.getCurrentInstallation().put("interestArea",
                        activity.areaOfInterest);
                ParseInstallation.getCurrentInstallation().put("user_contact_no", activity.contactNumber);
                ParseInstallation.getCurrentInstallation().put("user_email", activity.email);
                ParseInstallation.getCurrentInstallation().saveInBackground();
                Intent leftAndRightIntent = new Intent(activity,
                        LeftAndRightActivity.class);
                // LeftAndRightActivity receives position 0 and the "Profile" extra. The profile
                // screen is then finished so back does not return to it.
                leftAndRightIntent.putExtra("position", 0);
                leftAndRightIntent.putExtra("activity", "Profile");
                activity.startActivity(leftAndRightIntent);
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_back_in,
                        R.anim.slide_back_out);

            } else {
                Toast.makeText(activity, "Error in updation",
                        Toast.LENGTH_SHORT).show();
            }
            // On success this is reached after finish as well, so the dialog is closed in both
            // branches.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            // This catch handles JSON errors, a null reply and any other failure while saving, all
            // reported with the same toast.
            e.printStackTrace();
            Toast.makeText(activity, "Error in updation",
                    Toast.LENGTH_SHORT).show();
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }
}
