/*
 * Closes UserWallet when the back control is clicked. A slide-down transition is applied right
 * after finish().
 */
package com.nortazo.radiant;

import android.util.Log;
import android.view.View;

class WalletBackListener
implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Log.d("UserWallet", "back button clicked");
        this.wallet.finish();
        this.wallet.overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);
    }

    final UserWallet wallet;

    WalletBackListener(UserWallet userWallet) {
        this.wallet = userWallet;
    }

}
