/*
 * Receives the result of consuming a purchase for the profile screen and only logs success or
 * failure with the result message; it does not change profile state.
 */
package com.nortazo.radiant;

import android.util.Log;

import com.nortazo.billing.util.ConsumeListener;
import com.nortazo.billing.util.IabResult;
import com.nortazo.billing.util.Purchase;

class ConsumeFinishListener implements ConsumeListener {

    final ViewNEditProfile profile;

    ConsumeFinishListener(ViewNEditProfile viewNEditProfile)
    {
        profile = viewNEditProfile;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult iabresult) {
        // The purchase argument is not read.
        if(iabresult.isSuccess()) {
            Log.d("ViewNEditProfile", (new StringBuilder("Success : consuming product : ")).append(iabresult.getMessage()).toString());
        } else
            Log.d("ViewNEditProfile", (new StringBuilder("Failed : consuming product :")).append(iabresult.getMessage()).toString());
    }
}
