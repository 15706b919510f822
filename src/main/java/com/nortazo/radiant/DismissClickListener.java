/*
 * Click handler that closes the sign-up screen's selection dialog, which must already be assigned
 * when the click arrives.
 */
package com.nortazo.radiant;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SignUp signUp;

    DismissClickListener(SignUp signUp) {
        this.signUp = signUp;
    }

    @Override
    public void onClick(View v) {
        signUp.selectionDialog.dismiss();
    }
}
