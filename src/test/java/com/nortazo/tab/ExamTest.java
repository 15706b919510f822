/*
 * Tests the exam screens: ExamTabActivity with four tabs, and Content showing one item. Each tab
 * holds a TabMediator, which is an ActivityGroup whose current child is the screen you see.
 * shown() reaches that screen through both local activity managers, and openTab() clicks a tab
 * indicator first. New-item counts appear in static badge views on ExamTabActivity. Opening a tab
 * hides its badge and stores a per-exam read date in the "user" preferences, which a second
 * opening of the same exam reflects. Loads come from Parse and a local backend and are awaited on
 * their adapters or dialogs.
 */
package com.nortazo.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.nortazo.radiant.Await;
import com.nortazo.radiant.Content;
import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.nortazo.util.TabMediator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Exam Bank, an exam's four tabs and one item read in Content. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

	/**
	 * The application context shared by every screen here; its "user" preferences hold the
	 * signed-in id and the read dates.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void signIn() {
		// Runs before each test, so every screen opens for user 101.
		app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("user_id", "101").commit();
	}

	/**
	 * The extras pick the exam. "activity" can name a tab and "src" gives the source; with "gcm"
	 * the named tab is the one shown, as the no-record test relies on.
	 */
	static ExamTabActivity openExam(String type, String subcategory, String examId, String activity, String src) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamTabActivity.class)
				.putExtra("type", type).putExtra("subcategory", subcategory).putExtra("exam_id", examId)
				.putExtra("activity", activity).putExtra("src", src);
		return Robolectric.buildActivity(ExamTabActivity.class, intent).setup().get();
	}

	/** The screen the current tab shows: the newest child of that tab's TabMediator. */
	static Activity shown(ExamTabActivity host) {
		// The host's current child must be an ActivityGroup, or the cast throws. Its own current
		// child is the screen on top in that tab.
		ActivityGroup mediator = (ActivityGroup) host.getLocalActivityManager().getCurrentActivity();
		return mediator.getLocalActivityManager().getCurrentActivity();
	}

	static Activity openTab(ExamTabActivity host, int tab) {
		// Clicking the tab's indicator view switches tabs, so shown() then returns the new tab's
		// screen.
		host.getTabWidget().getChildTabViewAt(tab).performClick();
		return shown(host);
	}

	static ExamList loadedList(ExamTabActivity host) {
		// The cast assumes the current tab shows the mock-test list, which is tab 0.
		ExamList list = (ExamList) shown(host);
		// Back on the list it loads again behind its dialog; its rows are tapped once that closes.
		Await.until("the mock tests", () -> list.examList.getAdapter() != null
				&& (list.progressDialog == null || !list.progressDialog.isShowing()));
		return list;
	}

	/**
	 * getView is given a null convertView, so each call inflates a new row that is never attached
	 * to the list. Clicks in the tests go to that row's own click handling, not to the list's item
	 * click listener.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String label(TabWidget tabs, int tab) {
		// Reads the label text from R.id.txt inside that tab's indicator view.
		return text(tabs.getChildTabViewAt(tab), R.id.txt);
	}

	private Intent nextStarted() {
		// Starts are read from the application's shadow because screens inside tab hosts start
		// activities too. This way the test does not need to know which activity made the call.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void fromHomeTheExamBankOpensAnExamOnItsMockTestsAmongFourTabs() {
		LeftAndRightActivity shell = Robolectric.buildActivity(LeftAndRightActivity.class,
				new Intent(app, LeftAndRightActivity.class).putExtra("position", 0)).setup().get();
		// examsBtn opens the Exam Bank section; its title shows in the shell's static centerText.
		shell.findViewById(R.id.examsBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Exam Bank", LeftAndRightActivity.centerText.getText().toString());

		// This tile starts ExamTabActivity for exam 23. The host is then built from that same
		// intent.
		shell.findViewById(R.id.ivCbse12Commerce).performClick();
		Intent commerce = nextStarted();
		assertEquals("23", commerce.getStringExtra("exam_id"));
		ExamTabActivity host = Robolectric.buildActivity(ExamTabActivity.class, commerce).setup().get();
		// The four tabs are the same for every exam except tab 2's label: "Model Papers" for this
		// exam, and "Articles" for GRE below.
		assertEquals(4, host.getTabWidget().getTabCount());
		assertEquals("Model Papers", label(host.getTabWidget(), 2));
		assertEquals(0, host.getTabHost().getCurrentTab());
		ExamList list = (ExamList) shown(host);
		assertEquals("Commerce 12th Mock Tests", text(list.getWindow().getDecorView(), R.id.center_text2));

		shell.findViewById(R.id.examgre).performClick();
		ExamTabActivity gre = Robolectric.buildActivity(ExamTabActivity.class, nextStarted()).setup().get();
		assertEquals("Articles", label(gre.getTabWidget(), 2));
		assertEquals("GRE Mock Tests", text(shown(gre).getWindow().getDecorView(), R.id.center_text2));
		assertTrue(openTab(gre, 3) instanceof Examnotification);
		// After switching to tab 3, the host's current child is still a TabMediator, not the
		// notifications screen itself.
		assertTrue(gre.getLocalActivityManager().getCurrentActivity() instanceof TabMediator);
	}

	@Test
	public void theMockTestsComeFromParseAndTheOtherTabsShowNewItemsUntilRead() {
		// GRE is exam 9. Its mock tests come from Parse, and the badge counts load alongside them.
		ExamTabActivity host = openExam("gre", "", "9", "", "Exam");
		ExamList list = loadedList(host);
		assertEquals(2, list.examList.getAdapter().getCount());
		View verbal = row(list.examList, 0);
		assertEquals("GRE Verbal Mock Test 1", text(verbal, R.id.testname));
		assertEquals("5 Question", text(verbal, R.id.totalquestion));
		assertEquals("10 Minutes", text(verbal, R.id.totaltime));
		assertEquals("Text completion and sentence equivalence", text(verbal, R.id.explaination));
		// Row 0 has no price, so its recharge view is hidden. Row 1 shows a price of 10.
		assertEquals(View.GONE, verbal.findViewById(R.id.tvTestRechargeValue).getVisibility());
		assertEquals("10", text(row(list.examList, 1), R.id.tvTestRechargeValue));
		assertFalse(list.progressDialog.isShowing());
		assertEquals("2", ExamTabActivity.faqCountView.getText().toString());
		assertEquals("3", ExamTabActivity.notificationCountView.getText().toString());

		// Opening the FAQ tab marks the FAQs read. A second host for the same exam then hides the
		// FAQ badge, but still shows 2 unread articles.
		ExamFaq faq = (ExamFaq) openTab(host, 1);
		Await.until("the FAQs", () -> faq.faqList.getAdapter() != null);

		ExamTabActivity again = openExam("gre", "", "9", "", "Exam");
		loadedList(again);
		assertEquals(View.GONE, ExamTabActivity.faqCountView.getVisibility());
		assertEquals(View.VISIBLE, ExamTabActivity.articleCountView.getVisibility());
		assertEquals("2", ExamTabActivity.articleCountView.getText().toString());
	}

	@Test
	public void theInstituteExamListsItsTestsAndNewItemsFromTheBackend() {
		// An empty type with exam 99999 is an institute exam, whose tests and new-item counts come
		// from the backend.
		ExamTabActivity host = openExam("", "", "99999", "", "Exam");
		ExamList list = loadedList(host);
		assertEquals(2, list.examList.getAdapter().getCount());
		assertEquals("City College Weekly Test: Physics", text(row(list.examList, 0), R.id.testname));
		assertEquals("4 Question", text(row(list.examList, 1), R.id.totalquestion));
		assertEquals("2", ExamTabActivity.faqCountView.getText().toString());
		assertEquals(View.VISIBLE, ExamTabActivity.notificationCountView.getVisibility());
	}

	@Test
	public void offlineTheMockTestsSayNoNetworkAndOkClosesThem() {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the list shows the "No Network Connection" alert. Its OK button
		// closes the alert and also finishes the list screen.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity list = shown(openExam("gre", "", "9", "", "Exam"));

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Network Connection", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
		assertTrue(list.isFinishing());
	}

	@Test
	public void theFaqTabListsTheExamsFaqsAndOpensOneInContent() {
		ExamTabActivity host = openExam("gre", "", "9", "", "Exam");
		loadedList(host);
		ExamFaq faq = (ExamFaq) openTab(host, 1);
		Await.until("the FAQs", () -> faq.faqList.getAdapter() != null);

		assertEquals("GRE FAQs", faq.centerText.getText().toString());
		assertEquals(2, faq.faqList.getAdapter().getCount());
		assertEquals("How long are GRE scores valid?", text(row(faq.faqList, 1), R.id.itemcontent));
		assertEquals(View.GONE, ExamTabActivity.faqCountView.getVisibility());
		// The stored read date is 19 characters long, the length of a "yyyy-MM-dd HH:mm:ss"
		// timestamp.
		assertEquals(19, app.getSharedPreferences("user", 0).getString("gre_faq_read_date", "").length());

		// An FAQ row opens Content with the item's id and the tab's title.
		row(faq.faqList, 0).performClick();
		Intent open = nextStarted();
		assertEquals(Content.class.getName(), open.getComponent().getClassName());
		assertEquals("801", open.getStringExtra("id"));
		assertEquals("GRE FAQs", open.getStringExtra("info_title"));
	}

	@Test
	public void theArticlesTabOpensAPageInTheAppOrTheItemInContent() {
		ExamTabActivity host = openExam("gre", "", "9", "", "Exam");
		loadedList(host);
		ExamArticle articles = (ExamArticle) openTab(host, 2);
		Await.until("the articles", () -> articles.listView.getAdapter() != null);
		assertEquals("GRE Articles", articles.titleView.getText().toString());
		assertEquals(View.GONE, ExamTabActivity.articleCountView.getVisibility());

		// The first article carries a URL on the local backend and opens in WebArticle. The second
		// has no URL and opens in Content, tagged "ExamArticle".
		row(articles.listView, 0).performClick();
		Intent page = nextStarted();
		assertEquals(WebArticle.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").startsWith("http://127.0.0.1:"));
		row(articles.listView, 1).performClick();
		Intent item = nextStarted();
		assertEquals(Content.class.getName(), item.getComponent().getClassName());
		assertEquals("804", item.getStringExtra("id"));
		assertEquals("ExamArticle", item.getStringExtra("activity"));
	}

	@Test
	public void theNotificationsTabOpensANotificationInContent() {
		// Exam 17 is the bank exam with subcategory "po". Its notifications tab is titled "Bank PO
		// Notifications".
		ExamTabActivity host = openExam("bank", "po", "17", "", "Exam");
		loadedList(host);
		Examnotification notifications = (Examnotification) openTab(host, 3);
		Await.until("the notifications", () -> notifications.faqList.getAdapter() != null);
		assertEquals("Bank PO Notifications", notifications.centerText.getText().toString());
		assertEquals("Bank PO recruitment notice expected", text(row(notifications.faqList, 0), R.id.itemcontent));
		assertEquals(View.GONE, ExamTabActivity.notificationCountView.getVisibility());

		row(notifications.faqList, 0).performClick();
		Intent item = nextStarted();
		assertEquals("813", item.getStringExtra("id"));
		assertEquals("ExamNotification", item.getStringExtra("activity"));
	}

	@Test
	public void anExamWithoutItemsSaysNoRecordOnEachTabAPushOpens() {
		// Exam 3 (ntse) has no items. Each pass opens a new host on one tab through a "gcm" start
		// and waits for its norecord view.
		for (String tab : new String[] { "faq", "article", "notification" }) {
			Activity shown = shown(openExam("ntse", "", "3", tab, "gcm"));
			View noRecord = shown.findViewById(R.id.norecord);
			Await.until("no " + tab, () -> noRecord.getVisibility() == View.VISIBLE);
			// The read date for the tab is stored even when the tab listed nothing.
			assertFalse(app.getSharedPreferences("user", 0).getString("ntse_" + tab + "_read_date", "").isEmpty());
		}
	}

	/**
	 * Opens Content directly, with ExamFaq as the source screen.
	 */
	private Content openContent(String id, String title) {
		Intent intent = new Intent(app, Content.class).putExtra("id", id).putExtra("info_title", title)
				.putExtra("activity", "ExamFaq");
		return Robolectric.buildActivity(Content.class, intent).setup().get();
	}

	@Test
	public void contentShowsTheItemTheServerHoldsAndOfflineSaysSo() {
		Content faq = openContent("801", "GRE FAQs");
		// Content shows the item as text in a TextView whose id is webView. A non-empty text means
		// the load has finished.
		TextView body = (TextView) faq.findViewById(R.id.webView);
		Await.until("the FAQ", () -> body.getText().length() > 0);
		assertTrue(body.getText().toString().startsWith("Yes. You can take the GRE General Test once every 21 days"));
		assertEquals("GRE FAQs", ((TextView) faq.findViewById(R.id.text)).getText().toString());
		Content notice = openContent("813", "Bank PO Notifications");
		TextView noticeBody = (TextView) notice.findViewById(R.id.webView);
		Await.until("the notice", () -> noticeBody.getText().length() > 0);
		assertTrue(noticeBody.getText().toString().startsWith("The yearly recruitment notice"));

		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// Offline, Content loads nothing and shows the same "No Network Connection" alert as the
		// list.
		openContent("802", "GRE FAQs");
		assertEquals("No Network Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void anInlinePictureInAnItemIsDecodedAtItsOwnSize() {
		ExamTabActivity host = openExam("gre", "", "9", "", "Exam");
		loadedList(host);
		Examnotification notifications = (Examnotification) openTab(host, 3);
		Await.until("the notifications", () -> notifications.faqList.getAdapter() != null);
		// Row 2 of the GRE notifications is an item with one inline picture. Image responses come
		// back as byte streams through the content handler that TestMyApplication installs.
		row(notifications.faqList, 2).performClick();
		Content sample = Robolectric.buildActivity(Content.class, nextStarted()).setup().get();

		TextView body = (TextView) sample.findViewById(R.id.webView);
		Await.until("the sample", () -> body.getText().length() > 0);
		assertTrue(body.getText().toString().startsWith("Your score report lists each section"));
		ImageSpan[] pictures = ((Spanned) body.getText()).getSpans(0, body.getText().length(), ImageSpan.class);
		assertEquals(1, pictures.length);
		// The drawable's bounds must match the picture's own 32 × 32 size, not a scaled one.
		assertEquals(32, pictures[0].getDrawable().getBounds().width());
		assertEquals(32, pictures[0].getDrawable().getBounds().height());
	}
}
