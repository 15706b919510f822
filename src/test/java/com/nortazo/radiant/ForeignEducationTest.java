/*
 * Tests foreign education from two entries. The home tile opens the country list and a
 * ForeignEducationTabHost per country, and the side menu item opens ForgienduTabHost with its FAQ,
 * article and notification tabs. Steps helpers sign in, open sections, fetch started intents, find
 * tab screens by tag and read rows. The badge test seeds last-seen timestamps in the "user"
 * preferences to decide what counts as new. The empty-list test moves the FAQ rows in Parse to
 * another category and moves them back in finally, so later tests see the data unchanged. Tab
 * widgets and badges are reached through static fields of the tab hosts.
 */
package com.nortazo.radiant;

import static com.nortazo.radiant.Steps.daysAgo;
import static com.nortazo.radiant.Steps.openFromHome;
import static com.nortazo.radiant.Steps.row;
import static com.nortazo.radiant.Steps.section;
import static com.nortazo.radiant.Steps.signIn;
import static com.nortazo.radiant.Steps.started;
import static com.nortazo.radiant.Steps.tabScreen;
import static com.nortazo.radiant.Steps.text;
import static com.nortazo.radiant.Steps.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Foreign education by country and level, and its FAQ / articles / notifications tabs. */
@RunWith(RobolectricTestRunner.class)
public class ForeignEducationTest {

