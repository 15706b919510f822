/*
 * Robolectric tests for the Knowledge Zone, its current affairs and GK tab screens, the item
 * viewer, the English learning lists, career options and web articles. Most tests sign in through
 * the Steps helpers, open a home tile, then build each started activity from the intent the
 * previous screen recorded. Lists come from the backend asynchronously, so every check on their
 * rows first waits with Await.until. The screens share state through the "user" preferences,
 * static fields on Knowledge_zonetab and LeftAndRightActivity, and the item list held by AppState.
 */
package com.nortazo.radiant;

import static com.nortazo.radiant.Steps.daysAgo;
import static com.nortazo.radiant.Steps.openFromHome;
import static com.nortazo.radiant.Steps.row;
import static com.nortazo.radiant.Steps.scrollToEnd;
import static com.nortazo.radiant.Steps.section;
import static com.nortazo.radiant.Steps.signIn;
import static com.nortazo.radiant.Steps.started;
import static com.nortazo.radiant.Steps.tabScreen;
import static com.nortazo.radiant.Steps.text;
import static com.nortazo.radiant.Steps.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortazo.classes.AppState;
import com.nortazo.tab.EngVocab;
import com.nortazo.tab.WebArticle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The Knowledge Zone, its current affairs and GK tabs, English learning and career lists. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

	/**
	 * The same "user" preferences file the app reads and writes; tests seed last-opened stamps
	 * here and check the keys the screens leave behind.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("user", Context.MODE_PRIVATE);
	/**
	 * The signed-in home activity. started(shell, ...) reads the intents it launched, so this must
	 * be set before any tile click is inspected.
	 */
	private LeftAndRightActivity shell;

	/** Knowledge Zone → a tile → its Hindi/English tab screen. */
	private ActivityController<Knowledge_zonetab> openZone(int tile) {
		shell = signIn();
		// Under Robolectric the click only records an intent and starts nothing.
		openFromHome(shell, R.id.knowzoneBtn).getView().findViewById(tile).performClick();
		// The tab screen is built from that recorded intent so its type and count extras reach it
		// unchanged.
		return Robolectric.buildActivity(Knowledge_zonetab.class, started(shell, Knowledge_zonetab.class)).setup();
	}

	@Test
	public void theKnowledgeZoneCountsWhatIsNewSinceEachTileWasOpenedAndPassesTheCountsToItsTabs() {
		// Backdated last-opened stamps for two tiles; the badge numbers asserted below depend on
		// these stamps and on the items the backend serves.
		prefs.edit().putString("know_eng", daysAgo(4.5)).putString("vocab", daysAgo(4)).commit();
		Fragment knowledge = openFromHome(shell = signIn(), R.id.knowzoneBtn);
		View zone = knowledge.getView();
		assertEquals("Knowledge Zone", LeftAndRightActivity.centerText.getText().toString());
		// Opening the zone records a "knowledge" key of its own.
		assertTrue(prefs.contains("knowledge"));

		// The badges fill in only after the counts arrive, so the test waits for one to become
		// visible before reading any of them.
		Await.until("the badges", () -> text(zone, R.id.currentcount).getVisibility() == View.VISIBLE);
		assertEquals("5", text(zone, R.id.currentcount).getText().toString());
		assertEquals("46", text(zone, R.id.gkcount).getText().toString());
		assertEquals("5", text(zone, R.id.englishcount).getText().toString());
		assertEquals("2", text(zone, R.id.vocabcount).getText().toString());

		// Opening a tile hides its badge and overwrites its stamp, so the next visit counts from
		// now.
		zone.findViewById(R.id.current_affair).performClick();
		assertEquals(View.GONE, text(zone, R.id.currentcount).getVisibility());
		assertNotEquals(daysAgo(4.5), prefs.getString("know_eng", null));
		Intent tabs = started(shell, Knowledge_zonetab.class);
		assertEquals("CA_ENG", tabs.getStringExtra("type"));
		// The tile's count reaches the tabs as one "first,second" string.
		assertEquals("2,3", tabs.getStringExtra("count"));

		Robolectric.buildActivity(Knowledge_zonetab.class, tabs).setup();
		// The string is split on the comma: "2,3" gives 2 on the first tab and 3 on the second.
		assertEquals("2", Knowledge_zonetab.firstTabBadge.getText().toString());
		assertEquals("3", Knowledge_zonetab.secondTabBadge.getText().toString());
		// A CA_ENG type selects tab index 1, the English tab.
		assertEquals(1, Knowledge_zonetab.tabHost.getCurrentTab());
		// Each badge is hidden once its tab has loaded its list.
		Await.until("both tabs loaded", () -> Knowledge_zonetab.firstTabBadge.getVisibility() == View.GONE
				&& Knowledge_zonetab.secondTabBadge.getVisibility() == View.GONE);
	}

	@Test
	public void hindiGkPagesOnWithoutRepeatingRowsAfterAnItemWasRead() {
		ActivityController<Knowledge_zonetab> zone = openZone(R.id.general_knowledge);
		// Tab 0 is the Hindi list; tabScreen finds each tab's activity by its tag, "1" for Hindi
		// and "2" for English.
		Knowledge_zonetab.tabHost.getTabWidget().getChildTabViewAt(0).performClick();
		Activity hindi = tabScreen(zone.get(), "1");
		ListView list = (ListView) hindi.findViewById(R.id.faqlist);
		// A page holds 20 rows.
		Await.until("the first page", () -> list.getCount() == 20);
		assertEquals("General Knowledge", text(hindi, R.id.center_text2).getText().toString());
		assertEquals("सौरमंडल का सबसे बड़ा ग्रह", title(list, 0));

		row(list, 1).performClick();
		Intent read = started(hindi, CurrentAffairView.class);
		assertEquals("GK_HIN", read.getStringExtra("category"));
		// The limit extra tells the viewer how many items are loaded so far.
		assertEquals(20, read.getIntExtra("limit", 0));
		Robolectric.buildActivity(CurrentAffairView.class, read).setup().get().onBackPressed();
		// Pausing and resuming after reading an item must not reload the first page and append it
		// again; the counts below would grow if it did.
		zone.pause().resume();

		scrollToEnd(list);
		Await.until("the second page", () -> list.getCount() > 20);
		// 20 rows from the first page plus 2 from the second; no row is repeated.
		assertEquals(22, list.getCount());
		assertEquals("भारत का राष्ट्रीय पशु कब घोषित हुआ", title(list, 21));
		scrollToEnd(list);
		// At the end of the data a footer view is added, and ListView.getCount includes it, so 22
		// rows become 23.
		Await.until("the end of the list", () -> list.getFooterViewsCount() == 1);
		assertEquals(23, list.getCount());
	}

	@Test
	public void englishGkPagesOnWithoutRepeatingRowsAfterAnItemWasRead() {
		ActivityController<Knowledge_zonetab> zone = openZone(R.id.general_knowledge);
		Activity english = tabScreen(zone.get(), "2");
		ListView list = (ListView) english.findViewById(R.id.faqlist);
		Await.until("the first page", () -> list.getCount() == 20);
		assertEquals("The largest planet in the Solar System", title(list, 0));

		row(list, 3).performClick();
		Intent read = started(english, CurrentAffairView.class);
		assertEquals("GK_ENG", read.getStringExtra("category"));
		assertEquals(3, read.getIntExtra("position", -1));
		Robolectric.buildActivity(CurrentAffairView.class, read).setup().get().onBackPressed();
		// An item whose text is only "<br>" must show an empty body.
		CurrentAffairView blank = Robolectric.buildActivity(CurrentAffairView.class, new Intent(read).putExtra("url", "<br>"))
				.setup().get();
		assertEquals("", text(blank.getWindow().getDecorView(), R.id.webView).getText().toString());
		zone.pause().resume();

		scrollToEnd(list);
		Await.until("the second page", () -> list.getCount() > 20);
		// 20 rows plus 4 from the second page.
		assertEquals(24, list.getCount());
		assertEquals("The closest star to the Earth", title(list, 23));
		scrollToEnd(list);
		Await.until("the end of the list", () -> list.getFooterViewsCount() == 1);
		// 24 rows plus the end-of-list footer.
		assertEquals(25, list.getCount());
	}

	@Test
	public void anItemStepsToItsNeighboursAndLoadsTheNextPageAtTheLastOne() {
		ActivityController<Knowledge_zonetab> zone = openZone(R.id.general_knowledge);
		Activity english = tabScreen(zone.get(), "2");
		ListView list = (ListView) english.findViewById(R.id.faqlist);
		Await.until("the first page", () -> list.getCount() == 20);
		// Row 18 is the 19th item.
		row(list, 18).performClick();
		CurrentAffairView view = Robolectric.buildActivity(CurrentAffairView.class, started(english, CurrentAffairView.class))
				.setup().get();
		TextView body = (TextView) view.findViewById(R.id.webView);
		TextView info = (TextView) view.findViewById(R.id.tvPositionInfo);
		assertEquals("A seismograph records the shaking of the ground.", body.getText().toString());
		// The position shown is 1-based against the loaded total: index 18 of 20 gives "19 of 20".
		assertEquals("19 of 20", info.getText().toString());
		assertEquals("General Knowledge", text(view, R.id.text).getText().toString());

		// Stepping onto the last loaded item makes the viewer fetch the next page into the shared
		// AppState list, which grows from 20 to 24.
		view.findViewById(R.id.next).performClick();
		assertEquals("Neil Armstrong stepped onto the Moon in July 1969.", body.getText().toString());
		Await.until("the next page", () -> AppState.getEvents().size() == 24);
		view.findViewById(R.id.next).performClick();
		assertEquals("The skin makes vitamin D when it is in sunlight.", body.getText().toString());
		view.findViewById(R.id.previous).performClick();
		assertEquals("Neil Armstrong stepped onto the Moon in July 1969.", body.getText().toString());
		// next, next, previous leaves item 20, now counted against 24 loaded.
		assertEquals("20 of 24", info.getText().toString());

		// Four more steps from item 20 reach item 24, the last one.
		for (int i = 0; i < 4; i++)
			view.findViewById(R.id.next).performClick();
		assertEquals("The Sun is the closest star; after it comes Proxima Centauri.", body.getText().toString());
		// enabled goes false once the viewer finds there is no further page.
		Await.until("the end of the items", () -> !view.enabled);
		view.findViewById(R.id.next).performClick();
		// At the end the next button is hidden and the body stays on the last item.
		assertEquals(View.GONE, view.findViewById(R.id.next).getVisibility());
		assertEquals("The Sun is the closest star; after it comes Proxima Centauri.", body.getText().toString());

		view.findViewById(R.id.btn_back_photo).performClick();
		assertTrue(view.isFinishing());
		// Closing finishes with result code 334 and hands back a limit of 40 in the result intent.
		assertEquals(334, shadowOf(view).getResultCode());
		assertEquals(40, shadowOf(view).getResultIntent().getIntExtra("limit", 0));
	}

	@Test
	public void aCurrentAffairsItemShowsItsIconAndCountsTheItemsLoaded() {
		ActivityController<Knowledge_zonetab> zone = openZone(R.id.current_affair);
		Activity english = tabScreen(zone.get(), "2");
		ListView list = (ListView) english.findViewById(R.id.faqlist);
		// Both conditions are needed: the adapter must exist and the shared list must hold more
		// than two items before the row count is taken.
		Await.until("the items", () -> list.getAdapter() != null && AppState.getEvents().size() > 2);
		// The total comes from the same AppState list the viewer counts against, so "1 of N" uses
		// the same N.
		int loaded = AppState.getEvents().size();
		row(list, 0).performClick();
		CurrentAffairView view = Robolectric.buildActivity(CurrentAffairView.class, started(english, CurrentAffairView.class))
				.setup().get();
		TextView info = (TextView) view.findViewById(R.id.tvPositionInfo);
		assertEquals("1 of " + loaded, info.getText().toString());
		// Robolectric records which resource a drawable was created from, so the icon is compared
		// by its resource id.
		assertEquals(R.drawable.current_affairs_icon, shadowOf(view.centerIcon.getDrawable()).getCreatedFromResId());
		view.findViewById(R.id.next).performClick();
		assertEquals("2 of " + loaded, info.getText().toString());
		view.findViewById(R.id.previous).performClick();
		assertEquals("1 of " + loaded, info.getText().toString());
	}

	@Test
	public void vocabularyFromAPushListsWordsOpensOneAndGoesBackHome() {
		// An intent built like a push, with class "gcm"; that origin is what sends back to home in
		// the end.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), EngVocab.class).putExtra("type", "VOCAB")
				.putExtra("class", "gcm");
		EngVocab vocab = Robolectric.buildActivity(EngVocab.class, push).setup().get();
		// A progress dialog covers the load.
		assertEquals("Loading Vocab...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		ListView list = (ListView) vocab.findViewById(R.id.faqlist);
		Await.until("the words", () -> list.getCount() == 5);
		assertEquals("Vocabulary", text(vocab, R.id.center_text2).getText().toString());
		assertEquals("Meticulous", title(list, 0));
		assertEquals("Diligent", title(list, 4));

		// Scrolling to the end with no further page adds the footer.
		scrollToEnd(list);
		Await.until("the end of the list", () -> list.getFooterViewsCount() == 1);
		row(list, 1).performClick();
		Intent description = started(vocab, Desciption.class);
		assertEquals("Vocabulary", description.getStringExtra("info_title"));
		// For vocabulary the url extra carries the item's text itself, not an address.
		assertTrue(description.getStringExtra("url").contains("honest and direct"));

		vocab.findViewById(R.id.header2back).performClick();
		assertTrue(vocab.isFinishing());
		// Back from a push-opened screen starts home at position 0 besides finishing.
		assertEquals(0, started(vocab, LeftAndRightActivity.class).getIntExtra("position", -1));
	}

	@Test
	public void learnEnglishOpensTheListOfEachLevel() {
		Fragment learn = openFromHome(shell = signIn(), R.id.learnEngBtn);
		assertEquals("Learn English", LeftAndRightActivity.centerText.getText().toString());
		learn.getView().findViewById(R.id.llIntermediateEng).performClick();
		Intent level = started(shell, ContentList.class);
		// Each level passes its own category, and "LearnEnglish" tells ContentList where it was
		// opened from.
		assertEquals("intermediate_eng", level.getStringExtra("category"));
		assertEquals("LearnEnglish", level.getStringExtra("activity"));
		learn.getView().findViewById(R.id.llOthers).performClick();
		assertEquals("others", started(shell, ContentList.class).getStringExtra("category"));
	}

	@Test
	public void aLearningListPagesToItsEndAndOpensTextsAndPages() {
		openFromHome(shell = signIn(), R.id.learnEngBtn).getView().findViewById(R.id.llBasicEng).performClick();
		ContentList screen = Robolectric.buildActivity(ContentList.class, started(shell, ContentList.class)).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.faqlist);
		Await.until("the list", () -> list.getCount() == 4);
		assertEquals("Basic English", text(screen, R.id.center_text2).getText().toString());
		assertEquals("The three simple tenses", title(list, 0));
		assertEquals("The English alphabet and sounds", title(list, 3));
		scrollToEnd(list);
		Await.until("the end of the list", () -> list.getFooterViewsCount() == 1);
		// 4 rows plus the end-of-list footer.
		assertEquals(5, list.getCount());

		// Row 1 is a text item and opens Content with its id.
		row(list, 1).performClick();
		Intent item = started(screen, Content.class);
		assertEquals("3003", item.getStringExtra("id"));
		assertEquals("ContentList", item.getStringExtra("activity"));
		Content content = Robolectric.buildActivity(Content.class, item).setup().get();
		TextView body = (TextView) content.findViewById(R.id.webView);
		Await.until("the text", () -> body.getText().length() > 0);
		// Content fetches the text by that id, so the test waits for it.
		assertTrue(body.getText().toString().startsWith("A simple sentence has a subject and a verb"));

		// Row 0 carries a page address and opens WebArticle instead.
		row(list, 0).performClick();
		assertTrue(started(screen, WebArticle.class).getStringExtra("url").endsWith("/mobile/learn/tenses.html"));
		// Back from the list finishes it without starting another screen.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void englishTipsOpenInTheDescriptionScreen() {
		Intent push = new Intent(RuntimeEnvironment.getApplication(), EngVocab.class).putExtra("type", "english_tips")
				.putExtra("class", "gcm");
		EngVocab tips = Robolectric.buildActivity(EngVocab.class, push).setup().get();
		ListView list = (ListView) tips.findViewById(R.id.faqlist);
		Await.until("the tips", () -> list.getCount() == 5);
		row(list, 2).performClick();
		Intent read = started(tips, Desciption.class);
		Desciption description = Robolectric.buildActivity(Desciption.class, read).setup().get();
		View page = description.getWindow().getDecorView();
		// The description screen shows the list's title and the tip text passed in the url extra.
		assertEquals("English Tips", text(page, R.id.text).getText().toString());
		assertEquals("Since names a starting point, for a length of time: since Monday, for three days.",
				text(page, R.id.webView).getText().toString());
		assertEquals(View.VISIBLE, page.findViewById(R.id.centericon).getVisibility());
		page.findViewById(R.id.btn_back_photo).performClick();
		assertTrue(description.isFinishing());
		// A "<br>"-only text must give an empty body here too.
		Desciption blank = Robolectric.buildActivity(Desciption.class, new Intent(read).putExtra("url", "<br>")).setup().get();
		assertEquals("", text(blank.getWindow().getDecorView(), R.id.webView).getText().toString());
	}

	@Test
	public void careerOptionsFromHomeOpenTextsAndPagesFromTheMenuAlwaysTexts() {
		Fragment careers = openFromHome(shell = signIn(), R.id.caroptBtn);
		assertEquals("Career Options", LeftAndRightActivity.centerText.getText().toString());
		// Opening career options from home records a "Career_option" key.
		assertTrue(prefs.contains("Career_option"));
		ListView list = (ListView) careers.getView().findViewById(R.id.faqlist);
		Await.until("the careers", () -> list.getAdapter() != null && list.getCount() == 3);
		assertEquals("Chartered Accountant", title(list, 0));
		// The loading dialog is dismissed once the list is filled.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		row(list, 1).performClick();
		Intent item = started(shell, Content.class);
		assertEquals("842", item.getStringExtra("id"));
		assertEquals("ContentListFragment", item.getStringExtra("activity"));
		row(list, 2).performClick();
		// Row 2 from home is a page whose address points at the local test backend.
		assertTrue(started(shell, WebArticle.class).getStringExtra("url").startsWith("http://127.0.0.1:"));

		// Opening the same section from the side menu builds its own fragment, found with
		// section(shell).
		shell.findViewById(R.id.careeroption).performClick();
		Fragment menuCareers = section(shell);
		ListView menuList = (ListView) menuCareers.getView().findViewById(R.id.faqlist);
		Await.until("the careers", () -> menuList.getAdapter() != null && menuList.getCount() == 3);
		row(menuList, 2).performClick();
		// From the menu row 2 opens Content with an id, where from home it opened a web page.
		assertEquals("843", started(shell, Content.class).getStringExtra("id"));
	}

	@Test
	public void aWebArticleLoadsItsPageKeepsLinksInsideAndCloses() {
		// The backend base address comes from the nortazo.api.url system property.
		String page = System.getProperty("nortazo.api.url") + "/learn/tenses.html";
		Intent open = new Intent(RuntimeEnvironment.getApplication(), WebArticle.class).putExtra("url", page)
				.putExtra("info_title", "Basic English");
		WebArticle article = Robolectric.buildActivity(WebArticle.class, open).setup().get();
		WebView web = (WebView) article.findViewById(R.id.webViewOmr);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		assertEquals("Basic English", text(article, R.id.tvTitleText).getText().toString());
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Please Wait ...", shadowOf(wait).getMessage());
		// WebView loads nothing under Robolectric, so the page-finished callback is called
		// directly; it must dismiss the wait dialog.
		shadowOf(web).getWebViewClient().onPageFinished(web, page);
		assertFalse(wait.isShowing());
		String link = System.getProperty("nortazo.api.url") + "/learn/phrasal-verbs.html";
		// A link followed inside the page is loaded in the same WebView rather than handed to
		// another app.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		article.findViewById(R.id.btn_back_photo).performClick();
		assertTrue(article.isFinishing());
		assertNull(shadowOf(article).getNextStartedActivity());
	}

	@Test
	public void aPushOpensTheEnglishTabWithoutBadgesAndBackLeadsHome() {
		Intent push = new Intent(RuntimeEnvironment.getApplication(), Knowledge_zonetab.class).putExtra("type", "CA_ENG")
				.putExtra("count", "").putExtra("src", "gcm");
		Knowledge_zonetab zone = Robolectric.buildActivity(Knowledge_zonetab.class, push).setup().get();
		assertEquals(View.GONE, Knowledge_zonetab.firstTabBadge.getVisibility());
		assertEquals(View.GONE, Knowledge_zonetab.secondTabBadge.getVisibility());
		Activity english = tabScreen(zone, "2");
		ListView list = (ListView) english.findViewById(R.id.faqlist);
		Await.until("the current affairs", () -> list.getCount() == 6);
		assertEquals("Current Affairs", text(english, R.id.center_text2).getText().toString());
		english.findViewById(R.id.header2back).performClick();
		assertTrue(english.isFinishing());
		// Back from the tab list, opened by a push, starts home at position 0.
		assertEquals(0, started(english, LeftAndRightActivity.class).getIntExtra("position", -1));
	}

	@Test
	public void offlineTheListsSayNoNetworkConnectionAndOkClosesTheAlert() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screens treat the device as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		Knowledge_zonetab zone = Robolectric.buildActivity(Knowledge_zonetab.class,
				new Intent().putExtra("type", "GK_ENG").putExtra("count", "1,2").putExtra("src", "Knowledge")).setup().get();
		assertOfflineAlert();
		// Offline, the tab's list stays empty.
		assertEquals(0, ((ListView) tabScreen(zone, "2").findViewById(R.id.faqlist)).getCount());
		Robolectric.buildActivity(ContentList.class, new Intent().putExtra("category", "VOCAB").putExtra("activity", "Knowledge"))
				.setup();
		assertOfflineAlert();
		Robolectric.buildActivity(EngVocab.class, new Intent().putExtra("type", "VOCAB").putExtra("class", "gcm")).setup();
		assertOfflineAlert();
	}

	/**
	 * Each screen's offline alert must carry the "No Network Connection" message and close on OK;
	 * the looper is idled so the dismissal runs before isShowing is checked.
	 */
	private static void assertOfflineAlert() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Network Connection", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
	}
}
