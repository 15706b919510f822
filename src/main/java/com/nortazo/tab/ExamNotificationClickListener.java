/*
 * Handles the header back button of an Examnotification screen. If the exam tab was opened from a
 * notification (src "gcm"), it first starts LeftAndRightActivity at position "0" so that a screen
 * remains behind. It then finishes with the back slide animation. Any other view id is ignored.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;

class ExamNotificationClickListener implements View.OnClickListener {
    final Examnotification owner;

    ExamNotificationClickListener(Examnotification owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.header2back:

                if (ExamTabActivity.src.equals("gcm")) {
                    Intent i = new Intent(owner, LeftAndRightActivity.class);
                    i.putExtra("position", "0");
                    owner.startActivity(i);
                }

                owner.finish();
                // This is called right after finish() so that the back slide animation replaces
                // the default close transition.
                owner.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
                break;

            default:
                break;
        }
    }
};
