/*
 * End-to-end Robolectric tests of a timed test: opening it from an exam's list inside
 * ExamTabActivity, answering against the clock, submitting, and reviewing the scored result. Each
 * test registers a fresh user first, so no result stored by an earlier test can change what the
 * list row opens. Screens that Robolectric only records as intents are rebuilt from those intents
 * with buildActivity. The main looper's clock is advanced by hand, which drives both the click
 * handlers and the test timer. Going offline is imitated by clearing the shadowed active network.
 */
package com.nortazo.tab;

import static com.nortazo.tab.ExamTest.loadedList;
import static com.nortazo.tab.ExamTest.openExam;
import static com.nortazo.tab.ExamTest.row;
import static com.nortazo.tab.ExamTest.shown;
import static com.nortazo.tab.ExamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.nortazo.api.ApiUrl;
import com.nortazo.classes.AppState;
import com.nortazo.network.UserFunctions;
import com.nortazo.radiant.Await;
import com.nortazo.radiant.ExamTabActivity;
import com.nortazo.radiant.ExpandableListResult;
import com.nortazo.radiant.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Open a test, take it against the clock, submit it for the server's score, review it. */
@RunWith(RobolectricTestRunner.class)
public class TimedTestTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Shadowed in the tests so that setActiveNetworkInfo(null) imitates having no connection.
	 */
	private final ConnectivityManager connectivity = (ConnectivityManager) app
			.getSystemService(Context.CONNECTIVITY_SERVICE);

	/** Each test signs in as a new user, so no result stored by another test is found. */
	@Before
	public void signInAsANewUser() throws Exception {
		long n = System.nanoTime();
		// nanoTime makes the e-mail, number and social id unique per run. For example n =
		// 12345678901234 gives n % 1000000000 = 678901234 and "91@7678901234". The remainder is
		// not zero-padded, so the number after the 7 can be shorter than nine digits.
		String userId = new UserFunctions().registerUser(ApiUrl.REGISTER_USER.getUrl(), "Meena", "meena" + n
				+ "@example.com", "91@7" + (n % 1000000000L), "Joshi", null, null, null, "fb_mob", "", "1", "1",
				"fb" + n).getString("user_id");
		app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("user_id", userId).commit();
	}

	private Intent nextStarted() {
		// Each call consumes one recorded intent, so calls must match the order in which screens
		// were started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private TestActivity openTest(ExamTabActivity host, int position) {
		row(loadedList(host).examList, position).performClick();
		// The start screen is shown inside the tab host rather than as a separately built
		// activity.
		Await.until("the start screen", () -> shown(host) instanceof TestActivity);
		return (TestActivity) shown(host);
	}

	private StartTestActivity startTest(ExamTabActivity host, int position) {
		openTest(host, position).findViewById(R.id.btn_start_test).performClick();
		// btn_start_test starts StartTestActivity, which the test builds from the recorded intent.
		return Robolectric.buildActivity(StartTestActivity.class, nextStarted()).setup().get();
	}

	private static void click(StartTestActivity test, int id) {
		test.findViewById(id).performClick();
		// Advancing 150 ms lets work the click posted with a delay run. It also moves the test
		// timer forward by that much.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
	}

	private ExpandableListResult submit(StartTestActivity test) {
		click(test, R.id.submit);
		// The test screen finishes once the server's score arrives. Only after that is the
		// submission toast checked and the result screen built from the next intent.
		Await.until("the score", () -> test.isFinishing());
		assertEquals("Test submitted", ShadowToast.getTextOfLatestToast());
		return Robolectric.buildActivity(ExpandableListResult.class, nextStarted()).setup().get();
	}

	private static List<String> column(String key) {
		List<String> values = new ArrayList<String>();
		// Reads one key from every question row in AppState.getCourses(), in question order.
		for (HashMap<String, String> row : AppState.getCourses())
			values.add(row.get(key));
		return values;
	}

	@Test
	public void aTestRowOpensItsStartScreenInsideTheTabAndBackReturnsToTheList() {
		ExamTabActivity host = openExam("gre", "", "9", "", "Exam");
		ExamList list = loadedList(host);
		TestActivity quant = openTest(host, 1);
		assertEquals("GRE Quant Mock Test 1", text(quant.getWindow().getDecorView(), R.id.center_text2));
		assertEquals("5 Question", text(quant.getWindow().getDecorView(), R.id.textquestion));
		assertEquals("10 Minutes", text(quant.getWindow().getDecorView(), R.id.textminuts));
		// Opening the test also loads its five questions into AppState.getInstitutes(), index 1
		// being the second question.
		assertEquals(5, AppState.getInstitutes().size());
		assertEquals("What is 15% of 240?", AppState.getInstitutes().get(1).get("ques_desc"));
		assertFalse(list.progressDialog.isShowing());

		quant.findViewById(R.id.header2back).performClick();
		// Back must restore the same list instance, not a new one.
		assertSame(list, shown(host));
		// With no network the start screen still opens, but an alert reports the missing
		// connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		TestActivity verbal = openTest(host, 0);
		assertEquals("No Network Connection",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("GRE Verbal Mock Test 1", text(verbal.getWindow().getDecorView(), R.id.center_text2));
	}

	@Test
	public void aTimedTestMovesThroughItsQuestionsKeepsTheAnswersAndEndsWhenTimeIsUp() {
		ExamTabActivity host = openExam("gre", "", "9", "", "Exam");
		StartTestActivity test = startTest(host, 0);
		// Starting the test finishes the activity the tab was showing.
		assertTrue(host.getLocalActivityManager().getCurrentActivity().isFinishing());
		assertEquals("GRE Verbal Mock Test 1", text(test.getWindow().getDecorView(), R.id.tvCenterText));
		assertTrue(test.questionView.getText().toString().startsWith("Despite his ______ manner"));
		assertEquals("brusque", test.option1Text.getText().toString());
		assertEquals("1/5", test.remainingQuestionView.getText().toString());
		assertEquals(View.GONE, test.optionLayout5.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// A ten-minute test shows 09:5x after two seconds; the pattern allows for the extra time
		// the clicks and setup take.
		assertTrue(test.remainingTimeView.getText().toString().matches("09:5[0-9]"));

		click(test, R.id.opt_lay2);
		// answerStates holds the chosen option per question as a string, "0" meaning unanswered.
		// Tapping the checked option's box again clears it.
		assertEquals("2", test.answerStates.get(0));
		click(test, R.id.option_check2);
		assertEquals("0", test.answerStates.get(0));
		// swape_arrow3 selects option 3 and moves to the next question in one step.
		click(test, R.id.swape_arrow3);
		assertEquals("3", test.answerStates.get(0));
		assertEquals("Q2", test.questionNumberView.getText().toString());
		assertEquals("2/5", test.remainingQuestionView.getText().toString());
		click(test, R.id.previous);
		// Going back to Q1 shows the stored answer 3 as checked. From there four moves forward
		// reach Q5, the last, where submit replaces next.
		assertEquals(R.drawable.select_check_box, shadowOf(test.option3Check.getDrawable()).getCreatedFromResId());
		for (int i = 0; i < 4; i++)
			click(test, R.id.next);
		assertEquals("Q5", test.questionNumberView.getText().toString());
		assertEquals(View.VISIBLE, test.submitButton.getVisibility());
		assertEquals(View.GONE, test.nextButton.getVisibility());

		click(test, R.id.ivHeaderBack);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals("Do you want to exit this test?", text(exit.getWindow().getDecorView(), R.id.txtexit));
		exit.findViewById(R.id.btnexitcancel).performClick();
		assertFalse(exit.isShowing());

		// Letting ten minutes pass ends the test, shows "Completed." and opens the time-up dialog.
		// Closing it returns to the same exam, finishes the test and releases the wake lock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertEquals("Completed.", test.remainingTimeView.getText().toString());
		Dialog timeUp = ShadowDialog.getLatestDialog();
		assertTrue(timeUp.isShowing());
		timeUp.findViewById(R.id.canceldialog).performClick();
		Intent back = nextStarted();
		assertEquals(ExamTabActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("9", back.getStringExtra("exam_id"));
		assertTrue(test.isFinishing());
		assertFalse(test.wakeLock.isHeld());
	}

	@Test
	public void theServerScoresTheSubmittedAnswersAgainstTheStoredCorrectOnes() {
		ExamTabActivity host = openExam("bank", "po", "17", "", "Exam");
		StartTestActivity test = startTest(host, 0);
		click(test, R.id.opt_lay2);
		click(test, R.id.next);
		// Q1 is answered with option 2 and Q2 with option 1; three more moves reach Q5 with three
		// questions unanswered.
		click(test, R.id.opt_lay1);
		for (int i = 0; i < 3; i++)
			click(test, R.id.next);

		// The current network is kept so it can be restored once the offline alert has been
		// checked.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(test, R.id.submit);
		AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offline.isShowing());
		assertEquals("No Network Connection", shadowOf(offline).getMessage().toString());
		offline.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(connectivity).setActiveNetworkInfo(network);

		ExpandableListResult result = submit(test);
		assertEquals(": 5 Questions", text(result.getWindow().getDecorView(), R.id.totalques));
		// With responses 2, 1, 0, 0, 0 the server scores one correct and one wrong, so option 2 is
		// Q1's stored answer and option 1 is not Q2's. Unanswered questions count as "not
		// attempt".
		assertEquals(": 1 Correct", text(result.getWindow().getDecorView(), R.id.right));
		assertEquals(": 1 Wrong", text(result.getWindow().getDecorView(), R.id.cross));
		assertEquals(List.of("2", "1", "0", "0", "0"), column("user_response"));
		assertEquals(List.of("correct", "incorrect", "not attempt", "not attempt", "not attempt"),
				column("ques_status"));
	}

	@Test
	public void aFinishedTestIsReviewedQuestionByQuestionAndReopensAsItsResult() {
		ExamTabActivity host = openExam("gre", "", "9", "", "Exam");
		StartTestActivity test = startTest(host, 1);
		// Only Q1 is answered, with option 1, which the review then marks with the cross.
		click(test, R.id.opt_lay1);
		for (int i = 0; i < 4; i++)
			click(test, R.id.next);
		ExpandableListResult result = submit(test);

		ExpandableListView questions = (ExpandableListView) result.findViewById(R.id.resultlist);
		assertEquals(5, questions.getExpandableListAdapter().getGroupCount());
		View first = questions.getExpandableListAdapter().getGroupView(0, false, null, questions);
		assertEquals("Q1", text(first, R.id.questionnumber));
		ImageView status = (ImageView) first.findViewById(R.id.status);
		assertEquals(R.drawable.cross, shadowOf(status.getDrawable()).getCreatedFromResId());
		// Tapping the group at position 2 opens the popup pager on that same question.
		questions.performItemClick(first, 2, 0);
		Dialog popup = ShadowDialog.getLatestDialog();
		assertEquals(2, ((ViewPager) popup.findViewById(R.id.vpResultDialog)).getCurrentItem());
		popup.findViewById(R.id.close).performClick();
		assertFalse(popup.isShowing());

		result.findViewById(R.id.backexp).performClick();
		Intent exam = nextStarted();
		assertEquals("9", exam.getStringExtra("exam_id"));
		ExamTabActivity again = Robolectric.buildActivity(ExamTabActivity.class, exam).setup().get();
		row(loadedList(again).examList, 1).performClick();
		// peekNextStartedActivity waits without consuming, so nextStarted below still gets the
		// intent.
		Await.until("the stored result", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent stored = nextStarted();
		assertEquals(ExpandableListResult.class.getName(), stored.getComponent().getClassName());
		// Reopening a finished test goes straight to its stored result, carrying the counts from
		// the earlier submission.
		assertEquals("Examlist", stored.getStringExtra("activity"));
		assertEquals("0", stored.getStringExtra("tot_correct"));
		assertEquals("1", stored.getStringExtra("tot_wrong"));
		assertEquals("incorrect", column("ques_status").get(0));
	}
}
