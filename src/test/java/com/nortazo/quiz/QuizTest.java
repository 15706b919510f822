/*
 * Robolectric tests of the quiz flow against the backend. Each test registers a new user and signs
 * in through the user prefs, may record answers for that user through UserFunctions, then opens
 * the quiz list, the quiz intro, the running quiz, the result and help tips in the app's order,
 * building each next activity from the intent the previous one started. Waits go through
 * Await.until on a progress dialog or a started intent, while timers advance by idling the main
 * looper. networkDown makes requests fail by routing them to a local proxy that hangs up, and
 * removing the active network brings up the offline alerts; the tests rely on seeded categories
 * and quizzes named by their ids.
 */
package com.nortazo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortazo.api.ApiUrl;
import com.nortazo.classes.AppState;
import com.nortazo.network.UserFunctions;
import com.nortazo.radiant.Await;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Quiz categories, lists, taking, submitting and reviewing a quiz, its help tips. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * The same user prefs file the app reads; freshUser writes the signed-in id into it.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("user", Context.MODE_PRIVATE);

	/** A user of its own, registered with the backend and signed in: quizzes taken are per user. */
	private String freshUser() throws Exception {
		// The nanoTime in the email gives each call a new account, so quizzes taken in one test
		// never show in another.
		JSONObject reply = new UserFunctions().registerUser(ApiUrl.REGISTER_USER.getUrl(), "Quiz",
				"quiz" + System.nanoTime() + "@example.com", null, "Taker", "12th(CBSE)", "100", null, "app", "",
				"1", "1", null);
		String id = reply.getString("user_id");
		// Only user_id and the first name are written; the screens read the signed-in user from
		// these prefs.
		prefs.edit().putString("user_id", id).putString("user_first_name", "Quiz").commit();
		return id;
	}

	/** The user took the quiz elsewhere: answers "ques_id#option|..." went to the backend. */
	private void took(String userId, String testId, String answers) {
		// Each entry pairs a question id with the option chosen, joined by |; the last argument is
		// passed empty.
		new UserFunctions().submitAnswers(ApiUrl.INSERTRESULT_URL.getUrl(), answers, userId, testId, "");
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Looks up through the decor view so the same lookup serves activities and row views.
	 */
	private static int icon(Activity screen, int id) {
		return icon(screen.getWindow().getDecorView(), id);
	}

	private static int icon(View view, int id) {
		// Reads the resource the ImageView's drawable was created from, so icons compare as
		// resource ids.
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Advances the main looper's clock by millis and runs the tasks that fall due, which is how
	 * timers and delayed posts move on.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs what while requests reach only a proxy that hangs up on them: the network fails. */
	private static void networkDown(Runnable what) throws IOException {
		// Kept so the default selector can be restored however the runnable ends.
		ProxySelector normal = ProxySelector.getDefault();
		// Port 0 binds a free local port; closing the socket at the end of the try makes accept
		// throw, which ends the thread's loop.
		try (ServerSocket proxy = new ServerSocket(0)) {
			new Thread(() -> {
				try {
					// Each connection is accepted and closed at once, so a request through the
					// proxy fails instead of hanging.
					while (true)
						proxy.accept().close();
				} catch (IOException closed) {
				}
			}).start();
			ProxySelector.setDefault(new ProxySelector() {
				@Override
				public List<Proxy> select(URI uri) {
					// Every URI goes to the local proxy, so HTTP clients that consult the default
					// ProxySelector all fail.
					return Collections.singletonList(new Proxy(Proxy.Type.HTTP, proxy.getLocalSocketAddress()));
				}

				@Override
				public void connectFailed(URI uri, SocketAddress address, IOException e) {
				}
			});
			// Runs on this thread, with the selector in place for its whole run.
			what.run();
		} finally {
			// Restored in finally so a failing runnable does not leave later tests without a
			// network.
			ProxySelector.setDefault(normal);
		}
	}

	private static Intent quiz(String category, String examId) {
		// No component is set; buildActivity supplies the class.
		return new Intent().putExtra("category", category).putExtra("exam_id", examId).putExtra("subcategory", "")
				.putExtra("activity", "Quiz");
	}

	private static QuizList list(String category, String examId) {
		QuizList list = Robolectric.buildActivity(QuizList.class, quiz(category, examId)).setup().get();
		// The list counts as loaded once its progress dialog no longer shows.
		Await.until("the quizzes", () -> !list.progressDialog.isShowing());
		return list;
	}

	private static View row(QuizList list, int position) {
		// A fresh row view per call, built without a recycled view.
		return list.listView.getAdapter().getView(position, null, list.listView);
	}

	private static QuizActivity open(QuizList list, int position) {
		// The row click starts QuizActivity; its intent builds the intro, which is then given time
		// to fetch the questions.
		row(list, position).performClick();
		QuizActivity intro = Robolectric.buildActivity(QuizActivity.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		Await.until("the questions", () -> !intro.progressDialog.isShowing());
		return intro;
	}

	private static StartQuizActivity start(String category, String examId, int position) {
		QuizActivity intro = open(list(category, examId), position);
		// Start hands the question count and time to StartQuizActivity through the intent it
		// starts.
		intro.findViewById(R.id.btn_start_test).performClick();
		return Robolectric.buildActivity(StartQuizActivity.class, shadowOf(intro).getNextStartedActivity())
				.setup().get();
	}

	/** The puzzle quiz 711 taken with 2 right, 1 wrong, 1 left out, reopened from the list. */
	private QuizResult storedResult() throws Exception {
		// Records the answers before the list opens, so the list finds quiz 711 taken; per the
		// comment above, #0 marks the question left out.
		took(freshUser(), "711", "71101#2|71102#1|71103#2|71104#0");
		QuizList list = list("Puzzle", "12");
		row(list, 0).performClick();
		// The toast shows at once on the click; the result screen starts only after the stored
		// result arrives, hence the wait.
		assertEquals("You have already taken this quiz", ShadowToast.getTextOfLatestToast());
		Await.until("the stored result", () -> shadowOf(list).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(QuizResult.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	@Test
	public void theQuizTilesShowTheRewardMoneyLeftPerCategoryAndOpenTheirList() throws Exception {
		// This new user has taken quiz 701 before the tiles load.
		took(freshUser(), "701", "70101#3|70102#1|70103#2|70104#1");
		LeftAndRightActivity shell = Robolectric.buildActivity(LeftAndRightActivity.class,
				new Intent().putExtra("position", 0)).setup().get();
		Fragment section = shell.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		section.getChildFragmentManager().findFragmentById(R.id.container_framelayout).getView()
				.findViewById(R.id.quizBtn).performClick();
		// Idling runs the fragment change the button starts; the container then holds the quiz
		// fragment, looked up again.
		shadowOf(Looper.getMainLooper()).idle();
		View quiz = section.getChildFragmentManager().findFragmentById(R.id.container_framelayout).getView();
		// Waits until the reward counts show, then reads one per category.
		Await.until("the reward money", () -> quiz.findViewById(R.id.gkRechargeCount).isShown());
		assertEquals("8", text(quiz, R.id.gkRechargeCount));
		assertEquals("12", text(quiz, R.id.puzzleRechargeCount));
		assertEquals("10", text(quiz, R.id.tqRechargeCount));
		assertEquals("8", text(quiz, R.id.aptiRechargeCount));
		assertEquals("Quiz", LeftAndRightActivity.centerText.getText().toString());

		quiz.findViewById(R.id.puzzle).performClick();
		Intent next = shadowOf(shell).getNextStartedActivity();
		assertEquals(QuizList.class.getName(), next.getComponent().getClassName());
		assertEquals("Puzzle", next.getStringExtra("category"));
		assertEquals("12", next.getStringExtra("exam_id"));
		// Tapping a tile stores a count for that category in the prefs.
		assertTrue(prefs.contains("puzzlecount"));
	}

	@Test
	public void theListMarksATakenQuizAndRefusesAnExpiredOne() throws Exception {
		// A single answer for 701 is enough to mark it taken.
		took(freshUser(), "701", "70101#3");
		QuizList list = list("General Knowledge", "11");
		assertEquals("GK Quiz", text(list, R.id.center_text2));
		assertEquals(3, list.listView.getAdapter().getCount());
		View taken = row(list, 0), open = row(list, 1);
		assertEquals("GK Quiz: Indian Geography", text(taken, R.id.testname));
		// A taken quiz shows its name in green #3FA53F; the others use a different colour.
		assertEquals(Color.parseColor("#3FA53F"), ((TextView) taken.findViewById(R.id.testname)).getCurrentTextColor());
		assertEquals("GK Quiz: World Capitals", text(open, R.id.testname));
		assertNotEquals(Color.parseColor("#3FA53F"), ((TextView) open.findViewById(R.id.testname)).getCurrentTextColor());
		assertEquals("4 Question", text(open, R.id.totalquestion));
		assertEquals("5 Minutes", text(open, R.id.totaltime));
		assertEquals("Capital cities of the world", text(open, R.id.explaination));
		assertEquals("8", text(open, R.id.tvTestRechargeValue));

		// Row 2 is expired: a toast, and no screen starts.
		row(list, 2).performClick();
		assertEquals("This quiz has Expired", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void openingAQuizLoadsItsQuestionsAndStartsIt() throws Exception {
		freshUser();
		QuizList list = list("General Knowledge", "11");
		QuizActivity intro = open(list, 1);
		// Opening a quiz finishes the list.
		assertTrue(list.isFinishing());
		assertEquals("GK Quiz: World Capitals", text(intro, R.id.center_text2));
		assertEquals("4 Question", text(intro, R.id.textquestion));
		assertEquals("5 Minutes", text(intro, R.id.textminuts));
		// The loaded questions are held in AppState; the first is the first question of quiz 702.
		assertEquals("What is the capital of Australia?", AppState.getInstitutes().get(0).get("ques_desc"));

		intro.findViewById(R.id.btn_start_test).performClick();
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(StartQuizActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("702", next.getStringExtra("test_id"));
		// Question count and minutes travel as strings.
		assertEquals("4", next.getStringExtra("question"));
		assertEquals("5", next.getStringExtra("time"));
		assertTrue(intro.isFinishing());
	}

	@Test
	public void takingTheQuizMarksTheChosenOptionsAndMovesThroughTheQuestions() throws Exception {
		freshUser();
		StartQuizActivity quiz = start("Technical Quiz", "13", 0);
		assertEquals("Technical Quiz: Computer Basics", text(quiz, R.id.center_text));
		// Q1 of 5 questions; question 1 has no fifth option.
		assertEquals("Q1", text(quiz, R.id.question_number));
		assertEquals("1/5", text(quiz, R.id.remainingquestion));
		assertEquals("What does CPU stand for?", text(quiz, R.id.question));
		assertEquals("Central Processing Unit", text(quiz, R.id.option_text1));
		assertFalse(quiz.findViewById(R.id.opt_lay5).isShown());
		idle(2000);
		// Two seconds into a five-minute quiz the clock reads 00:04:5x, the last digit left open
		// for timing.
		assertTrue(text(quiz, R.id.remainingtime).matches("00:04:5\\d"));

		quiz.findViewById(R.id.opt_lay2).performClick();
		assertEquals(R.drawable.select_check_box, icon(quiz, R.id.option_check2));
		// Tapping a selected option clears it.
		quiz.findViewById(R.id.opt_lay2).performClick();
		assertEquals(R.drawable.check_box, icon(quiz, R.id.option_check2));
		quiz.findViewById(R.id.swape_arrow1).performClick();
		// The swipe arrow moves to the next question after a short idle.
		idle(200);
		assertEquals("Q2", text(quiz, R.id.question_number));
		assertEquals("2/5", text(quiz, R.id.remainingquestion));
		assertEquals("Keyboard", text(quiz, R.id.option_text3));
		quiz.findViewById(R.id.previous).performClick();
		assertEquals("Q1", text(quiz, R.id.question_number));
		assertEquals(R.drawable.select_check_box, icon(quiz, R.id.option_check1));

		// Four Next taps move from Q1 to Q5.
		for (int i = 0; i < 4; i++)
			quiz.findViewById(R.id.next).performClick();
		assertEquals("5/5", text(quiz, R.id.remainingquestion));
		assertTrue(quiz.findViewById(R.id.opt_lay5).isShown());
		assertEquals("Roman", text(quiz, R.id.option_text5).substring(0, 5));
		// On the last question Submit replaces Next.
		assertTrue(quiz.findViewById(R.id.submit).isShown());
		assertFalse(quiz.findViewById(R.id.next).isShown());
		assertEquals("Help Tips", text(quiz, R.id.test_heading));
		// The Help Tips heading opens HelpTip with the URL for this quiz's id, 721.
		quiz.findViewById(R.id.test_heading).performClick();
		Intent tip = shadowOf(quiz).getNextStartedActivity();
		assertEquals(HelpTip.class.getName(), tip.getComponent().getClassName());
		assertTrue(tip.getStringExtra("help_tip_url").endsWith("/mobile/help_tip/721"));
	}

	@Test
	public void submittingScoresTheAnswersAndShowsTheResult() throws Exception {
		freshUser();
		StartQuizActivity quiz = start("Aptitude", "14", 0);
		// Aptitude exam 14: option 2 on Q1, option 1 on Q2, Q3 and Q4 left out; three Next taps
		// reach Q4, where Submit shows.
		quiz.findViewById(R.id.opt_lay2).performClick();
		quiz.findViewById(R.id.next).performClick();
		quiz.findViewById(R.id.opt_lay1).performClick();
		quiz.findViewById(R.id.next).performClick();
		quiz.findViewById(R.id.next).performClick();
		quiz.findViewById(R.id.submit).performClick();
		// The quiz screen finishes once the answers are scored.
		Await.until("the result", quiz::isFinishing);
		assertEquals("Quiz submitted", ShadowToast.getTextOfLatestToast());
		String left = text(quiz, R.id.remainingtime);
		// The clock stops after submitting: three more seconds leave it unchanged.
		idle(3000);
		assertEquals(left, text(quiz, R.id.remainingtime));

		QuizResult result = Robolectric.buildActivity(QuizResult.class, shadowOf(quiz).getNextStartedActivity())
				.setup().get();
		assertEquals(": 4 Questions", text(result, R.id.totalques));
		assertEquals(": 5 Minutes", text(result, R.id.totaltime));
		assertEquals(": 1 Correct", text(result, R.id.right));
		assertEquals(": 1 Wrong", text(result, R.id.cross));
		// One right and one wrong answer earn 2 rupees in this quiz.
		assertEquals(": 2 Rupees earned", text(result, R.id.tvEarnValue));
		assertTrue(result.findViewById(R.id.tvResultHelpTips).isShown());
		// Back from a fresh result returns to the quiz list of the same exam, 14.
		result.onBackPressed();
		Intent back = shadowOf(result).getNextStartedActivity();
		assertEquals(QuizList.class.getName(), back.getComponent().getClassName());
		assertEquals("14", back.getStringExtra("exam_id"));
	}

	@Test
	public void theReviewMarksEachAnswerAndOpensItsDetails() throws Exception {
		// Stored result of 711: Q1 right, Q2 wrong, Q4 left out.
		QuizResult result = storedResult();
		ExpandableListView rows = (ExpandableListView) result.findViewById(R.id.resultlist);
		ExpandableListAdapter answers = rows.getExpandableListAdapter();
		assertEquals(4, answers.getGroupCount());
		View right = answers.getGroupView(0, false, null, rows);
		assertEquals("Q1", text(right, R.id.questionnumber));
		assertEquals(R.drawable.right, icon(right, R.id.ivQuesStatus));
		// A right answer shows its reward, 3; a wrong one hides it.
		assertEquals("3", text(right, R.id.tvResultRewardValue));
		View wrong = answers.getGroupView(1, false, null, rows);
		assertEquals(R.drawable.cross, icon(wrong, R.id.ivQuesStatus));
		assertFalse(wrong.findViewById(R.id.tvResultRewardValue).isShown());
		// The left-out question's status icon is invisible rather than gone, keeping the row's
		// layout.
		assertEquals(View.INVISIBLE, answers.getGroupView(3, false, null, rows).findViewById(R.id.ivQuesStatus)
				.getVisibility());

		// Clicking the wrong answer's group opens a pager dialog on that question, index 1.
		rows.performItemClick(wrong, 1, 0);
		Dialog popup = ShadowDialog.getLatestDialog();
		// A short idle lets the pager settle on its page.
		idle(100);
		ViewPager pages = (ViewPager) popup.findViewById(R.id.vpResultDialog);
		assertEquals(1, pages.getCurrentItem());
		// The page view is found by id 1, the index of Q2.
		View page = pages.findViewById(1);
		assertEquals("Q2", text(page, R.id.questionnumber));
		// Option 1, the one chosen, is marked wrong; option 3 is marked right.
		assertEquals(R.drawable.cross, icon(page, R.id.swape_arrow1));
		assertEquals(R.drawable.right, icon(page, R.id.swape_arrow3));
		popup.findViewById(R.id.close).performClick();
		assertFalse(popup.isShowing());

		// Read question opens the full text of Q1 in another dialog.
		right.findViewById(R.id.readquestion).performClick();
		Dialog more = ShadowDialog.getLatestDialog();
		assertEquals("What comes next: 1, 4, 9, 16, 25, ?", ((TextView) more.findViewById(R.id.questiondesc))
				.getText().toString());
	}

	@Test
	public void aQuizAlreadyTakenReopensItsStoredResult() throws Exception {
		QuizResult result = storedResult();
		assertEquals(": 4 Questions", text(result, R.id.totalques));
		assertEquals(": 2 Correct", text(result, R.id.right));
		assertEquals(": 1 Wrong", text(result, R.id.cross));
		// Two right, one wrong and one left out give 6 rupees stored for this user.
		assertEquals(": 6 Rupees earned", text(result, R.id.tvEarnValue));
		// Back from a stored result only finishes; nothing starts, unlike the back press after a
		// fresh submit.
		result.findViewById(R.id.backexp).performClick();
		assertTrue(result.isFinishing());
		assertNull(shadowOf(result).getNextStartedActivity());
	}

	@Test
	public void aHelpTipLoadsForTheUserAndPlaysItsVideo() throws Exception {
		QuizResult result = storedResult();
		result.findViewById(R.id.tvResultHelpTips).performClick();
		Intent next = shadowOf(result).getNextStartedActivity();
		// The URL ends with the quiz id, 711.
		assertTrue(next.getStringExtra("help_tip_url").endsWith("/mobile/help_tip/711"));
		HelpTip tip = Robolectric.buildActivity(HelpTip.class, next).setup().get();
		assertEquals("Help Tips", text(tip, R.id.heading));
		WebView page = (WebView) tip.findViewById(R.id.wvUserWallet);
		// The progress dialog stays until the page reports it finished; the test calls
		// onPageFinished itself.
		assertTrue(tip.progressDialog.isShowing());
		shadowOf(page).getWebViewClient().onPageFinished(page, next.getStringExtra("help_tip_url"));
		assertFalse(tip.progressDialog.isShowing());

		// The page's JavaScript reaches the app through the interface registered as Android.
		WebAppInterface js = (WebAppInterface) shadowOf(page).getJavascriptInterface("Android");
		js.loadVideo("num07110001");
		assertEquals("No app on this device can play YouTube videos.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Registering a player for exactly this link makes the second loadVideo start it for a
		// result.
		Intent video = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=num07110001"));
		ResolveInfo player = new ResolveInfo();
		player.activityInfo = new ActivityInfo();
		player.activityInfo.packageName = "com.example.player";
		player.activityInfo.name = "Player";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(video, player);
		js.loadVideo("num07110001");
		ShadowActivity.IntentForResult played = shadowOf(tip).getNextStartedActivityForResult();
		assertEquals(video.getData(), played.intent.getData());
		// A cancelled result from the player shows the error toast.
		shadowOf(tip).receiveResult(played.intent, Activity.RESULT_CANCELED, null);
		assertEquals("Error in opening video", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineEachQuizScreenSaysSoAndOnlyTheListCloses() throws Exception {
		freshUser();
		StartQuizActivity quiz = start("Puzzle", "12", 0);
		// Three Next taps reach Q4, where Submit shows.
		for (int i = 0; i < 3; i++)
			quiz.findViewById(R.id.next).performClick();
		// Dropping the active network also holds for every screen built after this.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		quiz.findViewById(R.id.submit).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Network Connection", shadowOf(alert).getMessage().toString());
		// OK closes the alert, but the quiz stays open with its answers.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(alert.isShowing());
		assertFalse(quiz.isFinishing());

		// Built straight from extras, since reaching it through the list needs the network.
		QuizActivity intro = Robolectric.buildActivity(QuizActivity.class, quiz("Puzzle", "12")
				.putExtra("test_id", "711").putExtra("test_name", "Puzzle: Number Series").putExtra("question", "4")
				.putExtra("time", "5")).setup().get();
		// The intro's alert also leaves its screen open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(intro.isFinishing());
		QuizList list = Robolectric.buildActivity(QuizList.class, quiz("Puzzle", "12")).setup().get();
		alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Network Connection", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		// Only the list finishes when its alert is confirmed.
		assertTrue(list.isFinishing());

		// Position 3 of the app shell alerts offline too.
		Robolectric.buildActivity(LeftAndRightActivity.class, new Intent().putExtra("position", 3)).setup();
		assertEquals("No Network Connection",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aQuizWhoseQuestionsCannotBeHadNeitherCrashesNorStarts() throws Exception {
		String user = freshUser();
		QuizList list = list("General Knowledge", "11");
		// A one-element array lets the lambda hand the screen back, since a captured local cannot
		// be assigned.
		QuizActivity[] intro = new QuizActivity[1];
		// The intro opens while every request fails, so it has no questions.
		networkDown(() -> intro[0] = open(list, 1));
		intro[0].findViewById(R.id.btn_start_test).performClick();
		// Start then shows a toast and starts nothing.
		assertEquals("Sorry No Questions are Available for this Test", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(intro[0]).getNextStartedActivity());

		// Once 702 is recorded for this user, opening it from the list toasts instead of loading.
		took(user, "702", "70201#3");
		open(list, 1);
		assertEquals("already give this test", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theTimeRunsOnWhenASubmitFailsAndStopsWhenTheQuizIsLeft() throws Exception {
		String user = freshUser();
		StartQuizActivity quiz = start("Aptitude", "14", 0);
		for (int i = 0; i < 3; i++)
			quiz.findViewById(R.id.next).performClick();
		// The submit fails under networkDown; the wait ends when its progress dialog hides.
		networkDown(() -> {
			quiz.findViewById(R.id.submit).performClick();
			Await.until("the failed submit", () -> !quiz.submitDialog.isShowing());
		});
		assertFalse(quiz.isFinishing());
		String left = text(quiz, R.id.remainingtime);
		idle(2000);
		// The quiz stays open and the clock keeps running after a failed submit.
		assertNotEquals(left, text(quiz, R.id.remainingtime));

		// With an answer for 731 recorded for this user, the next submit is answered with a
		// dialog.
		took(user, "731", "73101#2");
		quiz.findViewById(R.id.submit).performClick();
		Await.until("the answer", () -> !quiz.submitDialog.isShowing());
		// Cancelling that dialog leaves the quiz running: the clock still moves.
		ShadowDialog.getLatestDialog().cancel();
		left = text(quiz, R.id.remainingtime);
		idle(2000);
		assertNotEquals(left, text(quiz, R.id.remainingtime));
		quiz.findViewById(R.id.submit).performClick();
		Await.until("the answer", () -> !quiz.submitDialog.isShowing());
		// Its OK button leaves for the quiz list and finishes the quiz, after which the clock
		// stops.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		assertEquals(QuizList.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
		assertTrue(quiz.isFinishing());
		left = text(quiz, R.id.remainingtime);
		idle(2000);
		assertEquals(left, text(quiz, R.id.remainingtime));
	}

	@Test
	public void whenTheTimeIsUpTheAnswersCanStillBeSubmitted() throws Exception {
		freshUser();
		StartQuizActivity quiz = start("General Knowledge", "11", 0);
		quiz.findViewById(R.id.opt_lay3).performClick();
		// Five minutes plus one second, 301,000 ms, runs the clock out.
		idle(5 * 60 * 1000 + 1000);
		assertEquals("Completed.", text(quiz, R.id.remainingtime));
		// The time-up dialog still offers submitting the chosen answer.
		ShadowDialog.getLatestDialog().findViewById(R.id.submitdialog).performClick();
		Await.until("the result", quiz::isFinishing);
		Intent result = shadowOf(quiz).getNextStartedActivity();
		// Option 3 on Q1 was right and the rest were left out, so 1 correct, 0 wrong.
		assertEquals("1", result.getStringExtra("tot_correct"));
		assertEquals("0", result.getStringExtra("tot_wrong"));
	}

	@Test
	public void anOptionsPictureIsDrawnIntoThatOption() throws Exception {
		freshUser();
		StartQuizActivity quiz = start("Technical Quiz", "13", 0);
		for (int i = 0; i < 3; i++)
			quiz.findViewById(R.id.next).performClick();
		// Holds Q4's views; moving on reuses them for Q5, so the redraws are checked on these same
		// views.
		View question = quiz.findViewById(R.id.question);
		View binary = quiz.findViewById(R.id.option_text4), roman = quiz.findViewById(R.id.option_text5);
		quiz.findViewById(R.id.next).performClick();
		for (View view : new View[] { question, binary, roman })
			shadowOf(view).clearWasInvalidated();
		// The option pictures arrive later and redraw options 4 and 5.
		Await.until("the pictures", () -> shadowOf(binary).wasInvalidated() && shadowOf(roman).wasInvalidated());

		// Selecting an option redraws the option texts again, but leaves the question text alone.
		quiz.findViewById(R.id.opt_lay4).performClick();
		for (View view : new View[] { question, binary, roman })
			shadowOf(view).clearWasInvalidated();
		Await.until("the pictures again", () -> shadowOf(binary).wasInvalidated() && shadowOf(roman).wasInvalidated());
		assertFalse(shadowOf(question).wasInvalidated());
	}
}
