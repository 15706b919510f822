/*
 * Drives the signed-in shell, LeftAndRightActivity, under Robolectric to check which section each
 * position opens, Back, the push-message dialog, the left menu, the admin-only publish button and
 * the header buttons. Each test builds its shell through shell(), which stores the user in the
 * "user" preferences before the activity is created and then runs the main looper so fragment
 * transactions have committed. section() then reads the fragment nested in the content frame's
 * child manager. Tests whose sections start loads end with settle() so those loads finish inside
 * the same test.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.nortazo.edublog.CreateEduPost;
import com.nortazo.edublog.EduPostListForPublish;
import com.nortazo.edublog.ListCommunity;
import com.nortazo.edublog.MyCommunity;
import com.nortazo.tab.CareerOption;
import com.nortazo.tab.MyInstituteNotificationTabHost;
import com.nortazo.util.ParseHelper;
import com.parse.ParseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shell shows a section by position, Back, the left menu and the header buttons. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

	/**
	 * The preferences are committed before buildActivity on purpose: setup() runs onCreate, which
	 * reads them, and the left menu later shows these names as "Asha Verma". commit() writes
	 * synchronously, so the values are there when the activity starts.
	 */
	static LeftAndRightActivity shell(String userId, Intent intent) {
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("user_id", userId).putString("user_first_name", "Asha")
				.putString("user_last_name", "Verma").commit();
		LeftAndRightActivity shell = Robolectric.buildActivity(LeftAndRightActivity.class, intent).setup().get();
		// Runs work posted to the main looper, such as fragment commits, so the section is in
		// place when shell() returns.
		shadowOf(Looper.getMainLooper()).idle();
		return shell;
	}

	/**
	 * Lets the sections' loads (Parse, backend) come back before the test ends: a late one would
	 * lay out its list while the next test's application is being set up.
	 */
	static void settle() {
		// The deadline is fixed once, before the wait, so the condition compares each time against
		// the same point one second after the call.
		long end = System.currentTimeMillis() + 1000;
		Await.until("the sections' loads", () -> System.currentTimeMillis() > end);
	}

	/**
	 * The section sits two levels down: the fragment in content_frame holds a child manager, and
	 * that manager's fragment in container_framelayout is the section. If content_frame holds no
	 * fragment, this throws a NullPointerException.
	 */
	static Fragment section(LeftAndRightActivity shell) {
		return shell.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager()
				.findFragmentById(R.id.container_framelayout);
	}

	@Test
	public void eachPositionOpensItsSection() {
		// Each row pairs a "position" extra with the section class it must open. Positions 0 and 7
		// both expect Home.
		Object[][] map = { { 0, Home.class }, { 1, Exam.class }, { 2, ForgienduTabHost.class }, { 3, Quiz.class },
				{ 4, Knowledge.class }, { 5, CareerOption.class }, { 6, MyInstituteNotificationTabHost.class },
				{ 7, Home.class }, { 8, LearnEnglish.class }, { 9, MyCommunity.class } };
		for (Object[] row : map) {
			// A new shell is built for each row, so no earlier position's back stack carries over.
			LeftAndRightActivity shell = shell("101", new Intent().putExtra("position", (Integer) row[0]));
			assertEquals("position " + row[0], row[1], section(shell).getClass());
			// Only the CareerOption section is also checked for the "type" argument it was given.
			if (row[1] == CareerOption.class) {
				assertEquals("career_options", section(shell).getArguments().getString("type"));
			}
		}
		settle();
	}

	@Test
	public void backPopsTheOpenedSectionThenExitsOnASecondPress() {
		LeftAndRightActivity shell = shell("101", new Intent().putExtra("position", 0));
		// Opening Exam from Home puts it on top, so the first Back below has a section to pop.
		shell.findViewById(R.id.examsBtn).performClick();
		assertTrue(section(shell) instanceof Exam);

		shell.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(section(shell) instanceof Home);
		// A Back that pops a section shows no toast. Only a Back at the first section starts the
		// exit sequence.
		assertNull(ShadowToast.getTextOfLatestToast());

		// At Home the first Back only warns with a toast and leaves the activity running. The next
		// Back finishes it and starts an intent with the HOME category.
		shell.onBackPressed();
		assertEquals("Press once again to Exit", ShadowToast.getTextOfLatestToast());
		assertFalse(shell.isFinishing());
		shell.onBackPressed();
		assertTrue(shell.isFinishing());
		assertTrue(shadowOf(shell).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		settle();
	}

	@Test
	public void aPushMessageShowsInADialogThatOkCloses() {
		// The "gcm" activity extra, with a title and a message, makes the shell open a dialog
		// during creation. The title and message are shown in that dialog's txtTitle and tvMessage
		// views.
		shell("101", new Intent().putExtra("position", 0).putExtra("activity", "gcm")
				.putExtra("msgTitle", "New test").putExtra("message", "GRE mock test 2 is live"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("New test", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals("GRE mock test 2 is live", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
		dialog.findViewById(R.id.btnOk).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void theLeftMenuShowsTheUserAndOpensTheSections() {
		LeftAndRightActivity shell = shell("101", new Intent().putExtra("position", 0));
		assertEquals("Asha Verma", ((TextView) shell.findViewById(R.id.username)).getText().toString());
		// The menu entries are not on screen until the menu is opened with headerLeftImg.
		assertFalse(shell.findViewById(R.id.quiz).isShown());

		Object[][] entries = { { R.id.quiz, Quiz.class }, { R.id.exam, Exam.class },
				{ R.id.knowledge, Knowledge.class }, { R.id.learn_english, LearnEnglish.class },
				{ R.id.ivMyEduPost, MyCommunity.class }, { R.id.careeroption, CareerOption.class } };
		for (Object[] entry : entries) {
			// The menu is reopened on every pass because choosing an entry closes it again, as the
			// quiz-visibility check below confirms.
			shell.findViewById(R.id.headerLeftImg).performClick();
			assertTrue(shell.findViewById((Integer) entry[0]).isShown());
			shell.findViewById((Integer) entry[0]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(entry[1], section(shell).getClass());
			assertFalse(shell.findViewById(R.id.quiz).isShown());
			// After any menu entry, the header's home button stays visible.
			assertEquals(View.VISIBLE, shell.findViewById(R.id.home).getVisibility());
		}

		shell.findViewById(R.id.username).performClick();
		Intent profile = shadowOf(shell).getNextStartedActivity();
		assertEquals(ViewNEditProfile.class.getName(), profile.getComponent().getClassName());
		assertEquals("LeftMenu", profile.getStringExtra("activity"));
		settle();
	}

	@Test
	public void onlyTheAppAdminGetsThePublishEntry() {
		// The publish entry depends on the "appAdmin" list in the Parse config, so the config is
		// fetched and awaited first. The test expects user 102 to be in that list and user 101
		// not.
		ParseHelper.fetchParseConfig();
		Await.until("the app's config", () -> ParseConfig.getCurrentConfig().getList("appAdmin") != null);

		LeftAndRightActivity member = shell("101", new Intent().putExtra("position", 0));
		assertEquals(View.GONE, member.findViewById(R.id.ibPublishPost).getVisibility());

		LeftAndRightActivity admin = shell("102", new Intent().putExtra("position", 0));
		assertEquals(View.VISIBLE, admin.findViewById(R.id.ibPublishPost).getVisibility());
		admin.findViewById(R.id.ibPublishPost).performClick();
		assertEquals(EduPostListForPublish.class.getName(),
				shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theHeaderButtonsOpenHomeTheWalletGroupSearchAndANewPost() {
		// Position 1 opens Exam, where the wallet button is hidden. The test clicks it only after
		// going back to Home.
		LeftAndRightActivity shell = shell("101", new Intent().putExtra("position", 1));
		assertEquals(View.GONE, shell.findViewById(R.id.ibRupees).getVisibility());
		shell.findViewById(R.id.home).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(section(shell) instanceof Home);

		shell.findViewById(R.id.ibRupees).performClick();
		assertEquals(UserWallet.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());

		// The myschoolBtn section shows the search button in the header. Search opens
		// ListCommunity, tagged with this activity's name.
		shell.findViewById(R.id.myschoolBtn).performClick();
		assertEquals(View.VISIBLE, shell.findViewById(R.id.ibSearch).getVisibility());
		shell.findViewById(R.id.ibSearch).performClick();
		Intent search = shadowOf(shell).getNextStartedActivity();
		assertEquals(ListCommunity.class.getName(), search.getComponent().getClassName());
		assertEquals("LeftAndRightActivity", search.getStringExtra("activity"));

		shell.findViewById(R.id.ibCreatePost).performClick();
		Intent create = shadowOf(shell).getNextStartedActivity();
		assertEquals(CreateEduPost.class.getName(), create.getComponent().getClassName());
		// A "post_id" of "0" is what the shell passes for a new post.
		assertEquals("0", create.getStringExtra("post_id"));
		assertEquals("LeftAndRightActivity", create.getStringExtra("activity"));
		settle();
	}
}
