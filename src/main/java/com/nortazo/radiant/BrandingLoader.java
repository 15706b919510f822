/*
 * Fetches institute branding for the current user in the background and saves its two URLs in the
 * "institute" preferences. onPreExecute builds the network client and opens the "user"
 * preferences. requestBranding needs both on the worker thread to send the stored contact number,
 * along with profile.userId and the app id. storeBranding writes inst_logo and inst_test only when
 * the response flag is "1".
 */
package com.nortazo.radiant;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.content.Context;

import com.nortazo.api.ApiUrl;
import com.nortazo.config.AppConfig;
import com.nortazo.network.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandingLoader extends AsyncTask{

    final ViewNEditProfile profile;
    private UserFunctions client;
    private JSONObject response = null;
    private SharedPreferences prefs;

    @Override protected Object doInBackground(Object... objects1) {
        return fetchBranding((String[])objects1);
    }

    @Override protected void onPostExecute(Object brand){
        storeBranding((JSONObject)brand);
    }

    public BrandingLoader(ViewNEditProfile profile){
        this.profile = profile;
    }

    @Override protected void onPreExecute() {
        super.onPreExecute();
        client = new UserFunctions();
        // This must run before doInBackground, because client and prefs stay null until here.
        prefs = profile.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    protected JSONObject fetchBranding(String... strings){
        response = requestBranding();
        return response;
    }

    protected void storeBranding(JSONObject brand){
        super.onPostExecute(brand);
        try {
            // Any flag other than "1" leaves the stored branding untouched.
            if (brand.getString("flag").equals("1")) {
                SharedPreferences mPrefs1 = profile.getSharedPreferences("institute", Context.MODE_PRIVATE);
                SharedPreferences.Editor ins_branding = mPrefs1.edit();
                ins_branding.putString("inst_logo", brand.getString("url_1"));
                ins_branding.putString("inst_test", brand.getString("url_2"));
                Log.d("ViewNEditProfile", "url1 :" + brand.getString("url_1"));
                Log.d("ViewNEditProfile", "url2 :" + brand.getString("url_2"));
                // commit writes both keys together, so they are saved as a pair.
                ins_branding.commit();
            }
        } catch (JSONException e) {
            Log.e("ViewNEditProfile", "Error in parsing json :" + e.getMessage());
        }
    }

    private JSONObject requestBranding(){
        String url = ApiUrl.GET_BRANDING.getUrl();

        // A missing contact number is sent as an empty string. The app id becomes a string by
        // concatenation with "".
        return client.getInstituteLogo(url, profile.userId, prefs.getString("user_contact_no", ""), ""+AppConfig.getAppId());
    }
}
