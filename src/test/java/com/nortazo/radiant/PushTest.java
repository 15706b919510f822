/*
 * Robolectric tests for push handling. Each GCM message carries text in the gcm_msg extra, split
 * into fields by "@@@": title, text, kind, then fields for that kind. Every kind must post a
 * notification under a fixed id whose content intent opens a given screen with given extras. push
 * feeds a message straight to GCMNotificationIntentService; opens and assertOpens read the posted
 * notification back. The last two tests check the Parse installation saved at start-up and the
 * handling of a dismissed Parse push.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.nortazo.edublog.EduPost;
import com.nortazo.edublog.EduPostListActivity;
import com.nortazo.tab.EngVocab;
import com.parse.ParseInstallation;
import com.parse.ParseObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** A GCM push posts a notification that opens its screen; the device is tagged for Parse push. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The "user" preferences, where the tests set the signed-in user id and the mute date.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("user", Context.MODE_PRIVATE);

	static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The screen the notification posted under this id opens, or null when none was posted. */
	static Intent opens(int id) {
		// Fully qualified because this package has its own Notification screen, which the alert
		// push opens.
		android.app.Notification posted = shadowOf(notifications()).getNotification(id);
		// Returns the intent saved in the notification's content PendingIntent, which is the
		// screen it would open.
		return posted == null ? null : shadowOf(posted.contentIntent).getSavedIntent();
	}

	/**
	 * Extras come as name, value pairs, so an odd count runs past the array. Values are compared
	 * through String.valueOf, so a missing extra reads as "null". If no notification was posted,
	 * opens returns null and the class check throws.
	 */
	static void assertOpens(int id, Class<?> screen, String... extras) {
		Intent intent = opens(id);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Bundle got = intent.getExtras();
		for (int i = 0; i < extras.length; i += 2)
			assertEquals(id + " " + extras[i], extras[i + 1], String.valueOf(got.get(extras[i])));
	}

	private static Intent message(String text) {
		// Builds the action and category of a GCM receive for this app.
		return new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.nortazo.radiant")
				.putExtra("gcm_msg", text);
	}

	private static void push(String text) {
		Intent intent = message(text);
		// Skips the receiver: it creates the service and calls onHandleIntent directly, so the
		// notification exists as soon as push returns.
		Robolectric.buildService(GCMNotificationIntentService.class, intent).create().get().onHandleIntent(intent);
	}

	@Test
	public void aPushReachesTheServiceThroughTheReceiverAndItsNotificationOpensTheQuiz() {
		prefs.edit().putString("user_id", "101").commit();
		// For example, "Quiz time@@@A new GK quiz is live@@@quiz" gives the title, the text and
		// the quiz kind. The looper must run before the receiver has started the service.
		app.sendBroadcast(message("Quiz time@@@A new GK quiz is live@@@quiz"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(GCMNotificationIntentService.class.getName(), started.getComponent().getClassName());

		// Started through startCommand, the service handles the intent off the test thread, so the
		// test polls for notification 300.
		Robolectric.buildService(GCMNotificationIntentService.class, started).create().startCommand(0, 1);
		Await.until("the notification", () -> opens(300) != null);
		android.app.Notification posted = shadowOf(notifications()).getNotification(300);
		assertEquals("Quiz time", posted.extras.getString(android.app.Notification.EXTRA_TITLE));
		assertEquals("A new GK quiz is live", posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
		assertOpens(300, LeftAndRightActivity.class, "position", "3");
	}

	@Test
	public void everyKindOfPushOpensItsScreen() {
		prefs.edit().putString("user_id", "101").commit();
		// Text with no separator still posts under id 100 and opens the shell at position 0.
		push("Good morning");
		assertOpens(100, LeftAndRightActivity.class, "position", "0");
		// For the message kind, the fourth and fifth fields become the msgTitle and message
		// extras.
		push("Note@@@From the team@@@message@@@Exam dates@@@Bank PO prelims are on the 20th");
		assertOpens(100, LeftAndRightActivity.class, "position", "0", "activity", "gcm", "msgTitle", "Exam dates",
				"message", "Bank PO prelims are on the 20th");
		// Split on "@@@", this gives GRE, New FAQ, exam, 9, GRE, an empty field and faq: exam_id
		// 9, type GRE, subcategory "" and activity faq.
		push("GRE@@@New FAQ@@@exam@@@9@@@GRE@@@@@@faq");
		assertOpens(200, ExamTabActivity.class, "exam_id", "9", "type", "GRE", "subcategory", "", "src", "gcm",
				"activity", "faq");
		push("School@@@Notice@@@myschool");
		assertOpens(400, LeftAndRightActivity.class, "position", "6");
		push("Careers@@@Data science@@@career_options");
		assertOpens(500, LeftAndRightActivity.class, "position", "5");
		// All three kz pushes share id 600, so each replaces the one before. The fourth field
		// picks the screen: CA_ENG opens Knowledge_zonetab, VOCAB opens EngVocab, and anything
		// else opens the shell at position 4.
		push("Current affairs@@@Today@@@kz@@@CA_ENG");
		assertOpens(600, Knowledge_zonetab.class, "type", "CA_ENG", "count", "", "src", "gcm");
		push("Vocabulary@@@Ten words@@@kz@@@VOCAB");
		assertOpens(600, EngVocab.class, "type", "VOCAB", "class", "gcm");
		push("Knowledge@@@Something new@@@kz@@@SCIENCE");
		assertOpens(600, LeftAndRightActivity.class, "position", "4");
		push("Apps@@@Partner apps@@@download");
		assertOpens(700, AdOffer.class, "activity", "gcm");
		push("Alert@@@OMR test@@@alert");
		assertOpens(900, Notification.class, "activity", "alert");
		// Here, community 1 posts under id 1; the signed-out test below expects id 2 for community
		// 2. post_id is always "0", while the post's own id travels as post_object_id.
		push("Ravi@@@commented on your post@@@edu_post@@@pst1001@@@text@@@1@@@gre");
		assertOpens(1, EduPost.class, "activity", "gcm", "post_id", "0", "post_object_id", "pst1001",
				"post_type", "text", "community_id", "1", "tag", "gre");
		push("GRE Prep@@@New posts@@@edupostlist@@@1@@@gre");
		assertOpens(1100, EduPostListActivity.class, "activity", "gcm", "community_id", "1", "tag", "gre");
	}

	@Test
	public void signedOutPushesOpenTheStartAndEmptyMutedOrBrokenOnesAreHandled() {
		// No user id is stored yet, so the quiz push opens the start screen under id 100 and posts
		// nothing under 300.
		push("Quiz time@@@New quiz@@@quiz");
		assertOpens(100, Swipe.class);
		assertNull(opens(300));

		prefs.edit().putString("user_id", "101").commit();
		push("");
		// After the empty push, exactly one notification may exist in all.
		assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A mute date one hour (3600000 ms) in the future suppresses the edu_post notification;
		// one hour in the past lets it through.
		prefs.edit().putString("mute_date", format.format(new Date(System.currentTimeMillis() + 3600000))).commit();
		push("Ravi@@@commented@@@edu_post@@@pst1001@@@text@@@2@@@bank");
		assertNull(opens(2));
		prefs.edit().putString("mute_date", format.format(new Date(System.currentTimeMillis() - 3600000))).commit();
		push("Ravi@@@commented@@@edu_post@@@pst1001@@@text@@@2@@@bank");
		assertOpens(2, EduPost.class, "community_id", "2");
		// An exam push without its later fields, and a push with an empty second field, both fall
		// back to id 800 opening the shell at position 0.
		push("GRE@@@New FAQ@@@exam@@@9");
		assertOpens(800, LeftAndRightActivity.class, "position", "0");
		push("Hello@@@");
		assertOpens(800, LeftAndRightActivity.class, "position", "0");
	}

	@Test
	public void theStartSubscribesThisDeviceAndTagsItsInstallationOnTheParseServer() throws Exception {
		ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		// Each poll fetches the installation again from the server, until it has an object id and
		// its stored deviceId equals the expected value.
		Await.until("the tagged installation", () -> installation.getObjectId() != null && "5f0c3a9e21d4b7a8"
				.equals(ParseObject.createWithoutData("_Installation", installation.getObjectId()).fetch()
						.getString("deviceId")));
		ParseObject saved = ParseObject.createWithoutData("_Installation", installation.getObjectId()).fetch();
		assertEquals(1, saved.getInt("appId"));
		assertEquals(1, saved.getInt("appVersionCode"));
		// The installation is subscribed to a single channel whose name is the empty string.
		assertEquals(Arrays.asList(""), saved.getList("channels"));
		assertEquals(installation.getInstallationId(), saved.getString("installationId"));
	}

	@Test
	public void aDismissedParsePushIsRecordedAsAnEvent() {
		// The DELETE broadcast carries its push payload as JSON under com.parse.Data.
		app.sendBroadcast(new Intent("com.parse.push.intent.DELETE").setPackage(app.getPackageName())
				.putExtra("com.parse.Data", "{\"alert\":\"New GRE test\"}"));
		// The log message must match exactly as logged under the receiver's tag.
		Await.until("the dismiss recorded", () -> ShadowLog.getLogsForTag("MyParsePushBroadcastReceiver").stream()
				.anyMatch(log -> log.msg.equals("Push msg is dismisses")));
	}
}
