/*
 * Saves the edited profile in the background and, when the server accepts it, mirrors the new
 * values locally. onPreExecute opens dialog 0 with a saving message, doInBackground calls
 * profile.updateProfile, and handleSaveResult handles the JSON on the UI thread. On flag "1" it
 * writes the profile fields to the "user" preferences, deletes cached files, updates the Parse
 * installation, and either finishes back or opens LeftAndRightActivity. Every branch, including an
 * exception, ends by dismissing the progress dialog if it is still showing.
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

public class ProfileSaver extends AsyncTask{

    private JSONObject response;

    final ViewNEditProfile profile;

    @Override protected Object doInBackground(Object... objarr) {
        return prepareSave((String[])objarr);
    }

    @Override protected void onPostExecute(Object profile) {
        handleSaveResult((JSONObject)profile);
    }

    public ProfileSaver(ViewNEditProfile profile){
        this.profile = profile;
    }

    @Override protected void onPreExecute() {
        super.onPreExecute();
        profile.showDialog(0);
        profile.progressDialog.setMessage("Saving your profile...");
    }

    protected JSONObject prepareSave(String... strings){
        // The request itself is the screen's updateProfile, run here on the worker thread. Its
        // JSON is what handleSaveResult parses.
        response = profile.updateProfile();
        return response;
    }

    protected void handleSaveResult(JSONObject json){
        super.onPostExecute(json);
        System.out.println("onPostExecute: " + json);
        try
        {
            // A null json throws here and is caught below, which shows the same error toast as a
            // flag other than "1".
            if (json.getString("flag").equals("1"))
            {
                // Each put returns the same editor, so every editorN variable refers to one editor
                // and the single commit writes all the keys.
                SharedPreferences.Editor mPrefs = profile.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                SharedPreferences.Editor editor1 = mPrefs.putString("user_first_name", profile.firstName);
                SharedPreferences.Editor editor2 = editor1.putString("user_last_name", profile.lastName);
                SharedPreferences.Editor editor3 = editor2.putString("user_contact_no", profile.contactNo);
                SharedPreferences.Editor editor4 = editor3.putString("user_address", profile.address);
                SharedPreferences.Editor editor5 = editor4.putString("zip_code", profile.zipCode);
                SharedPreferences.Editor editor6 = editor5.putString("user_qual", profile.qualification);
                SharedPreferences.Editor editor7 = editor6.putString("city_name", profile.cityName);
                SharedPreferences.Editor editor8 = editor7.putString("user_country_name", profile.countryName);
                SharedPreferences.Editor editor9 = editor8.putString("user_state_name", profile.stateName);
                SharedPreferences.Editor editor10 = editor9.putString("user_city_id", profile.cityId);
                SharedPreferences.Editor editor11 = editor10.putString("user_country_id", profile.countryId);
                SharedPreferences.Editor editor12 = editor11.putString("user_state_id", profile.stateId);
                // The image path comes from the response url, not from the screen. A missing url
                // throws before commit, so no key is saved.
                SharedPreferences.Editor editor13 = editor12.putString("user_image_path", json.getString("url"));

                SharedPreferences.Editor editor15 = editor13.putString("area_of_interest", profile.areaOfInterest);
                SharedPreferences.Editor editor16 = editor15.putString("area_of_interest_col", profile.areaOfInterestColumn);
                SharedPreferences.Editor editor17 = editor16.putString("role", profile.role);
                // profile_percentage is set to 100 on every successful save, whatever fields were
                // filled.
                SharedPreferences.Editor edit = editor17.putInt("profile_percentage", 100);
                SharedPreferences.Editor editor18 = edit.putString("job_title", profile.jobTitle);
                SharedPreferences.Editor editor19 = editor18.putString("subject", profile.subject);
                SharedPreferences.Editor editor20 = editor19.putString("organization", profile.organization);
                editor20.commit();
                Log.v("ViewNEditProfile", "Store in preferences:=> AOI :" + profile.areaOfInterest + "   AOI Column : " + profile.areaOfInterestColumn + "   role :  " + profile.role);
                // Deletes the files directly inside the nortazo folder on external storage. A
                // subfolder that is not empty stays, because File.delete fails on it.
                File cacheDir = new File(Environment.getExternalStorageDirectory(), "nortazo");
                String[] children;
                if (cacheDir.isDirectory())
                {
                    children = cacheDir.list();
                    // list returns null on an I/O error, and the null check then treats that as no
                    // children.
                    for (int j = 0; children != null && j < children.length; j++) {
                        new File(cacheDir, children[j]).delete();
                    }
                    // Set only inside this branch, so imagePath keeps its old value when the
                    // folder does not exist.
                    profile.imagePath = json.getString("url");
                }
                Toast.makeText(profile, "Updated Successfully", Toast.LENGTH_SHORT).show();

                // Update Parse
                ParseInstallation.getCurrentInstallation().put("appId", AppConfig.getAppId());
                ParseInstallation.getCurrentInstallation().put("city", profile.cityName);
                ParseInstallation.getCurrentInstallation().put("user_state_name", profile.stateName);
                ParseInstallation.getCurrentInstallation().put("appVersionCode", profile.getVersionCode());
                ParseInstallation.getCurrentInstallation().put("qualification", profile.qualification);
                ParseInstallation.getCurrentInstallation().put("role", profile.role);
                ParseInstallation.getCurrentInstallation().put("interestArea", profile.areaOfInterest);
                ParseInstallation.getCurrentInstallation().put("user_contact_no", profile.contactNo);
                ParseInstallation.getCurrentInstallation().put("user_email", profile.email );
                // All the puts above go to the same current installation. One saveInBackground
                // then sends them all without blocking the UI thread.
                ParseInstallation.getCurrentInstallation().saveInBackground();

                // Only activityName "UserProfile" simply finishes. A null or any other name starts
                // LeftAndRightActivity at position 0, tagged with activity "ViewNEditProfile".
                if (profile.activityName != null && profile.activityName.equals("UserProfile"))
                {
                    profile.finish();
                    profile.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
                }
                else
                {
                    Intent i = new Intent(profile, LeftAndRightActivity.class);
                    i.putExtra("position", 0);
                    i.putExtra("activity", "ViewNEditProfile");
                    profile.startActivity(i);
                    profile.finish();
                    profile.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
                }
            }
            else
            {
                Toast.makeText(profile, "Error in updation", Toast.LENGTH_SHORT).show();
            }
            // Also reached after the success branch has finished the screen, so the dialog is
            // closed on that path too.
            if ((profile.progressDialog != null) && (profile.progressDialog.isShowing())) {
                profile.progressDialog.dismiss();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(profile, "Error in updation", Toast.LENGTH_SHORT).show();
            if ((profile.progressDialog != null) && (profile.progressDialog.isShowing()))
                profile.progressDialog.dismiss();
        }
    }
}
