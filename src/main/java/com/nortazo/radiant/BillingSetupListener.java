/*
 * Receives the result of in-app billing setup for the profile screen and only logs whether it
 * succeeded, with the result details on failure; no profile state changes either way.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.nortazo.billing.util.IabResult;
import com.nortazo.billing.util.SetupListener;

class BillingSetupListener implements SetupListener {

    final ViewNEditProfile profile;

    BillingSetupListener(ViewNEditProfile viewNEditProfile)
    {
        profile = viewNEditProfile;
    }

    @Override
    public void onSetupFinished(IabResult iabresult) {

        if(!iabresult.isSuccess())
        {
            Log.d("ViewNEditProfile", (new StringBuilder("In-app Billing setup failed: ")).append(iabresult).toString());
            return;
        } else
        {
            Log.d("ViewNEditProfile", "In-app Billing is set up OK");
            return;
        }

    }
}
