/*
 * Tests the test-notification screen: a message typed with its fields separated by "@@@" is posted
 * as a local notification, and PushTest.assertOpens checks the notification id and the screen and
 * extras it opens. Whether a user id is stored decides between the typed target and the start
 * screen.
 */
package com.nortazo.radiant;

import static com.nortazo.radiant.PushTest.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The test-notification screen posts the typed message as a local notification that opens
 * the matching screen. Nothing in the app starts it, so the screen is started itself.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTestScreenTest {

	/**
	 * Types the message and presses send, the only way these tests post a notification.
	 */
	private static void send(NotificationTest screen, String message) {
		((EditText) screen.findViewById(R.id.etMsg)).setText(message);
		screen.findViewById(R.id.btnsendNotification).performClick();
	}

	@Test
	public void theTypedMessageIsPostedAndOpensItsScreen() {
		// A stored user_id makes the notification open the typed target rather than the start
		// screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("user_id", "101").commit();
		NotificationTest screen = Robolectric.buildActivity(NotificationTest.class).setup().get();
		// The fields are title, text, type, then ids; a type of exam with id 9 and GRE opens
		// ExamTabActivity as id 1600.
		send(screen, "GRE update@@@A new test is up@@@exam@@@9@@@GRE@@@@@@tests");
		assertOpens(1600, ExamTabActivity.class, "exam_id", "9", "type", "GRE", "src", "gcm", "activity", "test");
		android.app.Notification posted = shadowOf(PushTest.notifications()).getNotification(1600);
		assertEquals("GRE update", posted.extras.getString(android.app.Notification.EXTRA_TITLE));
		// The first two fields become the notification's title and text.
		assertEquals("A new test is up", posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());

		// An "alert" type posts as id 1300 and opens the alerts screen.
		send(screen, "Alerts@@@OMR test@@@alert");
		assertOpens(1300, Notification.class, "activity", "alert");
		// A message with no type posts as id 1 and opens home at position 0.
		send(screen, "Hello@@@");
		assertOpens(1, LeftAndRightActivity.class, "position", "0");
	}

	@Test
	public void signedOutTheNotificationOpensTheStart() {
		// Without a stored user id the notification opens Swipe, whatever its type.
		NotificationTest screen = Robolectric.buildActivity(NotificationTest.class).setup().get();
		send(screen, "Quiz@@@New quiz@@@quiz");
		assertOpens(1, Swipe.class);
	}
}