	/**
	 * These are the preferences the app reads, and the tests commit their seeds here before
	 * building screens.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("user", Context.MODE_PRIVATE);

	@Test
	public void usaListsTheArticlesOfEachTestTabAndOpensOne() {
		// The knowledge timestamp is seeded so the test can check that opening foreign education
		// leaves it unchanged.
		prefs.edit().putString("knowledge", "2024-01-01 10:00:00").commit();
		LeftAndRightActivity shell = signIn();
		Fragment foreign = openFromHome(shell, R.id.foreignBtn);
		assertEquals("Foreign Education", LeftAndRightActivity.centerText.getText().toString());
		assertEquals("2024-01-01 10:00:00", prefs.getString("knowledge", null));
		// Opening the section stores its own seen stamp.
		assertNotNull(prefs.getString("foreign_education_count", null));

		foreign.getView().findViewById(R.id.llUsa).performClick();
		Intent usa = started(shell, ForeignEducationTabHost.class);
		assertEquals("usa", usa.getStringExtra("category"));
		ForeignEducationTabHost tabs = Robolectric.buildActivity(ForeignEducationTabHost.class, usa).setup().get();
		// Tab titles depend on the country; for usa the first is SAT and the third is GMAT.
		assertEquals("SAT", ForeignEducationTabHost.tab1Title.getText().toString());
		assertEquals("GMAT", ForeignEducationTabHost.tab3Title.getText().toString());

		Activity sat = tabScreen(tabs, "1");
		ListView satList = (ListView) sat.findViewById(R.id.faqlist);
		// The articles load in the background, so the test waits for the expected count rather
		// than for the adapter.
		Await.until("the SAT articles", () -> satList.getCount() == 2);
		assertEquals("USA", text(sat, R.id.center_text2).getText().toString());
		assertEquals("SAT: what changed in the digital test", title(satList, 0));
		assertEquals("SAT: planning your test dates", title(satList, 1));

		// Tab indexes start at 0, so child 2 is the third tab, GMAT, and child 1 further down is
		// GRE.
		ForeignEducationTabHost.tabHost.getTabWidget().getChildTabViewAt(2).performClick();
		Activity gmat = tabScreen(tabs, "3");
		// An empty tab shows the norecord view instead of rows.
		Await.until("the empty GMAT tab", () -> gmat.findViewById(R.id.norecord).getVisibility() == View.VISIBLE);

		ForeignEducationTabHost.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
		Activity gre = tabScreen(tabs, "2");
		ListView greList = (ListView) gre.findViewById(R.id.faqlist);
		Await.until("the GRE article", () -> greList.getCount() == 1);
		row(greList, 0).performClick();
		Intent item = started(gre, Content.class);
		// Content receives the article id as a string, the country as info_title and, in
		// "activity", the source the id belongs to.
		assertEquals("832", item.getStringExtra("id"));
		assertEquals("USA", item.getStringExtra("info_title"));
		assertEquals("ForeignEducationArticle", item.getStringExtra("activity"));
	}

	@Test
	public void theFaqArticleAndNotificationTabsCountWhatIsNewSinceEachWasOpened() {
		// The FAQ was seen 10 days ago, so one newer FAQ gives the badge 1. The article was seen
		// today, so its badge is gone. The notification stamp is not seeded, and its badge shows
		// 1.
		prefs.edit().putString("foreign_education_count_faq", daysAgo(10))
				.putString("foreign_education_count_article", daysAgo(0)).commit();
		LeftAndRightActivity shell = signIn();
		shell.findViewById(R.id.forign).performClick();
		Fragment tabs = section(shell);
		// Opening from the side menu records activity=menu.
		assertEquals("menu", prefs.getString("activity", null));
		assertTrue(tabs instanceof ForgienduTabHost);

		Fragment faq = tabs.getChildFragmentManager().findFragmentByTag("Tab1");
		ListView faqList = (ListView) faq.getView().findViewById(R.id.faqlist);
		// The test waits for both the adapter and the count, since the adapter can be set before
		// the rows arrive.
		Await.until("the FAQs", () -> faqList.getAdapter() != null && faqList.getCount() == 2);
		assertEquals("Foreign Education FAQ", LeftAndRightActivity.centerText.getText().toString());
		assertEquals("Can I work while I study abroad?", title(faqList, 1));
		assertEquals("1", ForgienduTabHost.faqCount.getText().toString());
		assertEquals(View.VISIBLE, ForgienduTabHost.faqCount.getVisibility());
		assertEquals(View.GONE, ForgienduTabHost.articleCount.getVisibility());
		assertEquals("1", ForgienduTabHost.notificationCount.getText().toString());
		assertEquals(View.VISIBLE, ForgienduTabHost.notificationCount.getVisibility());
		row(faqList, 1).performClick();
		Intent item = started(shell, Content.class);
		assertEquals("824", item.getStringExtra("id"));
		assertEquals("ForeignFaq", item.getStringExtra("activity"));

		// Switching tabs runs a fragment transaction, so the looper is idled before Tab3 is looked
		// up.
		ForgienduTabHost.tabHost.setCurrentTab(2);
		shadowOf(Looper.getMainLooper()).idle();
		Fragment notifications = tabs.getChildFragmentManager().findFragmentByTag("Tab3");
		ListView notificationList = (ListView) notifications.getView().findViewById(R.id.faqlist);
		Await.until("the notification", () -> notificationList.getAdapter() != null && notificationList.getCount() == 1);
		assertEquals("Foreign Education Notification", LeftAndRightActivity.centerText.getText().toString());
		assertEquals("Scholarship applications open", title(notificationList, 0));
		// Opening the notification tab hides its badge and stores its seen stamp.
		assertEquals(View.GONE, ForgienduTabHost.notificationCount.getVisibility());
		assertNotNull(prefs.getString("foreign_education_count_notification", null));
	}

	@Test
	public void anEmptyFaqListClosesItsLoadingDialog() throws Exception {
		// find() and saveAll() block on the test thread, so the rows are moved before the app
		// queries them.
		List<ParseObject> rows = ParseQuery.getQuery("list_data").whereEqualTo("category", "foreign_edu").find();
		for (ParseObject row : rows)
			row.put("category", "foreign_edu_aside");
		ParseObject.saveAll(rows);
		try {
			LeftAndRightActivity shell = signIn();
			shell.findViewById(R.id.forign).performClick();
			section(shell);
			// The test passes once the loading dialog closes; if an empty result left it open,
			// Await would time out.
			Await.until("the empty FAQ list", () -> !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			// Restoring in finally puts the rows back even if the wait failed.
			for (ParseObject row : rows)
				row.put("category", "foreign_edu");
			ParseObject.saveAll(rows);
		}
	}

	@Test
	public void offlineTheCountriesAndTheArticleTabSayNoNetworkConnection() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		LeftAndRightActivity shell = signIn();
		// The network is cleared after sign-in, so sign-in still works and only the home tile sees
		// no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		openFromHome(shell, R.id.foreignBtn);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Network Connection", shadowOf(alert).getMessage().toString());
		// OK dismisses the first alert, so the latest alert after switching tabs is the article
		// tab's own.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		shell.findViewById(R.id.forign).performClick();
		// Tab 1 is the article tab, the one that checks the network here.
		ForgienduTabHost.tabHost.setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("No Network Connection",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
