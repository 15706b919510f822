/*
 * Handles taps on the contact-us screen: submit sends the message and back closes the screen.
 * Other ids do nothing.
 */
package com.nortazo.radiant;

import android.view.View;

class ContactusClickListener implements View.OnClickListener{

    final Contactus screen;

    ContactusClickListener(Contactus screen) {
        this.screen = screen;
    }

    @Override public void onClick(View view) {
        switch (view.getId()){
            case R.id.submit :
                screen.sendMessage();
                break;
            case R.id.back: // Back Button Clicked Event

                screen.finish();
                // Called right after finish so the closing uses the slide-back animations.
                screen.overridePendingTransition(R.anim.slide_back_in,R.anim.slide_back_out);
                break;
        }
    }
}
