/*
 * Reports a click on the selected ad offer to the server in the background and then opens the
 * record's link in a viewer. The record is fixed when the task is built, using the offer's
 * selectedPosition. The API client is created in onPreExecute, before the background step runs.
 * Once the request returns, the link is taken from the record's fee field and opened whatever the
 * reply says.
 */
package com.nortazo.radiant;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.content.Context;

import com.nortazo.api.ApiUrl;
import com.nortazo.database.CareerRecord;
import com.nortazo.network.UserFunctions;

import org.json.JSONObject;

class AdClickTask extends AsyncTask {
    final AdOffer offer;
    private final CareerRecord record;
    private UserFunctions apiClient;
    private String adClickAction;

    AdClickTask(AdOffer paramAdOffer) {
        super();
        offer = paramAdOffer;
        // The record is read once here, so if the offer's selection changes later, the task still
        // reports and opens the record chosen at this point.
        record = (CareerRecord) paramAdOffer.adOffers.get(paramAdOffer.selectedPosition);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchInBackground((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleAdClickResult((JSONObject) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        apiClient = new UserFunctions();
    }

    protected JSONObject fetchInBackground(String... params) {
        return buildAdClickRequest();
    }

    private JSONObject buildAdClickRequest() {
        // The user id comes from the private "user" preferences, and an empty string is sent when
        // no id is stored.
        SharedPreferences sharedPref = offer.getSharedPreferences("user", Context.MODE_PRIVATE);
        // The category is sent as the title and the level as the id.
        offer.extraTitle = record.getCategory();
        offer.extraId = record.getLevel();
        adClickAction = ApiUrl.AD_CLICK.getUrl();
        return apiClient.recordAdClick(adClickAction,
                sharedPref.getString("user_id", ""), offer.extraTitle,
                offer.extraId);
    }

    protected void handleAdClickResult(JSONObject result) {
        super.onPostExecute(result);
        Uri uri = Uri.parse(record.getFee());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        offer.startActivity(intent);
    }
}
