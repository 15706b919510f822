/*
 * On click, this handler leaves the running test and returns to ExamTabActivity. It releases the
 * activity's wake lock, dismisses the dialog and cancels the countdown timer shared statically on
 * StartTestActivity. It copies the type, subcategory, exam_id, activity and src extras into a new
 * intent, then finishes the activity with a slide-back transition.
 */
package com.nortazo.tab;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.radiant.R;

class ConfirmExitListener implements View.OnClickListener
{
    private final Dialog dialog;
    final StartTestActivity activity;
    ConfirmExitListener(StartTestActivity starttestactivity, Dialog dialog1)
    {
         activity = starttestactivity;

        dialog = dialog1; 
     }     
    public void onClick(View view)
    { 
        activity.wakeLock.release();
        dialog.dismiss();
             StartTestActivity.countdownTimer.cancel();
            Intent i=new Intent(activity,ExamTabActivity.class);
            // getExtras() must be non-null here, because four of the five values are read through
            // it; src is read with getStringExtra instead.
            i.putExtra("type", activity.getIntent().getExtras().getString("type"));
    		i.putExtra("subcategory",activity.getIntent().getExtras().getString("subcategory"));
    		i.putExtra("exam_id", activity.getIntent().getExtras().getString("exam_id"));
    		i.putExtra("activity", activity.getIntent().getExtras().getString("activity"));
    		i.putExtra("src",activity.getIntent().getStringExtra("src"));
          activity.startActivity(i);
          activity.finish();
          activity.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
    }
}
