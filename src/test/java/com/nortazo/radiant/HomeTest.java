/*
 * Tests the home dashboard inside LeftAndRightActivity: badge counts compared with the backend's
 * own count response, the reward value, the institute logo, badges cleared after a visit, the
 * update and inactive-user checks, the offline alert and every tile. freshUser registers a new
 * user through UserFunctions, so counts start from nothing seen and do not depend on other tests.
 * home() opens the shell at position 0 through ShellTest.shell with the stored user id. Tests wait
 * for a badge with Await before acting, because badges load in the background, and several end
 * with ShellTest.settle.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortazo.api.ApiUrl;
import com.nortazo.edublog.MyCommunity;
import com.nortazo.network.UserFunctions;
import com.nortazo.tab.ContentListFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home dashboard (update check, badges, reward, logo) and its tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("user", Context.MODE_PRIVATE);

	/** A user of this test alone, signed up on the backend; nothing seen yet. */
	private static String freshUser() throws Exception {
		// The nanoTime in the email gives each call a separate registration.
		String email = "home" + System.nanoTime() + "@example.com";
		// The user id is read from the JSON reply; getString throws if the reply has no user_id.
		return new UserFunctions().registerUser(ApiUrl.REGISTER_USER.getUrl(), "Neha", email, null,
				"Rao", null, null, null, "fb_mob", "", "1", "1", email).getString("user_id");
	}

	private LeftAndRightActivity home() {
		// user_id is read on each call, so tests store it first; if it is missing, an empty string
		// is passed.
		return ShellTest.shell(prefs.getString("user_id", ""), new Intent().putExtra("position", 0));
	}

	private static TextView text(LeftAndRightActivity shell, int id) {
		return (TextView) shell.findViewById(id);
	}

	@Test
	public void theDashboardShowsTheUsersBadgesRewardAndInstituteLogo() throws Exception {
		String user = freshUser();
		// two of three aptitude answers right: 2 + 2 earned
		new UserFunctions().submitAnswers(ApiUrl.INSERTRESULT_URL.getUrl(), "73101#2|73102#3|73103#1", user, "731", "");
		prefs.edit().putString("user_id", user).commit();
		// The logo address sits in the "institute" preferences, and the last wait checks that the
		// ImageView got a drawable from it.
		RuntimeEnvironment.getApplication().getSharedPreferences("institute", Context.MODE_PRIVATE).edit()
				.putString("inst_logo", ApiUrl.BASEURL.getUrl() + "/upload/inst/1.png").commit();

		LeftAndRightActivity shell = home();
		// The quiz badge showing marks that the badges have loaded.
		Await.until("the badges", () -> text(shell, R.id.quizcount).isShown());
		// nothing seen yet: every item of the seed is new
		JSONObject counts = new UserFunctions().getAllCount(ApiUrl.HOME_COUNT.getUrl(), user, null, null, null, null,
				null, null, null).getJSONArray("countData").getJSONObject(0);
		// Each pair maps a key in countData to a view id name; getIdentifier resolves the name at
		// run time and returns 0 for an unknown name, which would make the view null.
		String[][] badges = { { "quiz_count", "quizcount" }, { "exam_count", "examcount" },
				{ "career_option_count", "corporatecount" }, { "foreign_education_count", "forcount" },
				{ "myschool_count", "myschoolcount" }, { "knowledgezone_count", "knowledgecount" } };
		for (String[] badge : badges) {
			TextView view = text(shell, shell.getResources().getIdentifier(badge[1], "id", shell.getPackageName()));
			assertTrue(badge[1], view.isShown());
			// The message argument names the badge that failed.
			assertEquals(badge[1], counts.getString(badge[0]), view.getText().toString());
		}
		assertEquals("4", text(shell, R.id.quizRupee).getText().toString());
		assertTrue(shell.findViewById(R.id.llRewardValue).isShown());
		// The home button is hidden on the dashboard; the tiles test expects it to be visible
		// inside sections.
		assertEquals(View.INVISIBLE, shell.findViewById(R.id.home).getVisibility());
		Await.until("the institute logo", () -> ((ImageView) shell.findViewById(R.id.logo)).getDrawable() != null);
	}

	@Test
	public void aSectionSeenSinceTheLastVisitLosesItsBadge() throws Exception {
		prefs.edit().putString("user_id", freshUser()).commit();
		LeftAndRightActivity shell = home();
		Await.until("the badges", () -> text(shell, R.id.quizcount).isShown());

		// Visiting Quiz and coming back refreshes the badges. The wait is on examcount because
		// quizcount is expected to be hidden.
		shell.findViewById(R.id.quizBtn).performClick();
		assertTrue(ShellTest.section(shell) instanceof Quiz);
		shell.onBackPressed();
		Await.until("the badges again", () -> text(shell, R.id.examcount).isShown());
		assertFalse(text(shell, R.id.quizcount).isShown());

		// Myaccount is built so its seen date is in the preferences; the assertion below compares
		// Home's field with that value.
		Robolectric.buildActivity(Myaccount.class).setup();
		shell.findViewById(R.id.examsBtn).performClick();
		shell.onBackPressed();
		Await.until("the badges again", () -> text(shell, R.id.corporatecount).isShown());
		assertFalse(text(shell, R.id.examcount).isShown());
		assertEquals(prefs.getString("myaccount", null), ((Home) ShellTest.section(shell)).myAccountSeenDate);
		ShellTest.settle();
	}

	@Test
	public void theUpdateCheckOpensTheUpdateScreenOrLocksMySchool() throws Exception {
		String user = freshUser();
		// The user is made inactive before the shell opens, so My School comes up not clickable.
		new UserFunctions().updateUserStatus(ApiUrl.UPDATE_USER_STATUS.getUrl(), user, "inactive");
		prefs.edit().putString("user_id", user).commit();
		LeftAndRightActivity locked = home();
		Await.until("the badges", () -> text(locked, R.id.quizcount).isShown());
		assertFalse(locked.findViewById(R.id.myschoolBtn).isClickable());

		// A version code of 0 is lower than any positive version, so the update check finishes the
		// shell and starts Update.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
		LeftAndRightActivity old = home();
		Await.until("the update check", old::isFinishing);
		Intent next = shadowOf(old).getNextStartedActivity();
		assertEquals(Update.class.getName(), next.getComponent().getClassName());
		Update update = Robolectric.buildActivity(Update.class, next).setup().get();
		TextView description = (TextView) update.findViewById(R.id.tvUpdateDescription);
		assertTrue(description.getText().toString().startsWith("A new version"));
		update.findViewById(R.id.btnUpdate).performClick();
		// The update button opens the store page for this package.
		assertEquals("market://details?id=com.nortazo.radiant",
				shadowOf(update).getNextStartedActivity().getDataString());
	}

	@Test
	public void offlineTheDashboardSaysSo() {
		prefs.edit().putString("user_id", "101").commit();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is cleared before home() so the dashboard's check sees no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		home();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Network Connection", shadowOf(alert).getMessage().toString());
	}

	@Test
	public void eachTileOpensItsSection() throws Exception {
		prefs.edit().putString("user_id", freshUser()).commit();
		LeftAndRightActivity shell = home();

		// Each row pairs a view to click with the section class expected; both exams and examsBtn
		// open Exam.
		Object[][] tiles = { { R.id.exams, Exam.class }, { R.id.examsBtn, Exam.class },
				{ R.id.caroptBtn, ContentListFragment.class }, { R.id.quizBtn, Quiz.class },
				{ R.id.knowzoneBtn, Knowledge.class }, { R.id.myschoolBtn, MyCommunity.class },
				{ R.id.learnEngBtn, LearnEnglish.class }, { R.id.foreignBtn, ForeignEducation.class } };
		// Foreign Education last: once opened, its badge (which the loop waits for) is seen
		for (Object[] tile : tiles) {
			// After each back press the badges reload, so every pass waits for them again.
			Await.until("the badges", () -> text(shell, R.id.forcount).isShown());
			View foreignBadge = shell.findViewById(R.id.forcount);
			shell.findViewById((Integer) tile[0]).performClick();
			assertEquals(tile[1], ShellTest.section(shell).getClass());
			assertEquals(View.VISIBLE, shell.findViewById(R.id.home).getVisibility());
			// foreignBadge is captured before the click; at the LearnEnglish step the foreign
			// badge must still be visible.
			if (tile[1] == LearnEnglish.class) {
				assertEquals(View.VISIBLE, foreignBadge.getVisibility());
			}
			shell.onBackPressed();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// After backing out of the last section, the activity preference is home again.
		assertEquals("home", prefs.getString("activity", null));

		shell.findViewById(R.id.latestResult).performClick();
		Intent result = shadowOf(shell).getNextStartedActivity();
		assertEquals(SearchResult.class.getName(), result.getComponent().getClassName());
		// The latest-result button passes college_id 1 to SearchResult.
		assertEquals("1", result.getStringExtra("college_id"));
		ShellTest.settle();
	}
}
