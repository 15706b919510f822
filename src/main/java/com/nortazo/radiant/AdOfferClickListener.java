/*
 * Reacts to a click on one ad offer row. An offer with no fee gets a refusal toast. Otherwise the
 * row's position is stored on the offer screen and an AdClickTask is started for it.
 */
package com.nortazo.radiant;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nortazo.database.CareerRecord;

class AdOfferClickListener implements View.OnClickListener {

    final AdOfferAdapter outer;
    private final int position;

    AdOfferClickListener(AdOfferAdapter adOfferAdapter, int i) {
        outer = adOfferAdapter;
        position = i;
    }

    public void onClick(View view)
    {
        Log.d("AdOffer", "onClick");
        // A fee given as the text "null" is treated the same as a missing fee.
        if (((CareerRecord) outer.offer.adOffers.get(position)).getFee() == null
                || "null".equals(((CareerRecord) outer.offer.adOffers.get(position)).getFee())) {
            Toast.makeText(outer.offer, "Sorry, This app is not available.", Toast.LENGTH_SHORT).show();
        } else {
            outer.offer.selectedPosition = position;
            new AdClickTask(outer.offer).execute(new String[0]);
        }
    }
}
