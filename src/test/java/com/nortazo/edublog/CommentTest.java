/*
 * Drives EduPost under Robolectric: each test creates a post and its comments through the Posts
 * helper, signs in as a member number, opens the post screen and clicks inside rows taken straight
 * from the adapter. Server effects are checked by reloading objects with ParseQuery, and
 * Await.until polls for work that completes in the background. Toast, option and text checks use
 * the awaitToast, choose, text and comments helpers shared with PostTest. JUnit builds a fresh
 * test object per method, so each test has its own Posts instance, whose removeAll runs
 * afterwards.
 */
package com.nortazo.edublog;

import static com.nortazo.edublog.PostTest.awaitToast;
import static com.nortazo.edublog.PostTest.choose;
import static com.nortazo.edublog.PostTest.comments;
import static com.nortazo.edublog.PostTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.nortazo.radiant.Await;
import com.nortazo.radiant.R;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Commenting on a post, and editing, deleting, reporting and upvoting comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

	private final Posts posts = new Posts();

	@After
	public void removePosts() throws Exception {
		posts.removeAll();
	}

	/**
	 * Calls the adapter directly with no view to recycle, so the row reflects the adapter's
	 * current data even when it is off screen.
	 */
	private static View row(EduPost screen, int position) {
		return screen.listAdapter.getView(position, null, screen.commentListView);
	}

	/**
	 * Fetches the comment again from the "comments" class, so assertions see the server's copy and
	 * not the object passed in.
	 */
	private static ParseObject reload(ParseObject comment) throws Exception {
		return ParseQuery.getQuery("comments").get(comment.getObjectId());
	}

	/**
	 * Types and submits as a user would; whitespace-only text is used to reach the empty-text
	 * check.
	 */
	private static void send(EduPost screen, String comment) {
		screen.commentInput.setText(comment);
		screen.commentSubmitButton.performClick();
	}

	/** Picks a photo from the gallery for the comment: the crop app, if any, is then started. */
	private static void pickPhoto(EduPost screen) {
		screen.findViewById(R.id.ibImageUpload).performClick();
		// The photo chooser must be the latest alert; item 1 is "Choose from Library".
		AlertDialog source = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Add Photo!", shadowOf(source).getTitle().toString());
		shadowOf(source).clickOnItem(1);
		IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Returns a file URI as the gallery result, which makes the screen look for a crop app.
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("file:///sdcard/DCIM/notes.jpg")));
	}

	@Test
	public void aCommentIsAddedAndOneWithAPhotoWaitsForReviewSeenOnlyByItsAuthor() throws Exception {
		ParseObject post = posts.create(102, "Share your notes");
		Posts.signIn(101);
		EduPost screen = posts.open(post);

		// Blank text is refused with a toast and adds no comment.
		send(screen, "   ");
		awaitToast("Please Enter Text first");
		send(screen, "Great tips, thanks");
		assertEquals(List.of("Great tips, thanks"), comments(screen));
		assertEquals("1", screen.commentCountView.getText().toString());

		// No crop app is registered yet, so this pick ends at the toast.
		pickPhoto(screen);
		awaitToast("Can not find image crop app");
		ComponentName crop = new ComponentName("org.example.crop", "org.example.crop.Crop");
		shadowOf(screen.getPackageManager()).addActivityIfNotPresent(crop);
		IntentFilter cropFilter = new IntentFilter("com.android.camera.action.CROP");
		cropFilter.addDataType("image/*");
		shadowOf(screen.getPackageManager()).addIntentFilterForActivity(crop, cropFilter);
		pickPhoto(screen);
		IntentForResult cropping = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(crop, cropping.intent.getComponent());
		// Returns a 200x200 bitmap under "data", the extra the screen reads as the cropped photo.
		shadowOf(screen).receiveResult(cropping.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		// The upload label shows while a photo is attached and has not yet been sent.
		assertEquals(View.VISIBLE, screen.imageUploadText.getVisibility());
		send(screen, "My notes");
		// The label hides once the upload finishes, and the new row then shows its image.
		Await.until("the photo is uploaded", () -> screen.imageUploadText.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, row(screen, 1).findViewById(R.id.ivCommentImage).getVisibility());
		Await.until("both are counted", () -> Posts.reload(post).getInt("countComment") == 2);

		// The photo comment waits for review: the post's author sees only the text comment, while
		// the commenter sees both after reopening.
		Posts.signIn(102);
		assertEquals(List.of("Great tips, thanks"), comments(posts.open(post)));
		Posts.signIn(101);
		EduPost again = posts.open(post);
		// The list fills in the background after the screen opens, so the test waits for both
		// rows.
		Await.until("my comments", () -> again.listAdapter.getCount() == 2);
		assertEquals(List.of("Great tips, thanks", "My notes"), comments(again));
	}

	@Test
	public void myCommentIsEditedAfterBackAsksBeforeDiscarding() throws Exception {
		ParseObject post = posts.create(102, "Study plans");
		ParseObject comment = posts.comment(post, 101, "I study at night");
		Posts.signIn(101);
		EduPost screen = posts.open(post);
		// The row's more button opens the options dialog; choose picks an item by dialog title and
		// label.
		row(screen, 0).findViewById(R.id.ibMore).performClick();
		choose(screen, "Comment options", "Edit");
		IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
		// The screen starts the editor with request code 222; the editor answers with result code
		// 111, which is checked further down.
		assertEquals(222, edit.requestCode);

		// The editor is built from the intent the screen started, which carries the comment text
		// shown in the field.
		EditComment editor = Robolectric.buildActivity(EditComment.class, edit.intent).setup().get();
		EditText field = (EditText) editor.findViewById(R.id.etEditComment);
		assertEquals("I study at night", field.getText().toString());
		// Back does not finish the editor but asks first; cancelling that dialog keeps the editor
		// open.
		editor.onBackPressed();
		assertFalse(editor.isFinishing());
		Dialog discard = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure, you want to discard your changes to this comment?",
				text(discard.getWindow().getDecorView(), R.id.txtexit));
		discard.findViewById(R.id.btnexitcancel).performClick();
		assertFalse(editor.isFinishing());

		// A single space is refused like an empty comment.
		field.setText(" ");
		editor.findViewById(R.id.btnSubmit).performClick();
		awaitToast("Please Enter Text first");
		// The trailing space is dropped before saving, as the screen and server assertions below
		// show.
		field.setText("I study early in the morning ");
		editor.findViewById(R.id.btnSubmit).performClick();
		awaitToast("Your comment has been updated");
		assertTrue(editor.isFinishing());
		assertEquals(111, shadowOf(editor).getResultCode());
		// Passes the editor's result back to the screen, which updates the row in place.
		shadowOf(screen).receiveResult(edit.intent, 111, shadowOf(editor).getResultIntent());
		assertEquals(List.of("I study early in the morning"), comments(screen));
		assertEquals("I study early in the morning", reload(comment).getString("comment"));
	}

	@Test
	public void myCommentIsDeletedAndNoLongerShown() throws Exception {
		ParseObject post = posts.create(102, "Mock test results");
		posts.comment(post, 102, "Post your scores below");
		ParseObject mine = posts.comment(post, 101, "Scored 318");
		Posts.signIn(101);
		EduPost screen = posts.open(post);
		assertEquals("2", screen.commentCountView.getText().toString());
		// Another member's comment offers no delete.
		row(screen, 0).findViewById(R.id.ibMore).performClick();
		// Someone else's comment offers two options; the dialog must be dismissed before another
		// row opens it.
		assertEquals(2, screen.optionsListView.getCount());
		screen.optionsDialog.dismiss();

		row(screen, 1).findViewById(R.id.ibMore).performClick();
		choose(screen, "Comment options", "Delete");
		// Deletion is soft: the row disappears and the shown count drops, while the server copy
		// keeps deleteFlag "1".
		Await.until("the comment is removed", () -> screen.listAdapter.getCount() == 1);
		assertEquals("1", screen.commentCountView.getText().toString());
		assertEquals("1", reload(mine).getString("deleteFlag"));
		// The post's countComment is lowered in the background, so the test polls for it.
		Await.until("the count is lowered", () -> Posts.reload(post).getInt("countComment") == 1);
		assertEquals(List.of("Post your scores below"), comments(posts.open(post)));
	}

	@Test
	public void aCommentIsReportedAsSpamOnce() throws Exception {
		ParseObject post = posts.create(102, "Free coaching");
		ParseObject comment = posts.comment(post, 102, "Call this number for leaked papers");
		Posts.signIn(101);
		EduPost screen = posts.open(post);
		// Reports twice; the second report only shows the already-reported toast, so countSpam
		// stays at 1.
		for (String toast : new String[] { "You reported this comment", "You already reported this comment." }) {
			row(screen, 0).findViewById(R.id.ibMore).performClick();
			choose(screen, "Comment options", "Report spam");
			awaitToast(toast);
		}
		assertEquals(1, reload(comment).getInt("countSpam"));
	}

	@Test
	public void aCommentUpvoteAddsOneByButtonOrMenuAndCountsOnce() throws Exception {
		ParseObject post = posts.create(102, "Formula sheet");
		ParseObject first = posts.comment(post, 102, "Page 1 has the algebra");
		ParseObject second = posts.comment(post, 102, "Page 2 has geometry");
		Posts.signIn(101);
		EduPost screen = posts.open(post);

		row(screen, 0).findViewById(R.id.ibCommentUpvote).performClick();
		// The row's count updates at once, before the confirming toast is checked.
		assertEquals("1", text(row(screen, 0), R.id.tvCommentUpvote));
		awaitToast("You upvoted this comment");
		row(screen, 0).findViewById(R.id.ibCommentUpvote).performClick();
		awaitToast("You already upvoted this comment");
		assertEquals("1", text(row(screen, 0), R.id.tvCommentUpvote));

		// The menu's Upvote has the same effect as the row's button.
		row(screen, 1).findViewById(R.id.ibMore).performClick();
		choose(screen, "Comment options", "Upvote");
		assertEquals("1", text(row(screen, 1), R.id.tvCommentUpvote));
		Await.until("both upvotes are saved",
				() -> reload(first).getInt("countUpvote") == 1 && reload(second).getInt("countUpvote") == 1);

		// Opened again, the server still counts the first upvote only once.
		EduPost again = posts.open(post);
		assertEquals("1", text(row(again, 1), R.id.tvCommentUpvote));
		// Clears earlier toasts so that awaitToast sees the one from this click.
		ShadowToast.reset();
		row(again, 1).findViewById(R.id.ibCommentUpvote).performClick();
		awaitToast("You already upvoted this comment");
		assertEquals("1", text(row(again, 1), R.id.tvCommentUpvote));
		// The repeated click on the reopened screen leaves the server count at 1.
		assertEquals(1, reload(second).getInt("countUpvote"));
	}
}
