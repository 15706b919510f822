/*
 * Test screen that turns typed text into a system notification, taking the text apart the way push
 * messages are read elsewhere in the app. Fields are separated by "@@@": field 0 is the title,
 * field 1 the body, and field 2 a type word. The type picks the screen opened on tap and a fixed
 * notification id, and later fields supply that screen's extras. A user with no stored user_id
 * always gets a notification that opens Swipe. Any exception while reading fields, such as too few
 * fields, a non-numeric id or a bad mute date, falls back to a notification that opens the home
 * screen.
 */
package com.nortazo.radiant;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nortazo.edublog.EduPost;
import com.nortazo.edublog.EduPostListActivity;
import com.nortazo.tab.EngVocab;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationTest extends Activity {
	private EditText messageEditText;
	private Button sendButton;

	// Message to show in notification
	private String messageText;

	// Manage all notifications
	private NotificationManager notificationManager;
	
	int notificationCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.notification_test);

		messageEditText = (EditText) findViewById(R.id.etMsg);
		sendButton = (Button) findViewById(R.id.btnsendNotification);

	}

	/**
	 * Takes a View so it can serve as a button click handler; it reads the typed text and passes
	 * it on unchanged.
	 */
	public void sendNotification(View view) {
		Log.d("NotificationTest", "sendNotification");
		messageText = messageEditText.getText().toString();
		showNotification(messageText);
	}


	/** Custom method to show an Notification */
	private void showNotification(String message) {

		Log.d("NotificationTest", "Preparing to send notification...: " + message);
		
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		
		String contentText="";
		// Without a delimiter the whole message is both title and body, so "Hello" gives title
		// "Hello" and text "Hello".
		if(!message.contains("@@@")){
			contentText=message;
		}else{
			// The limit keeps trailing empty fields, so "Hi@@@" gives an empty text.
			contentText=message.split("@@@", -1)[1];
		}
		// Keeps the low 28 bits of the clock, so the value is always a non-negative int. It is
		// used as the PendingIntent request code, so each notification gets its own PendingIntent
		// and its own extras instead of reusing an earlier matching one.
		int id = (int) (System.currentTimeMillis() & 0xfffffff);
		// The title is field 0 of the message and the expanded body is contentText; auto-cancel
		// removes the notification once it is tapped.
		NotificationCompat.Builder builder =
		        new NotificationCompat.Builder(this)
		        .setSmallIcon(R.drawable.ic_notify)
		        .setContentTitle(message.split("@@@", -1)[0])
		        .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
		        .setDefaults(android.app.Notification.DEFAULT_ALL)
		        .setAutoCancel(true)
		        .setPriority(NotificationCompat.PRIORITY_HIGH)
		        .setContentText(contentText);
		    

		// Every branch below reads fields by index, so a message with too few fields throws, and
		// the catch block below posts a fallback notification instead.
		try{
			SharedPreferences prefs = getSharedPreferences("user", MODE_PRIVATE);
			String user_id=prefs.getString("user_id", "");
			// A user who is not signed in is sent to Swipe whatever the message type is, and the
			// notification uses id 1.
			if(user_id.equals("")){
				Intent i = new Intent(NotificationTest.this, Swipe.class);
	         	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	         	PendingIntent pi = PendingIntent.getActivity(NotificationTest.this, id, i, 0);
	         	builder.setContentIntent(pi);
	 	        // Build notification
	 	        notificationManager.notify(1, builder.build());
			}else{
			// A signed-in user with a plain message goes to the home screen at position 0, also
			// with id 1, so it replaces any earlier plain or fallback notification.
			if(!message.contains("@@@")){
         	Intent i = new Intent(NotificationTest.this, LeftAndRightActivity.class);
         	i.putExtra("position", 0);
         	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
         	PendingIntent pi = PendingIntent.getActivity(NotificationTest.this, id, i, 0);
         	builder.setContentIntent(pi);
 	        // Build notification
 	        notificationManager.notify(1, builder.build());
			}else if(message.split("@@@")[2].equalsIgnoreCase("message")){
				// Fields 3 and 4 become the title and text passed to the home screen, and id 1500
				// makes each new message replace the previous one. split without a limit drops
				// trailing empty fields, so "T@@@B@@@message@@@X@@@" has only four parts and
				// reading field 4 throws.
				Log.d("NotificationTest", "message notification came");
				Intent i = new Intent(NotificationTest.this, LeftAndRightActivity.class);
	         	i.putExtra("position", 0);
	         	String msg=message.split("@@@")[4];
	         	String msgTitle=message.split("@@@")[3];
	         	i.putExtra("message", msg);
	         	i.putExtra("msgTitle", msgTitle);
	         	i.putExtra("activity", "gcm");
	         	// Only CLEAR_TOP is set, so a matching screen already on top is recreated rather
	         	// than reused, and it receives the new extras in onCreate.
	         	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	         	PendingIntent pi = PendingIntent.getActivity(NotificationTest.this, id, i, 0);
	         	builder.setContentIntent(pi);
	 	        // Build notification
	 	        notificationManager.notify(1500, builder.build());
	 	     }else if(message.split("@@@")[2].equalsIgnoreCase("exam")){
	    	 		// An exam message needs at least seven fields: 3 exam id, 4 type, 5
	    	 		// subcategory and 6 the section to open.
	    	 		Log.d("NotificationTest", "Exam notification came");
				Intent i = new Intent(NotificationTest.this, ExamTabActivity.class);
				i.putExtra("exam_id", message.split("@@@")[3]);
				i.putExtra("type", message.split("@@@")[4]);
				i.putExtra("subcategory", ""+message.split("@@@")[5]);
				i.putExtra("src", "gcm");
				i.putExtra("activity", "");
				// Field 6 chooses the section; any word other than article, faq, test or
				// notification is logged and opens "test".
				String msg = message.split("@@@")[6];
				if (msg.equals("article")) {
					i.putExtra("activity", "article");
				} else if (msg.equals("faq")) {
					i.putExtra("activity", "faq");
				} else if (msg.equals("test")) {
					i.putExtra("activity", "test");
				} else if (msg.equals("notification")) {
					i.putExtra("activity", "notification");
				}else{
					Log.e("NotificationTest", "Something wrong happened, no type value matched");
					i.putExtra("activity", "test");
				} 
				
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				PendingIntent pi = PendingIntent.getActivity(NotificationTest.this, id, i, 0);
				builder.setContentIntent(pi);
				// Build notification
				notificationManager.notify(1600, builder.build());	    		 			

	    	}else if(message.split("@@@")[2].equalsIgnoreCase("quiz")){
	    		 Log.d("NotificationTest", "Quiz notification came");
				Intent i = new Intent(NotificationTest.this, LeftAndRightActivity.class);
	         	// Quiz messages open the home screen at position 3 under id 1700; myschool and
	         	// career_options below use positions 6 and 5.
	         	i.putExtra("position", 3);
	         	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	         	PendingIntent pi = PendingIntent.getActivity(NotificationTest.this, id, i, 0);
	         	builder.setContentIntent(pi);
	         	// Build notification
		         notificationManager.notify(1700, builder.build()); 
	    	 }else if(message.split("@@@")[2].equalsIgnoreCase("myschool")){
		 		 Log.d("NotificationTest", "MySchool notification came");
					Intent i = new Intent(NotificationTest.this, LeftAndRightActivity.class);
		         	i.putExtra("position", 6);
		         	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		         	PendingIntent pi = PendingIntent.getActivity(NotificationTest.this, id, i, 0);
		         	builder.setContentIntent(pi);
		         	// Build notification
			         notificationManager.notify(1800, builder.build()); 
			}else if(message.split("@@@")[2].equalsIgnoreCase("career_options")){
		 		 Log.d("NotificationTest", "Career_Options notification came");
					Intent i = new Intent(NotificationTest.this, LeftAndRightActivity.class);
		         	i.putExtra("position", 5);
		         	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		         	PendingIntent pi = PendingIntent.getActivity(NotificationTest.this, id, i, 0);
		         	builder.setContentIntent(pi);
		         	// Build notification
			         notificationManager.notify(1900, builder.build()); 
	    	 }else if(message.split("@@@")[2].equalsIgnoreCase("kz")){
	      		 Log.d("NotificationTest", "Knowledge_Zone notification came");
				Intent i =null;
	         	// Field 3 chooses the screen: english_tips and VOCAB open EngVocab, CA_ENG and
	         	// GK_ENG open Knowledge_zonetab, and each passes field 3 on as "type".
	         	String msg=message.split("@@@")[3];
	         	switch (msg) {
	         	case "english_tips":
	         		i = new Intent(NotificationTest.this, EngVocab.class);
	         		i.putExtra("type", message.split("@@@")[3]);
	         		i.putExtra("class", "gcm");
	         		break;
	         	case "VOCAB":
	         		i = new Intent(NotificationTest.this, EngVocab.class);
	         		i.putExtra("type", message.split("@@@")[3]);
	         		i.putExtra("class", "gcm");
	         		break;
	         	case "CA_ENG":
	         		i = new Intent(NotificationTest.this, Knowledge_zonetab.class);
	         		i.putExtra("type", message.split("@@@")[3]);
	         		i.putExtra("count", "");
	         		i.putExtra("src", "gcm");
	         		break;
	         	case "GK_ENG":
	        	 		i = new Intent(NotificationTest.this, Knowledge_zonetab.class);
	        	 		i.putExtra("type",message.split("@@@")[3]);
	        	 		i.putExtra("count","");
	        	 		i.putExtra("src", "gcm");		         			
	        	 		break;
	        	 		
	         	 default:
	     			Log.e("NotificationTest", "Something wrong happened in Knowledge zone notification");
	     			 // Unknown knowledge-zone values open the home screen at position 4, so i is
	     			 // never null when the flags are set below.
	     			 i = new Intent(NotificationTest.this, LeftAndRightActivity.class);
	     			 i.putExtra("position", 4);
	     		}
	         	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	         	PendingIntent pi = PendingIntent.getActivity(NotificationTest.this, id, i, 0);
	         	builder.setContentIntent(pi);
	         	// Build notification
		          notificationManager.notify(2200, builder.build()); 
	    	 }else if(message.split("@@@")[2].equals("download")){
						// From this type on, the type word is matched case-sensitively, unlike the
						// types above.
						Log.d("NotificationTest", "Download  notification came");
						Intent i = new Intent(NotificationTest.this, AdOffer.class);
			         	i.putExtra("activity", "gcm");
			         	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			         	PendingIntent pi = PendingIntent.getActivity(NotificationTest.this, id, i, 0);
			         	builder.setContentIntent(pi);
			         	// Build notification
				          notificationManager.notify(1200, builder.build()); 
	    	 }else if(message.split("@@@")[2].equals("alert")){
	 			Log.d("NotificationTest", "Alert  notification came");
	 			Intent i = new Intent(NotificationTest.this, Notification.class);
		     	// The "alert" extra makes the Notification screen send the user to the home screen
		     	// when back is pressed.
		     	i.putExtra("activity", "alert");
		     	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		     	PendingIntent pi = PendingIntent.getActivity(NotificationTest.this, id, i, 0);
		     	builder.setContentIntent(pi);
		     	// Build notification
			    notificationManager.notify(1300, builder.build()); 
			}else if(message.split("@@@")[2].equals("edu_post")){
 			Log.d("NotificationTest", "Edu Post comment notification came");
 			// Fields 3 to 6 supply the post object id, post type, community id and tag; post_id is
 			// fixed at "0".
 			Intent i = new Intent(NotificationTest.this, EduPost.class);
 			i.putExtra("activity", "gcm");
 			i.putExtra("post_id", "0");
 			i.putExtra("post_object_id",message.split("@@@")[3]);
 			i.putExtra("post_type", message.split("@@@")[4]);
 			i.putExtra("community_id",message.split("@@@")[5]);
 			i.putExtra("tag",message.split("@@@")[6]);
 			i.putExtra("ebook", false);
	     	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	     	PendingIntent pi = PendingIntent.getActivity(NotificationTest.this, id, i, 0);
	     	builder.setContentIntent(pi);
	     	// Build notification
		    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// If no mute time is saved, the current time is used. It parses back to this second,
			// which is never after curDate, so the notification is shown. A saved time in the
			// future suppresses it, and unparsable text throws and leads to the fallback.
			String lastdate = prefs.getString("mute_date", df.format(new Date()));
			Date curDate=new Date();
			Date muteDate=df.parse(lastdate);
			if(muteDate.after(curDate)){
				Log.d("NotificationTest", "don't send notification to user");
			}else{
		    // The community id from field 5 is used as the notification id, so each community
		    // keeps one slot; a non-numeric value throws NumberFormatException and the fallback is
		    // posted instead.
		    notificationManager.notify(Integer.parseInt(message.split("@@@")[5]), builder.build()); 
			}
		    }else if(message.split("@@@")[2].equals("edupostlist")){
	 			Log.d("NotificationTest", "Edu Post list notification came");
	 			// A list message opens the community post list with community id from field 3 and
	 			// tag from field 4, under id 1100.
	 			Intent i = new Intent(NotificationTest.this, EduPostListActivity.class);
	 			i.putExtra("activity", "gcm");
	 			i.putExtra("community_id",message.split("@@@")[3]);
	 			i.putExtra("tag",message.split("@@@")[4]);
		     	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		     	PendingIntent pi = PendingIntent.getActivity(NotificationTest.this, id, i, 0);
		     	builder.setContentIntent(pi);
		     	// Build notification
				notificationManager.notify(1100, builder.build()); 
			}	     	
			}}catch(Exception e){
	     		// A type word that matches no branch posts nothing at all; only thrown exceptions
	     		// reach this fallback.
	     		Log.e("NotificationTest", "Exception : " + e.toString());
				// The builder already holds the title and text, so the fallback keeps them and
				// only opens the home screen at position 0, under id 1.
				Intent i = new Intent(NotificationTest.this, LeftAndRightActivity.class);
	         	i.putExtra("position", 0);
	         	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	         	PendingIntent pi = PendingIntent.getActivity(NotificationTest.this, id, i, 0);
	         	builder.setContentIntent(pi);
	 	        // Build notification
	 	        notificationManager.notify(1, builder.build());
	     	}
		    
		 
		 // Logged on every path, including when nothing was posted because of an unknown type or
		 // an active mute.
		 Log.d("NotificationTest", "Notification sent successfully.");
		 
	}
}
