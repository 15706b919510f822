/*
 * Handles the header back button of the Hindi posts screen. When Knowledge_zonetab.src equals
 * "gcm", it first starts LeftAndRightActivity with position 0. Then, in every case, it finishes
 * the activity and plays the slide-back animation, as the English screen's listener does.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.Knowledge_zonetab;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;

class HindiTabBackListener implements View.OnClickListener {
    final Knowledgetabhindi activity;

    HindiTabBackListener(Knowledgetabhindi aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void onClick(View v) {

        // Only header2back is handled; a click from any other view leaves the switch without doing
        // anything.
        switch (v.getId()) {
            case R.id.header2back:
                    if(Knowledge_zonetab.src.equals("gcm")){
                        final Intent localIntent = new Intent(activity,
                                LeftAndRightActivity.class);
                        localIntent.putExtra("position", 0);
                        activity.startActivity(localIntent);

                    }

                activity.finish();
                activity.overridePendingTransition(R.anim.slide_back_in,
                        R.anim.slide_back_out);
                break;

        }
    }
}
