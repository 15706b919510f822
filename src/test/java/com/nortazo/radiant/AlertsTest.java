/*
 * Robolectric tests for the Notification activity in its "alert" mode and for NotificationHome,
 * checking rows, clicks and the intents those clicks start. alerts() builds the screen from an
 * explicit intent carrying activity=alert. It waits through Await until the list has an adapter,
 * then creates the row views so tests can read and click children by position. Each click is
 * followed at once by reading the shadow's next started activity, so clicks and reads must
 * alternate. The offline test clears the active network before building the screen, so its
 * connectivity check sees no connection.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nortazo.tab.WebArticle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The alert notifications, opened from an "alert" push, and the notification home screen. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

	/** The alerts screen as an "alert" push opens it, with its rows laid out. */
	static Notification alerts() {
		// The intent names Notification as its component, so buildActivity gets the same explicit
		// intent a push would deliver, with activity=alert as the only extra.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), Notification.class).putExtra("activity", "alert");
		Notification screen = Robolectric.buildActivity(Notification.class, push).setup().get();
		// setup() can return before the background load sets the adapter, so Await idles the main
		// looper until the adapter appears, or fails after 30 seconds.
		Await.until("the alerts", () -> screen.faqListView.getAdapter() != null);
		// Without populateItems the ListView has no child views under Robolectric, and getChildAt
		// would return null in the tests.
		shadowOf(screen.faqListView).populateItems();
		return screen;
	}

	/**
	 * Reads the text of the TextView with this id inside one row; the cast throws if the id names
	 * some other kind of view.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void theActiveAndExpiredAlertsListNewestFirstAndOpenTheirPages() {
		Notification screen = alerts();
		ListView list = screen.faqListView;
		// Rows are read by position, so these checks also pin the newest-first order: question,
		// practice test, calendar, welcome.
		assertEquals(4, list.getCount());
		View question = list.getChildAt(0), calendar = list.getChildAt(2), welcome = list.getChildAt(3);
		assertEquals("Question of the week", text(question, R.id.tvTitle));
		assertEquals("Expired", text(question, R.id.tvRightTitle));
		assertEquals("OMR practice test", text(list.getChildAt(1), R.id.tvTitle));
		assertEquals("Read", text(calendar, R.id.tvRightTitle));
		assertEquals("Tips to get started with the app.", text(welcome, R.id.tvDescription));
		// The date is compared with today in yyyy-MM-dd in the default time zone, so the welcome
		// alert must carry the date the test runs.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(welcome, R.id.tvAddDate));

		question.performClick();
		// An expired alert starts nothing when clicked.
		assertNull(shadowOf(screen).getNextStartedActivity());
		welcome.performClick();
		// The welcome row opens Desciption with the HTML body in "url", while the calendar row
		// below opens WebArticle with a file address; these are two different kinds of alert.
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(Desciption.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").startsWith("<p>Take one mock test a week"));
		calendar.performClick();
		page = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebArticle.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").endsWith("exam_calendar.txt"));
		assertEquals("Notification", page.getStringExtra("info_title"));

		// The header back button opens the shell at position 0 and finishes this screen instead of
		// just popping it.
		screen.findViewById(R.id.header2back).performClick();
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(LeftAndRightActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(0, home.getIntExtra("position", -1));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void offlineTheAlertsScreenSaysSoAndItsOkClosesIt() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This must come before buildActivity, because setup() runs the screen's network check.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Notification screen = Robolectric.buildActivity(Notification.class, new Intent().putExtra("activity", "alert"))
				.setup().get();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Network Connection", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The OK click posts its work, so the looper is idled before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theNotificationHomeScreenShowsItsEmptyList() {
		NotificationHome home = Robolectric.buildActivity(NotificationHome.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.faqlist);
		// The home screen is built with no rows: its list never gets an adapter.
		assertNull(list.getAdapter());
		assertEquals(View.VISIBLE, home.findViewById(R.id.header2back).getVisibility());
	}
}
