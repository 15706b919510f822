/*
 * On click replaces the activity's content frame with a new Mediator whose "position" argument is
 * 0, sliding it in with custom animations.
 */
package com.nortazo.radiant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

class OpenMediatorListener implements View.OnClickListener {

    final LeftAndRightActivity activity;

    OpenMediatorListener(LeftAndRightActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Fragment fragment = new Mediator();
        Bundle args = new Bundle();
        args.putInt("position", 0);
        fragment.setArguments(args);

        FragmentManager frgManager = activity.getSupportFragmentManager();
        // setCustomAnimations must come before replace in the chain, because it applies only to
        // operations added after it.
        frgManager.beginTransaction().setCustomAnimations(R.anim.slide_for_in, R.anim.slide_for_out)
                .replace(R.id.content_frame, fragment).commit();

    }
}
