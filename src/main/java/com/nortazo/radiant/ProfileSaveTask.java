/*
 * Sends the edited profile on a worker thread through EditProfile.updateProfile, then handles the
 * reply on the main thread. When "flag" is "1", it copies EditProfile's fields (set by the select
 * listeners and load tasks) into the private "user" preferences, records the returned "url" as the
 * image path, empties the local "nortazo" folder on external storage, and finishes the screen with
 * the back slide. Dialog 0 is shown before the request, and progressDialog is dismissed on every
 * outcome.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import org.json.JSONObject;

public class ProfileSaveTask extends AsyncTask {
    final EditProfile editProfile;
    private JSONObject response;

    public ProfileSaveTask(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.editProfile.showDialog(0);
    }

    protected Object doInBackground(Object... args) {
        // The cast holds because callers pass a String[] to execute; requestProfileUpdate does not
        // read the arguments.
        return requestProfileUpdate((String[]) args);
    }

    protected void onPostExecute(Object result) {
        handleUpdateResponse((JSONObject) result);
    }

    protected JSONObject requestProfileUpdate(String... args) {
        // Runs on the worker thread; the result is also kept in response.
        this.response = this.editProfile.updateProfile();
        return this.response;
    }

    /**
     * Runs on the main thread. A flag other than "1" shows an error toast and keeps the screen
     * open. A missing "flag" goes straight to the catch, which dismisses the dialog and shows an
     * error toast.
     */
    protected void handleUpdateResponse(JSONObject jsonobject) {
        super.onPostExecute(jsonobject);
        System.out.println("-----" + jsonobject);
        try {
            String flag = jsonobject.getString("flag");
            if (flag.equals("1")) {
                // Keys mix prefixes ("city_name" and "zip_code" next to "user_..." keys); other
                // code reading these values must use the exact strings written here.
                SharedPreferences.Editor editor = this.editProfile.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                editor.putString("user_first_name", this.editProfile.firstName);
                editor.putString("user_last_name", this.editProfile.lastName);
                editor.putString("user_contact_no", this.editProfile.contactNo);
                editor.putString("user_address", this.editProfile.address);
                editor.putString("zip_code", this.editProfile.zipCode);
                editor.putString("user_qual", this.editProfile.qualification);
                editor.putString("city_name", this.editProfile.cityName);
                editor.putString("user_country_name", this.editProfile.countryName);
                editor.putString("user_state_name", this.editProfile.stateName);
                editor.putString("user_city_id", this.editProfile.cityId);
                editor.putString("user_country_id", this.editProfile.countryId);
                editor.putString("user_state_id", this.editProfile.stateId);
                // If "url" is missing, getString throws before commit runs, so none of the puts
                // above are written and the catch reports the error.
                editor.putString("user_image_path", jsonobject.getString("url"));
                // commit writes synchronously, so the preferences are saved before the cache is
                // cleared and the screen closes.
                editor.commit();
                // Clear the locally cached files so the new profile image is fetched again
                File path = new File(Environment.getExternalStorageDirectory(), "nortazo");
                String[] fileNames;
                File f;
                // Runs only when the "nortazo" folder exists. Otherwise imagePath keeps its old
                // value, even though the preferences already hold the new url.
                if (path.isDirectory()) {
                    // list() can return null, which the loop condition checks before indexing.
                    fileNames = path.list();
                    for (int i = 0; fileNames != null && i < fileNames.length; i++) {
                        f = new File(path, fileNames[i]);
                        // The delete result is not checked; File.delete only removes an empty
                        // directory, so a non-empty subfolder stays.
                        f.delete();
                    }
                    this.editProfile.imagePath = jsonobject.getString("url");
                }
                Toast.makeText(this.editProfile, "Updated Successfully", 1000).show();
                // progressDialog is still dismissed after finish, at the end of the try, on both
                // branches of the flag check.
                this.editProfile.finish();
                this.editProfile.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
            } else {
                Toast.makeText(this.editProfile, "Error in updation", 1000).show();
            }
            this.editProfile.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            this.editProfile.progressDialog.dismiss();
            Toast.makeText(this.editProfile, "Error in updation", 1000).show();
        }
    }
}
