/*
 * Handles the result of a Parse query for offer rows and fills the AdOffer screen from it. On
 * success each returned ParseObject is copied into a new CareerRecord and appended to
 * offer.adOffers, then a new AdOfferAdapter built from the offer is set on offer.adListView. An
 * empty result shows offer.noAppsText and a short "No Apps available" toast instead, and a query
 * error only writes a log line. In every case the offer's progress dialog is closed last if it is
 * showing.
 */
package com.nortazo.radiant;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

import com.nortazo.database.CareerRecord;

class AdOfferCallback implements FindCallback<ParseObject> {

	/**
	 * AdOffer instance from the AdOffer context
	 */
	final AdOffer offer;

	AdOfferCallback(AdOffer offer) {
		this.offer = offer;
	}

	@Override
	public void done(List<ParseObject> data, ParseException e) {
		if (null == e) {
			Log.d("AdOffer", data.size() + " records fetched.");
			// Records are appended to whatever adOffers already holds, one CareerRecord per
			// returned row.
			if (data.size() > 0) {
				for (int i = 0; i < data.size(); i++) {
					// creating obj to hold data
					CareerRecord record = new CareerRecord();
					record.setName(data.get(i).getString("appId"));
					record.setType(data.get(i).getString("title"));
					record.setFee(data.get(i).getString("URL"));
					record.setIconFile(data.get(i).getParseFile("icon"));
					record.setDuration(data.get(i).getString("description"));
					record.setCategory(data.get(i).getString("offerId"));
					record.setLevel(data.get(i).getString("offerProvider"));
					record.setMode(data.get(i).getString("viewType"));
					record.setImageFile(data.get(i).getParseFile("banner"));
					record.setDescription(data.get(i).getString("subtitle"));
					record.setRating(data.get(i).getDouble("rating"));
					record.setEligibility(data.get(i).getString("download"));
					offer.adOffers.add(record);
				}
				// setting up the data to the list
				AdOfferAdapter adapter = new AdOfferAdapter(
						offer, offer);
				offer.adListView.setAdapter(adapter);
			} else {
				// ehhibbitin the no app text view
				offer.noAppsText.setVisibility(View.VISIBLE);
				Toast.makeText(offer, "No Apps available", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Log.d("AdOffer", "Error :" + e.getMessage());
		}

		// closing the progress dialog if open
		if (null != offer.progressDialog && offer.progressDialog.isShowing()) {
			offer.progressDialog.dismiss();
		}

	}

}
