/*
 * Fills an AdOffer's title and message views from a fetched Parse object's "title" and
 * "description" fields, or logs the exception message when the fetch failed.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class AdOfferLoadCallback implements GetCallback<ParseObject> {
    final AdOffer offer;

    AdOfferLoadCallback(AdOffer offer) {
        this.offer = offer;
    }

    @Override
    public void done(ParseObject details, ParseException e) {

        if (e == null) {
            offer.messageText.setText(details.getString("description"));
            offer.titleText.setText(details.getString("title"));
        } else {
            Log.e("AdOffer", "Error : " + e.getMessage());
        }

    }

}
