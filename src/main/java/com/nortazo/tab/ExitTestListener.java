/*
 * Confirm-button handler for the exit dialog built in TestClickListener. It reaches the test
 * activity through that listener, releases the wake lock and cancels the static countdown timer.
 * It then restarts ExamTabActivity with the same five extras the test screen received. Unlike
 * ConfirmExitListener, it does not dismiss any dialog itself.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.view.View;

import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.radiant.R;

class ExitTestListener implements View.OnClickListener
{
    final TestClickListener listener;
    
    ExitTestListener(TestClickListener testclicklistener)
    {
        listener = testclicklistener;
    }

    public void onClick(View view)
    {
        listener.activity.wakeLock.release();
              StartTestActivity.countdownTimer.cancel();
              Intent i=new Intent(listener.activity,ExamTabActivity.class);
              i.putExtra("type", listener.activity.getIntent().getExtras().getString("type"));
      		i.putExtra("subcategory",listener.activity.getIntent().getExtras().getString("subcategory"));
      		i.putExtra("exam_id", listener.activity.getIntent().getExtras().getString("exam_id"));
      		i.putExtra("activity", listener.activity.getIntent().getExtras().getString("activity"));
      		i.putExtra("src",listener.activity.getIntent().getStringExtra("src"));
            listener.activity.startActivity(i);
            // finish() follows startActivity so the test screen leaves the back stack, and the
            // slide-back animation replaces the default transition for that switch.
            listener.activity.finish();
            listener.activity.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
              
    }
}
