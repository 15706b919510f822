/*
 * Forwards each received push broadcast to GCMNotificationIntentService by retargeting the same
 * intent, keeping its extras, and starting it through startWakefulService, which holds a wake lock
 * until the service calls completeWakefulIntent.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    private Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(),GCMNotificationIntentService.class.getName());

        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        setResultCode(Activity.RESULT_OK);
        this.context = context;

    }
}
