/*
 * Robolectric tests of reading a post. Each test signs in by writing the user prefs, saves posts
 * and comments to a Parse server through Posts, and opens the post screen, either straight from an
 * intent or by tapping a row of the group list. It then checks what the header, comment list,
 * dialogs and toasts show and what the server holds afterwards. Screens load asynchronously, so
 * tests wait with Await.until on a condition before asserting. The helpers read row texts, pick an
 * entry of the options dialog by its title and text, answer the yes/no dialog by its question, and
 * wait for a toast; the posts field carries each test's data and removePosts deletes it after
 * every test.
 */
package com.nortazo.edublog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortazo.radiant.Await;
import com.nortazo.radiant.R;
import com.parse.ParseObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Reading a post and what its header offers. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

	/**
	 * JUnit builds a new instance for each test, so each test gets its own Posts with a random
	 * community id from 1000 to 90999 and its own list of created objects.
	 */
	private final Posts posts = new Posts();

	/**
	 * Runs after every test, passing or failing, and deletes the comments on the posts this test
	 * created and then the posts; a test that created none, such as the image and video test,
	 * leaves the server as it was.
	 */
	@After
	public void removePosts() throws Exception {
		posts.removeAll();
	}

	/**
	 * Throws ClassCastException when the view with this id is not a TextView, so a changed layout
	 * fails at the lookup rather than comparing wrong text.
	 */
	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Texts of the comment rows as shown. */
	static List<String> comments(EduPost screen) {
		// Each row is built with a null convertView, so no recycled row can carry text from
		// another position; the list keeps adapter order, the order the screen shows.
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < screen.listAdapter.getCount(); i++)
			texts.add(text(screen.listAdapter.getView(i, null, screen.commentListView), R.id.tvComment));
		return texts;
	}

	/** Picks an entry of the options dialog (post, comment or mute options) that is showing. */
	static void choose(EduPost screen, String title, String item) {
		// Checking that the dialog shows and has this title first makes a test fail at the right
		// menu instead of clicking into another dialog whose list has the same entries.
		assertTrue(screen.optionsDialog.isShowing());
		assertEquals(title, text(screen.optionsDialog.getWindow().getDecorView(), R.id.txtTitle));
		ListView options = (ListView) screen.optionsDialog.findViewById(R.id.lst);
		@SuppressWarnings("unchecked")
		int position = ((android.widget.ArrayAdapter<String>) options.getAdapter()).getPosition(item);
		// No row view is passed; the item listener gets the position as both the position and the
		// id.
		options.performItemClick(null, position, position);
	}

	/** Confirms (true) or cancels the yes/no dialog on top, after checking its question. */
	static void answer(String question, boolean confirm) {
		// Only the most recently created dialog is examined, so the yes/no question must be the
		// last dialog the screen opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.txtexit));
		dialog.findViewById(confirm ? R.id.btnexitDone : R.id.btnexitcancel).performClick();
		// Either button must close the dialog; one that left it open fails here.
		assertFalse(dialog.isShowing());
	}

	static void awaitToast(String text) {
		// Only the latest toast is compared, so an earlier matching toast followed by another one
		// does not satisfy the wait.
		Await.until(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A group's post list as My groups opens it. */
	private static EduPostListActivity openList(String tag, int community) {
		// The community id goes in as a string, and the activity extra names the screen the list
		// was reached from.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EduPostListActivity.class)
				.putExtra("tag", tag).putExtra("community_id", "" + community).putExtra("activity", "MyCommunity");
		EduPostListActivity list = Robolectric.buildActivity(EduPostListActivity.class, intent).setup().get();
		// The tests treat pageIndex reaching 2 as the first page of the group's posts having
		// loaded.
		Await.until("the group's posts", () -> list.pageIndex >= 2);
		return list;
	}

	/** The row of the list showing the post with this title. */
	private static View row(EduPostListActivity list, String title) {
		// Scans the loaded posts from the top by their post_title field; the title must be among
		// them.
		int row = 0;
		while (!title.equals(list.posts.get(row).get("post_title")))
			row++;
		return list.adapter.getView(row, null, list.blogList);
	}

	/** Taps the row and opens the post it starts. */
	private static EduPost openRow(EduPostListActivity list, String title) {
		// The row's click starts the post screen; its intent, taken from the list's shadow, builds
		// the EduPost exactly as the app started it, extras and all.
		row(list, title).performClick();
		EduPost screen = Robolectric.buildActivity(EduPost.class, shadowOf(list).getNextStartedActivity()).setup()
				.get();
		// The header is waited on as well as the page index, since userNameView stays null until
		// it is set up.
		Await.until("the post", () -> screen.pageIndex >= 2 && screen.userNameView != null);
		return screen;
	}

	@Test
	public void aPostOpensFromItsGroupListWithItsAuthorsPhotoAndThePublishedComments() throws Exception {
		// Post by user 102 with one upvote and an image; the viewer below is user 101.
		ParseObject post = posts.create(102, "Word list: week 2", "postImage", Posts.picture("words.png"),
				"countUpvote", 1);
		posts.comment(post, 101, "Thanks for week 2");
		posts.comment(post, 102, "Here are my cards", "commentImage", Posts.picture("cards.png"));
		// A comment with deleteFlag 1 still raises countComment, because Posts.comment increments
		// the counter for every comment it saves.
		posts.comment(post, 101, "Posted twice", "deleteFlag", "1");
		// A draft by 102 is another member's comment for the signed-in 101, so it must not show.
		posts.comment(post, 102, "More cards, waiting for review", "status", "draft");
		Posts.signIn(101);
		EduPost screen = openRow(openList("test", posts.community), "Word list: week 2");

		// The screen title shows the group tag, test, that Posts.create stores, not the post
		// title.
		assertEquals("test", text(screen.getWindow().getDecorView(), R.id.tvCreatePostTitle));
		// Name and detail come from the seeded record of user 102 that the post's pointerUser
		// points at.
		assertEquals("Ravi Kumar", screen.userNameView.getText().toString());
		assertEquals("Lecturer, City College, Mumbai", screen.detailView.getText().toString());
		assertEquals("1", screen.likeCountView.getText().toString());
		// Four comments were saved, so the counter reads 4 although only two rows show: it is the
		// stored counter, not the visible rows.
		assertEquals("4", screen.commentCountView.getText().toString());
		assertEquals(View.VISIBLE, screen.mainItemLayout.getVisibility());
		// The overflow menu appears only for the post's author; 101 is viewing 102's post.
		assertEquals(View.GONE, screen.overflowButton.getVisibility());
		assertEquals(View.GONE, screen.eventLayout.getVisibility());
		// The deleted comment and another member's comment waiting for review are left out.
		assertEquals(List.of("Thanks for week 2", "Here are my cards"), comments(screen));
		// Position 1 is the second visible comment, the one saved with cards.png.
		View withImage = screen.listAdapter.getView(1, null, screen.commentListView);
		assertEquals(View.VISIBLE, withImage.findViewById(R.id.ivCommentImage).getVisibility());
		// The author's own photo (48 px) replaces the placeholder (96 px).
		Await.until("the author's photo", () -> screen.profileImage.getDrawable().getIntrinsicWidth() == 48);

		// My own draft opens without the comment box.
		EduPost draft = posts.open(posts.create(101, "My draft", "status", "draft"));
		// A draft opened by its own author: no comment box, but the author's menu.
		assertEquals(View.GONE, draft.addCommentLayout.getVisibility());
		assertEquals(View.VISIBLE, draft.overflowButton.getVisibility());
	}

	@Test
	public void myPostsOptionsEditOrDeleteItAndOthersGetNoOptions() throws Exception {
		// Post by 101, first viewed by 102, who gets no menu.
		ParseObject post = posts.create(101, "Which books for verbal?");
		Posts.signIn(102);
		assertEquals(View.GONE, posts.open(post).overflowButton.getVisibility());

		Posts.signIn(101);
		EduPost screen = posts.open(post);
		screen.overflowButton.performClick();
		choose(screen, "Post options", "Edit");
		// Edit starts CreateEduPost with the post's object id and EduPost as the calling screen;
		// building the editor from that intent checks that it loads the title.
		Intent edit = shadowOf(screen).getNextStartedActivity();
		assertEquals(CreateEduPost.class.getName(), edit.getComponent().getClassName());
		assertEquals("EduPost", edit.getStringExtra("activity"));
		assertEquals(post.getObjectId(), edit.getStringExtra("post_object_id"));
		CreateEduPost editor = Robolectric.buildActivity(CreateEduPost.class, edit).setup().get();
		assertEquals("Which books for verbal?", text(editor.getWindow().getDecorView(), R.id.etEduPostTitle));

		// The same screen's menu is used again; starting the editor did not finish it.
		screen.overflowButton.performClick();
		choose(screen, "Post options", "Delete");
		awaitToast("This post has been deleted");
		// Deleting returns to the list with CLEAR_TOP and finishes the post screen.
		Intent back = shadowOf(screen).getNextStartedActivity();
		assertEquals(EduPostListActivity.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(screen.isFinishing());
		// The post stays on the server with status delete; removeAll deletes it after the test.
		assertEquals("delete", Posts.reload(post).getString("status"));
	}

	@Test
	public void aPostIsReportedOnceByTheSpamButtonAndOnceByItsOwnersMenu() throws Exception {
		ParseObject others = posts.create(102, "Cheap certificates here");
		ParseObject mine = posts.create(101, "My own post");
		Posts.signIn(101);

		EduPost screen = posts.open(others);
		// Order matters: the first report succeeds and the second, on the same screen, is refused.
		for (String toast : new String[] { "This post has been marked as Spam/Junk", "You already reported this post." }) {
			screen.findViewById(R.id.ibSpamPost).performClick();
			answer("Are you sure, you want to report this post as spam?", true);
			awaitToast(toast);
		}

		// The author reports through the Post options menu instead of the spam button, with its
		// own pair of messages.
		EduPost own = posts.open(mine);
		for (String toast : new String[] { "You reported this post", "You already reported this post" }) {
			own.overflowButton.performClick();
			choose(own, "Post options", "Report spam");
			awaitToast(toast);
		}
		// Two menu reports raise countSpam only once, from 0 to 1.
		assertEquals(1, Posts.reload(mine).getInt("countSpam"));
	}

	@Test
	public void theBellMutesPostAlertsForTheChosenTimeAndTurnsThemOnAgain() throws Exception {
		ParseObject post = posts.create(102, "Exam dates announced");
		Posts.signIn(101);
		EduPost screen = posts.open(post);
		screen.muteAlertButton.performClick();
		choose(screen, "Mute alerts", "Mute for 3 days");

		// The mute end is kept in the user prefs under mute_date, not on the server.
		String until = screen.getSharedPreferences("user", Context.MODE_PRIVATE).getString("mute_date", "");
		// 3 days is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms after now; only the first 16
		// characters, the date to the minute, are compared, so seconds are ignored.
		Date inThreeDays = new Date(System.currentTimeMillis() + 3L * 24 * 60 * 60 * 1000);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(inThreeDays), until.substring(0, 16));
		assertEquals(R.drawable.ic_alert_mute, shadowOf(screen.muteAlertButton.getDrawable()).getCreatedFromResId());
		// A freshly opened screen reads the stored mute state and shows the muted bell too.
		EduPost again = posts.open(post);
		assertEquals(R.drawable.ic_alert_mute, shadowOf(again.muteAlertButton.getDrawable()).getCreatedFromResId());

		again.muteAlertButton.performClick();
		choose(again, "Mute alerts", "Turn on alerts");
		assertEquals(R.drawable.ic_alert, shadowOf(again.muteAlertButton.getDrawable()).getCreatedFromResId());
		// Turning alerts on is kept as well: a third screen shows the plain bell.
		assertEquals(R.drawable.ic_alert, shadowOf(posts.open(post).muteAlertButton.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aQuestionIsAnsweredOnceAndARightAnswerEarnsTheReward() throws Exception {
		// Question by 102 with reward 10 and correct option A; Posts.create saves these extra
		// fields as given.
		ParseObject question = posts.create(102, "Which is larger: 2^10 or 10^3?", "postType", "question",
				"questionReward", 10, "correctResponse", "A");
		Posts.signIn(101);
		EduPost screen = posts.open(question);
		assertEquals(View.VISIBLE, screen.questionLayout.getVisibility());
		// The reward shows as a decimal, 10.0, and the comment box stays hidden until the viewer
		// answers.
		assertEquals("10.0", screen.rewardView.getText().toString());
		assertEquals(View.GONE, screen.addCommentLayout.getVisibility());

		// Option 1 is answer A, the correct one, so 101 earns the reward and the verdict comment
		// says so.
		screen.questionOption1.performClick();
		Await.until("the verdict", () -> screen.questionLayout.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, screen.addCommentLayout.getVisibility());
		assertEquals(List.of("A - You've earned 10.0 Rs."), comments(screen));
		// The list view's adapter reports one item more than listAdapter's single comment.
		assertEquals(2, screen.commentListView.getAdapter().getCount());
		// The answer is saved as a comment, raising countComment from 0 to 1.
		Await.until("the answer is saved", () -> Posts.reload(question).getInt("countComment") == 1);

		// Answered already: the options stay hidden and the comments show.
		EduPost again = posts.open(question);
		// Reopened, the answer already given keeps the options hidden.
		Await.until("the comments", () -> again.listAdapter.getCount() == 1);
		assertEquals(View.GONE, again.questionLayout.getVisibility());
		assertEquals(2, again.commentListView.getAdapter().getCount());

		// A wrong answer earns nothing.
		Posts.signIn(102);
		EduPost owner = posts.open(question);
		// Option 3 is C, a wrong answer: its comment is the bare letter, and both answers now
		// show, 101's first.
		owner.questionOption3.performClick();
		Await.until("the verdict", () -> owner.questionLayout.getVisibility() == View.GONE);
		assertEquals(List.of("A - You've earned 10.0 Rs.", "C"), comments(owner));
	}

	@Test
	public void applyingForAJobAsksFirstThenTheJobPostSaysWhenIApplied() throws Exception {
		ParseObject job = posts.create(102, "Maths tutor wanted", "postType", "job");
		Posts.signIn(101);
		EduPost screen = posts.open(job);
		assertEquals(View.VISIBLE, screen.applyButton.getVisibility());

		screen.applyButton.performClick();
		// Cancelling leaves the button in place, so nothing was applied.
		answer("Apply for this job?", false);
		assertEquals(View.VISIBLE, screen.applyButton.getVisibility());
		screen.applyButton.performClick();
		answer("Apply for this job?", true);
		assertEquals(View.GONE, screen.applyButton.getVisibility());
		// Advancing the main looper one second runs the delayed step that shows the job text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, screen.jobTextLayout.getVisibility());

		// Reopens the post on each poll until the server's record shows the application dated
		// today in dd-MM-yyyy form.
		Await.until("the application", () -> {
			EduPost again = posts.open(job);
			return again.jobTextLayout.getVisibility() == View.VISIBLE
					&& again.applyButton.getVisibility() == View.GONE && again.jobMsgView.getText().toString()
							.equals("You applied for this job on " + new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
		});
	}

	@Test
	public void aCommentAfterApplyingForAJobIsAddedBelowTheApplicationMessage() throws Exception {
		ParseObject job = posts.create(102, "Physics tutor wanted", "postType", "job");
		posts.comment(job, 102, "Evenings only");
		Posts.signIn(101);
		EduPost screen = posts.open(job);
		screen.applyButton.performClick();
		answer("Apply for this job?", true);
		// Waits for the application message so the comment is added after it.
		Await.until("the application", () -> screen.jobMsgView.getText().toString().startsWith("You applied for this job"));
		screen.commentInput.setText("I can start next week");
		screen.commentSubmitButton.performClick();
		// The new comment is appended after the one saved before the screen opened.
		assertEquals(List.of("Evenings only", "I can start next week"), comments(screen));
		// 2 is the comment from Posts.comment plus the one just submitted.
		Await.until("the comment is counted", () -> Posts.reload(job).getInt("countComment") == 2);
	}

	@Test
	public void anEventTakesAttendanceRepliesAndRefusesTheSameReplyTwice() throws Exception {
		ParseObject event = posts.create(102, "Mock test meetup", "postType", "event");
		Posts.signIn(101);
		EduPost screen = posts.open(event);
		assertEquals(View.VISIBLE, screen.eventLayout.getVisibility());

		// The second tap on the same reply is refused with a toast.
		screen.attendingView.performClick();
		screen.attendingView.performClick();
		awaitToast("You have already given this reply");
		// The first tap on maybe changes the reply and shows nothing; the second repeats it and is
		// refused.
		screen.maybeAttendingView.performClick();
		screen.maybeAttendingView.performClick();
		Await.until("the second refusal", () -> ShadowToast.shownToastCount() == 2);
		// The change from attending to maybe was taken: no third refusal follows.
		Thread.sleep(300);
		// The sleep lets any background reply finish, and idling the main looper then delivers its
		// toast if one was posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void aPostsImageOpensFullScreenAndItsVideoInAPlayerWhenOneIsThere() throws Exception {
		Posts.signIn(101);
		// Uses the seeded group gre, community 1; no post is created here, so removeAll has
		// nothing to delete.
		EduPostListActivity list = openList("gre", 1);
		row(list, "GRE word list: week 1").findViewById(R.id.imgItem).performClick();
		Intent full = shadowOf(list).getNextStartedActivity();
		assertTrue(full.getStringExtra("img").endsWith("post_image_wordlist.png"));
		FullScreenImage viewer = Robolectric.buildActivity(FullScreenImage.class, full).setup().get();
		ImageView photo = (ImageView) viewer.findViewById(R.id.ivFullScreenImage);
		// The full-screen viewer loads the image named by the img extra, 64 px wide.
		Await.until("the image", () -> photo.getDrawable() != null && photo.getDrawable().getIntrinsicWidth() == 64);

		View video = row(list, "Video: pacing the verbal section");
		video.findViewById(R.id.imgItem).performClick();
		// With nothing on the device resolving the video link, an alert says so.
		assertEquals("No app on this device can play YouTube videos.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Intent watch = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=M7lc1UVf-VE"));
		ResolveInfo player = new ResolveInfo();
		player.activityInfo = new ActivityInfo();
		player.activityInfo.packageName = "org.example.player";
		player.activityInfo.name = "org.example.player.Play";
		// Registers a player for exactly this watch link, so the next tap resolves it and starts
		// it for a result.
		shadowOf(list.getPackageManager()).addResolveInfoForIntent(watch, player);
		video.findViewById(R.id.imgItem).performClick();
		IntentForResult play = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(watch.getData(), play.intent.getData());
		// A cancelled result from the player makes the list show the error toast.
		shadowOf(list).receiveResult(play.intent, Activity.RESULT_CANCELED, null);
		awaitToast("Error in opening video");

		// From the post itself: the image opens full screen; offline the video does not open.
		EduPost post = openRow(list, "GRE word list: week 1");
		post.itemImage.performClick();
		// The post's own image starts the viewer with the same img extra as the list row.
		assertEquals(full.getStringExtra("img"), shadowOf(post).getNextStartedActivity().getStringExtra("img"));
		EduPost videoPost = openRow(list, "Video: pacing the verbal section");
		// With no active network, the post's video tap shows a toast and starts nothing.
		shadowOf((ConnectivityManager) videoPost.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// Clears intents queued earlier so the null check below sees only what the tap starts.
		shadowOf(videoPost).clearNextStartedActivities();
		videoPost.itemImage.performClick();
		awaitToast("No internet connection");
		assertEquals(null, shadowOf(videoPost).getNextStartedActivity());
	}
}
