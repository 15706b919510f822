/*
 * Turns incoming push messages into system notifications whose tap opens a screen chosen from the
 * message text. GcmBroadcastReceiver starts this service while holding a wake lock. onHandleIntent
 * runs on the service's worker thread, classifies the intent by its messaging type and hands the
 * text to sendNotification, then releases the wake lock. sendNotification splits the text on "@@@"
 * into title, body, kind and kind-specific fields, then picks the target activity and its extras
 * by kind. It posts under a per-kind notification id, so a newer notification of the same kind
 * replaces the older one, and an exception while routing falls back to a generic notification.
 */
package com.nortazo.radiant;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.nortazo.edublog.EduPost;
import com.nortazo.edublog.EduPostListActivity;
import com.nortazo.tab.EngVocab;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GCMNotificationIntentService extends IntentService {
    private NotificationManager notificationManager;
    private String pendingMessage=null;
    private String sendStatus=null;
    Intent lastIntent=null;
    int sentCount=0;

    public GCMNotificationIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras =intent.getExtras();
        GoogleCloudMessaging gcm =GoogleCloudMessaging.getInstance(this);

        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType =gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            // Send errors and server-side deletions are shown as raw text built from the whole
            // extras bundle; that text has no "@@@", so it takes the plain branch, or Swipe when
            // no user is stored.
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                sendNotification("Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                sendNotification("Deleted messages on server: " + extras.toString());
                // If it's a regular GCM message, do some work.
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // Concatenating with "" turns a missing gcm_msg into the string "null", which the
                // check below filters out along with the empty string, so only a real payload
                // becomes a notification; the receipt is logged either way.
                String extra=""+extras.get("gcm_msg");
                if(!extra.equals(null) && !extra.equals("null") && !extra.equals("")){
                    sendNotification(""+extras.get("gcm_msg"));
                }
                Log.i("GCMNotificationIntentService", "Received: " + extras.toString());
            }
        }
        // This runs on every path, including empty extras, so the wake lock taken by
        // startWakefulService in GcmBroadcastReceiver is always released.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }




    private void sendNotification(String activity) {
        Intent mIntent;

        // Masking to the low 28 bits keeps the value a non-negative int; as the PendingIntent
        // request code it differs between calls made at different milliseconds, so an earlier
        // pending intent carrying other extras is not reused.
        int n=(int)(System.currentTimeMillis()& 0xfffffff);

        sendStatus="1";
        Log.d("GCMNotificationIntentService", "Preparing to send notification...: " + activity);
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        String def_message;
        if(!activity.contains("@@@")){
            def_message=activity;
        }else{
            // Limit -1 keeps trailing empty fields, so "T@@@".split gives ["T", ""] and index 1
            // exists as an empty body instead of throwing.
            def_message=activity.split("@@@", -1)[1];
        }
        // -1 turns on all default sound, vibration and lights
        NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(this)
        .setSmallIcon(R.drawable.ic_notify)
        .setContentTitle(activity.split("@@@", -1)[0])
        .setStyle(new NotificationCompat.BigTextStyle().bigText(def_message))
        .setDefaults(-1)
        .setAutoCancel(true)
        .setPriority(1)
        .setContentText(def_message);
        // Everything in this block can throw on a short or malformed payload (a missing field
        // index, a non-numeric id, an unparseable date); the catch then posts the generic
        // notification.
        try{
            SharedPreferences userPrefs = getSharedPreferences("user",MODE_PRIVATE);
            // With no stored user_id, the payload's kind is ignored and a tap opens Swipe.
            if(userPrefs.getString("user_id","").equals("")){
                mIntent = new Intent(this,Swipe.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mBuilder.setContentIntent(PendingIntent.getActivity(this, n, mIntent, 0));
                notificationManager.notify(100, mBuilder.build());
            }else{
                // The branches below split without a limit, which drops trailing empty fields, so
                // a payload ending in empty fields has fewer indexes than the title split above.
                if(!activity.contains("@@@")){

                    mIntent = new Intent(this,LeftAndRightActivity.class);
                    mIntent.putExtra("position", 0);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    mBuilder.setContentIntent(PendingIntent.getActivity(this, n, mIntent, 0));
                    notificationManager.notify(100, mBuilder.build());
                }else if(activity.split("@@@")[2].equalsIgnoreCase("message")){
                    Log.d("GCMNotificationIntentService", "message notification came");
                    mIntent = new Intent(this,LeftAndRightActivity.class);
                    mIntent.putExtra("position", 0);
                    // Fields 4 and 3 carry the message text and its title through to
                    // LeftAndRightActivity.
                    mIntent.putExtra("message",activity.split("@@@")[4]);
                    mIntent.putExtra("msgTitle",activity.split("@@@")[3]);
                    mIntent.putExtra("activity","gcm");
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mBuilder.setContentIntent(PendingIntent.getActivity(this, n, mIntent, 0));
                    notificationManager.notify(100, mBuilder.build());
                }else if(activity.split("@@@")[2].equalsIgnoreCase("exam")){
                    Log.d("GCMNotificationIntentService", "Exam notification came");
                    mIntent = new Intent(this,ExamTabActivity.class);
                    mIntent.putExtra("exam_id",activity.split("@@@")[3]);
                    mIntent.putExtra("type",activity.split("@@@")[4]);
                    mIntent.putExtra("subcategory",""+activity.split("@@@")[5]);
                    mIntent.putExtra("src","gcm");
                    mIntent.putExtra("activity","");
                    // Field 6 picks the activity extra, and an unknown value is logged and treated
                    // as "test". For example "T@@@B@@@exam@@@42@@@mock@@@sub@@@faq" sets exam_id
                    // 42, type mock, subcategory sub and activity faq.
                    String type = activity.split("@@@")[6];
                    switch (type){
                        case "article"	:mIntent.putExtra("activity","article");
                            break;
                        case "faq":mIntent.putExtra("activity","faq");
                            break;
                        case "test": mIntent.putExtra("activity","test");
                            break;
                        case "notification":mIntent.putExtra("activity","notification");
                            break;
                        default:Log.e("GCMNotificationIntentService","Something wrong happened, no type value matched");
                            mIntent.putExtra("activity","test");
                            break;
                    }
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mBuilder.setContentIntent(PendingIntent.getActivity(this, n, mIntent, 0));
                    notificationManager.notify(200, mBuilder.build());
                }else if(activity.split("@@@")[2].equalsIgnoreCase("quiz")){
                    Log.d("GCMNotificationIntentService", "Quiz notification came");
                    mIntent = new Intent(this,LeftAndRightActivity.class);
                    mIntent.putExtra("position",3);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mBuilder.setContentIntent(PendingIntent.getActivity(this, n, mIntent, 0));
                    notificationManager.notify(300, mBuilder.build());
                }else if(activity.split("@@@")[2].equalsIgnoreCase("myschool")){
                    Log.d("GCMNotificationIntentService", "MySchool notification came");
                    mIntent = new Intent(this,LeftAndRightActivity.class);
                    mIntent.putExtra("position",6);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mBuilder.setContentIntent(PendingIntent.getActivity(this, n, mIntent, 0));
                    notificationManager.notify(400, mBuilder.build());
                }else if(activity.split("@@@")[2].equalsIgnoreCase("career_options")){
                    Log.d("GCMNotificationIntentService", "Career_Options notification came");
                    mIntent = new Intent(this,LeftAndRightActivity.class);
                    mIntent.putExtra("position",5);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mBuilder.setContentIntent(PendingIntent.getActivity(this, n, mIntent, 0));
                    notificationManager.notify(500, mBuilder.build());
                }else if(activity.split("@@@")[2].equalsIgnoreCase("kz")){
                    Log.d("GCMNotificationIntentService", "Knowledge_Zone notification came");
                    // Field 3 chooses the screen and is also passed as the type extra: CA_ENG and
                    // GK_ENG open Knowledge_zonetab, VOCAB and english_tips open EngVocab, and
                    // anything else opens LeftAndRightActivity at position 4.
                    String type = activity.split("@@@")[3];
                    switch (type){
                        case "CA_ENG":
                            mIntent = new Intent(this,Knowledge_zonetab.class);
                            mIntent.putExtra("type",activity.split("@@@")[3]);
                            mIntent.putExtra("count","");
                            mIntent.putExtra("src", "gcm");
                            break;
                        case "GK_ENG":
                            mIntent = new Intent(this,Knowledge_zonetab.class);
                            mIntent.putExtra("type",activity.split("@@@")[3]);
                            mIntent.putExtra("count","");
                            mIntent.putExtra("src", "gcm");
                            break;
                        case "VOCAB":
                            mIntent = new Intent(this,EngVocab.class);
                            mIntent.putExtra("type",activity.split("@@@")[3]);
                            mIntent.putExtra("class", "gcm");
                            break;
                        case "english_tips":
                            mIntent = new Intent(this,EngVocab.class);
                            mIntent.putExtra("type",activity.split("@@@")[3]);
                            mIntent.putExtra("class", "gcm");
                            break;
                        default:
                            Log.e("GCMNotificationIntentService", "Something wrong happened in Knowledge zone notification");
                            mIntent = new Intent(this,LeftAndRightActivity.class);
                            mIntent.putExtra("position",4);
                            break;
                    }
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mBuilder.setContentIntent(PendingIntent.getActivity(this, n, mIntent, 0));
                    notificationManager.notify(600, mBuilder.build());
                }else if(activity.split("@@@")[2].equals("download")){
                    Log.d("GCMNotificationIntentService", "Download  notification came");
                    mIntent = new Intent(this,AdOffer.class);
                    mIntent.putExtra("activity","gcm");
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mBuilder.setContentIntent(PendingIntent.getActivity(this, n, mIntent, 0));
                    notificationManager.notify(700, mBuilder.build());
                }else if(activity.split("@@@")[2].equals("alert")){
                    Log.d("GCMNotificationIntentService", "Alert  notification came");
                    mIntent = new Intent(this,Notification.class);
                    mIntent.putExtra("activity","alert");
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mBuilder.setContentIntent(PendingIntent.getActivity(this, n, mIntent, 0));
                    notificationManager.notify(900, mBuilder.build());
                }else if(activity.split("@@@")[2].equals("edu_post")){
                    Log.d("GCMNotificationIntentService", "Edu Post comment notification came");
                    mIntent = new Intent(this,EduPost.class);
                    mIntent.putExtra("activity","gcm");
                    mIntent.putExtra("post_id","0");
                    mIntent.putExtra("post_object_id",activity.split("@@@")[3]);
                    mIntent.putExtra("post_type",activity.split("@@@")[4]);
                    mIntent.putExtra("community_id",activity.split("@@@")[5]);
                    mIntent.putExtra("tag",activity.split("@@@")[6]);
                    mIntent.putExtra("ebook", false);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mBuilder.setContentIntent(PendingIntent.getActivity(this, n, mIntent, 0));

                    // A stored mute_date later than now suppresses the notification. With none
                    // stored, the default is the current time cut to the second, which is not
                    // after today, so the notification is shown.
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date muteDate=sdf.parse(userPrefs.getString("mute_date", sdf.format(new Date())));
                    Date today=new Date();
                    if(muteDate.after(today))
                    {
                        Log.d("GCMNotificationIntentService", "don't send notification to user");
                    }
                    else
                    {
                        // The id is field 5, the community id, so each community keeps its own
                        // notification; a non-numeric value throws NumberFormatException and ends
                        // in the catch.
                        notificationManager.notify(Integer.parseInt(activity.split("@@@")[5]), mBuilder.build());
                    }
                }else if(activity.split("@@@")[2].equals("edupostlist")){
                    Log.d("GCMNotificationIntentService", "Edu Post list notification came");
                    mIntent = new Intent(this,EduPostListActivity.class);
                    mIntent.putExtra("activity","gcm");
                    mIntent.putExtra("community_id",activity.split("@@@")[3]);
                    mIntent.putExtra("tag",activity.split("@@@")[4]);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mBuilder.setContentIntent(PendingIntent.getActivity(this, n, mIntent, 0));
                    notificationManager.notify(1100, mBuilder.build());
                }
            }
        }catch(Exception e){
            // The fallback reuses the builder with title and body already set; a tap opens
            // LeftAndRightActivity at position 0, and it is posted under id 800.
            Log.e("GCMNotificationIntentService","Exception : "+e.toString());
            sendStatus="0";

            mIntent = new Intent(this,LeftAndRightActivity.class);
            mIntent.putExtra("position", 0);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mBuilder.setContentIntent(PendingIntent.getActivity(this, n, mIntent, 0));
            notificationManager.notify(800, mBuilder.build());
        }

        // This is logged after every path, including a kind that matched no branch and posted
        // nothing, and a muted edu_post.
        Log.d("GCMNotificationIntentService", "Notification sent successfully.");
    }


}
