/*
 * Handles the end of a purchase flow for the profile screen. A failure logs the response code. A
 * success for the monthly subscription product logs the purchase details and asks the screen to
 * consume it, while any other product is ignored.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.nortazo.billing.util.BillingListener;
import com.nortazo.billing.util.IabResult;
import com.nortazo.billing.util.Purchase;

class PurchaseFinishListener implements BillingListener {

    final ViewNEditProfile profile;

    PurchaseFinishListener(ViewNEditProfile viewNEditProfile)
    {
        profile = viewNEditProfile;
    }

    @Override
    public void onPurchaseFinished(IabResult iabresult, Purchase purchase) {
        if(iabresult.isFailure()) {
            Log.d("ViewNEditProfile", "Error in purchase finish listener");
            Log.w("ViewNEditProfile", (new StringBuilder("Error : ")).append(iabresult.getResponse()).toString());
        } else {
            // The purchase is only read on the success branch.
            String sku = purchase.getSku();
            // Only this product id, the one the subscribe button buys, leads to consumption.
            if(sku.equals("monthly_app_subscription")) {

                Log.v("ViewNEditProfile", "Purchase json : "+purchase.getJson());
                Log.d("ViewNEditProfile", "Purchase order id : "+purchase.getOrderId());
                Log.d("ViewNEditProfile", "Purchase dev paylod : "+purchase.getDeveloperPayload());
                Log.d("ViewNEditProfile", "Purchase state : "+purchase.getPurchaseState());
                profile.consumeItem();
            }
        }
    }
}
