/*
 * Handles the result of a purchase inventory query for the profile screen. A failure is logged
 * with its message. A success passes the stored monthly subscription purchase to the billing
 * helper for asynchronous consumption.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.nortazo.billing.util.Inventory;
import com.nortazo.billing.util.InventoryListener;
import com.nortazo.billing.util.IabResult;

class SubscriptionQueryListener implements InventoryListener {

    final ViewNEditProfile profile;

    SubscriptionQueryListener(ViewNEditProfile viewNEditProfile)
    {
        profile = viewNEditProfile;
    }

    @Override
    public void onQueryInventoryFinished(IabResult iabresult, Inventory inventory) {
        if(iabresult.isFailure())
        {
            Log.w("ViewNEditProfile", iabresult.getMessage());
            return;
        } else
        {
            profile.billingHelper.consumeAsync(inventory.getPurchase("monthly_app_subscription"), profile.inventoryListener);
            return;
        }

    }
}
