/*
 * Robolectric tests of the post form CreateEduPost against the Parse backend, which is entered
 * from a share intent, from a group's post list, or from a post's Edit option. Every title starts
 * with a per-instance timestamp, so the @After step deletes exactly the posts made here and
 * restores the bank group's post count if a test changed it. Sign-in and the crop app come from
 * PhotoCropTest helpers, and photos reach the form through addGalleryPhoto. Saves run in the
 * background, so each test waits for the toast that confirms them.
 */
package com.nortazo.edublog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nortazo.radiant.Await;
import com.nortazo.radiant.R;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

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

/** A member writes a post (also by sharing a link or an image into the app) and edits it. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own prefix, and cleanup
	 * finds its posts with whereStartsWith.
	 */
	private final String title = "Post " + System.nanoTime();
	/**
	 * Set only by the test that publishes into bank, together with the count read beforehand.
	 */
	private ParseObject bankGroup;
	private int bankPosts;

	@After
	public void removeThePosts() throws Exception {
		// The app id is a system property read by the app. Clearing it keeps it from carrying into
		// other tests.
		System.clearProperty("nortazo.app_id");
		ParseObject.deleteAll(ParseQuery.getQuery("posts").whereStartsWith("title", title).find());
		if (bankGroup != null) {
			// Puts back the count read before the test, undoing the increment a published post
			// caused.
			bankGroup.put("countPost", bankPosts);
			bankGroup.save();
		}
	}

	/**
	 * Both fields are overwritten each time. Tests pass "" or " " to trigger the form's checks.
	 */
	private static void type(CreateEduPost screen, String title, String message) {
		((EditText) screen.findViewById(R.id.etEduPostTitle)).setText(title);
		((EditText) screen.findViewById(R.id.etEduPostDescription)).setText(message);
	}

	private static void submit(CreateEduPost screen) {
		screen.findViewById(R.id.btneduPostSubmit).performClick();
	}

	/** The photo from the gallery, through the one crop app, back on the form. */
	static void addGalleryPhoto(android.app.Activity screen, int button) {
		screen.findViewById(button).performClick();
		// Item 1 of the photo chooser is the gallery.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
		// Request code 123 is the gallery and 124 the crop app. Result -1 is Activity.RESULT_OK.
		assertEquals(123, gallery.requestCode);
		shadowOf(screen).receiveResult(gallery.intent, -1, new Intent().setData(PhotoCropTest.galleryPhoto()));
		IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(124, crop.requestCode);
		shadowOf(screen).receiveResult(crop.intent, -1,
				new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void aSharedVideoLinkBecomesADraftWithTextAPhotoAndTheChosenGroup() throws Exception {
		PhotoCropTest.signIn("102", "Ravi", "Kumar", "usr102Ravi");
		PhotoCropTest.cropApp("Photos");
		Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "Pacing the verbal section https://youtu.be/M7lc1UVf-VE via YouTube");
		// The manifest routes a text/plain ACTION_SEND to this form.
		assertEquals(CreateEduPost.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(share, 0).activityInfo.name);

		CreateEduPost screen = Robolectric.buildActivity(CreateEduPost.class,
				share.setClass(RuntimeEnvironment.getApplication(), CreateEduPost.class)).setup().get();
		assertEquals("Create Post", ((TextView) screen.findViewById(R.id.tvCreatePostTitle)).getText().toString());
		// Only the link is taken from the shared text; the words around it are dropped.
		assertEquals("https://youtu.be/M7lc1UVf-VE", screen.videoUrlEdit.getText().toString());
		assertTrue(screen.videoUrlEdit.isShown());
		submit(screen);
		// The title is checked before anything else.
		assertEquals("Please type your post title", ShadowToast.getTextOfLatestToast());

		type(screen, title, "Split the 18 minutes evenly.");
		screen.categoryText.performClick();
		// The group choices load from the network, so the dialog appears only later.
		Await.until("my groups", () -> screen.categoryDialog.isShowing());
		ListView groups = (ListView) screen.categoryDialog.findViewById(R.id.lst);
		assertEquals(2, groups.getCount());
		// The index is looked up by name because the group order is not fixed.
		shadowOf(groups).performItemClick(screen.categories.indexOf("bank"));
		assertEquals("bank", screen.categoryText.getText().toString());
		addGalleryPhoto(screen, R.id.ibImageUpload);
		assertTrue(screen.findViewById(R.id.ivPostImage).isShown());
		submit(screen);

		Await.until("the save", () -> "Your post has been published.".equals(ShadowToast.getTextOfLatestToast()));
		Intent list = shadowOf(screen).getNextStartedActivity();
		assertEquals(EduPostListActivity.class.getName(), list.getComponent().getClassName());
		// "bank" is community 2, and the list opens on the chosen group.
		assertEquals("2", list.getStringExtra("community_id"));
		assertEquals("bank", list.getStringExtra("tag"));
		assertTrue(screen.isFinishing());
		ParseObject post = ParseQuery.getQuery("posts").whereEqualTo("title", title).getFirst();
		// With no app id property set, a new post is stored as a draft; the next test sets the id
		// to 1001 and gets "publish".
		assertEquals("draft", post.getString("status"));
		assertEquals(2, post.getInt("communityId"));
		assertEquals(102, post.getInt("userId"));
		assertEquals("usr102Ravi", post.getParseObject("pointerUser").getObjectId());
		assertEquals("Split the 18 minutes evenly.", post.getString("description"));
		assertEquals("https://youtu.be/M7lc1UVf-VE", post.getString("videoURL"));
		assertTrue(post.getParseFile("postImage").getData().length > 0);
	}

	@Test
	public void aboveAppId1000APostIsPublishedAndCountedInItsGroup() throws Exception {
		// Any id above 1000 publishes the post directly and raises the group's post count.
		System.setProperty("nortazo.app_id", "1001");
		bankGroup = ParseQuery.getQuery("groups").get("grp2");
		bankPosts = bankGroup.getInt("countPost");
		PhotoCropTest.signIn("102", "Ravi", "Kumar", "usr102Ravi");
		EduPostListActivity posts = Robolectric.buildActivity(EduPostListActivity.class, new Intent()
				.putExtra("tag", "bank").putExtra("community_id", "2").putExtra("activity", "MyCommunity")
				.putExtra("ebook", "false")).setup().get();
		posts.findViewById(R.id.ibCreatePost).performClick();
		CreateEduPost screen = Robolectric.buildActivity(CreateEduPost.class,
				shadowOf(posts).getNextStartedActivity()).setup().get();
		assertEquals("bank", screen.categoryText.getText().toString());
		// Opened from the post list without a shared link, the form hides the video field.
		assertFalse(screen.videoUrlEdit.isShown());
		type(screen, title, "Mock test on Sunday.");
		submit(screen);

		Await.until("the save", () -> "Your post has been published.".equals(ShadowToast.getTextOfLatestToast()));
		ParseObject post = ParseQuery.getQuery("posts").whereEqualTo("title", title).getFirst();
		assertEquals("publish", post.getString("status"));
		// A post without a link stores an empty string, not null.
		assertEquals("", post.getString("videoURL"));
		// The group's count is raised after the save, so the test polls until it is one above the
		// figure read at the start.
		Await.until("the group count", () -> bankGroup.fetch().getInt("countPost") == bankPosts + 1);
	}

	@Test
	public void eachPostWrittenInTheAppGetsTheNextPostId() throws Exception {
		PhotoCropTest.signIn("102", "Ravi", "Kumar", "usr102Ravi");
		// The highest postId before this test. The two new posts must get the next two numbers in
		// order.
		int highest = ParseQuery.getQuery("posts").orderByDescending("postId").getFirst().getInt("postId");
		EduPostListActivity posts = Robolectric.buildActivity(EduPostListActivity.class, new Intent()
				.putExtra("tag", "bank").putExtra("community_id", "2").putExtra("activity", "MyCommunity")
				.putExtra("ebook", "false")).setup().get();
		posts.findViewById(R.id.ibCreatePost).performClick();
		Intent write = shadowOf(posts).getNextStartedActivity();
		for (String part : new String[] { " one", " two" }) {
			// Clearing the toasts keeps the wait from matching the first post's message when it
			// checks the second.
			ShadowToast.reset();
			// The same intent builds a new form for each post.
			CreateEduPost screen = Robolectric.buildActivity(CreateEduPost.class, write).setup().get();
			type(screen, title + part, "Mock test on Sunday.");
			submit(screen);
			Await.until("the save", () -> "Your post has been published.".equals(ShadowToast.getTextOfLatestToast()));
		}
		assertEquals(highest + 1, ParseQuery.getQuery("posts").whereEqualTo("title", title + " one").getFirst().getInt("postId"));
		assertEquals(highest + 2, ParseQuery.getQuery("posts").whereEqualTo("title", title + " two").getFirst().getInt("postId"));
	}

	@Test
	public void aSharedImageGoesStraightToTheCropApp() {
		PhotoCropTest.signIn("102", "Ravi", "Kumar", "usr102Ravi");
		PhotoCropTest.cropApp("Photos");
		Uri photo = PhotoCropTest.galleryPhoto();
		CreateEduPost screen = Robolectric.buildActivity(CreateEduPost.class, new Intent(Intent.ACTION_SEND)
				.setClass(RuntimeEnvironment.getApplication(), CreateEduPost.class).setType("image/jpeg")
				.putExtra(Intent.EXTRA_STREAM, photo)).setup().get();
		// A shared image skips the chooser and the gallery and goes straight to the crop app (code
		// 124), with the shared URI as its data.
		IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(124, crop.requestCode);
		assertEquals(photo, crop.intent.getData());
		shadowOf(screen).receiveResult(crop.intent, -1,
				new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		assertTrue(screen.findViewById(R.id.ivPostImage).isShown());
		assertFalse(screen.videoUrlEdit.isShown());
	}

	@Test
	public void theFormIsCheckedInOrderAndLeavingItAsksFirst() {
		// User 4242 has joined no group.
		PhotoCropTest.signIn("4242", "Nobody", "Here", "");
		// Empty tag and community id leave the category unset. post_id "0" opens the form for a
		// new post.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), CreateEduPost.class).putExtra("tag", "")
				.putExtra("community_id", "").putExtra("post_id", "0").putExtra("activity", "LeftAndRightActivity")
				.putExtra("post_image", "").putExtra("video_url", "").setAction(Intent.ACTION_VIEW);
		CreateEduPost screen = Robolectric.buildActivity(CreateEduPost.class, open).setup().get();
		// A message of only a space counts as empty.
		type(screen, title, " ");
		submit(screen);
		assertEquals("Please type your post message", ShadowToast.getTextOfLatestToast());
		type(screen, title, "Anyone?");
		submit(screen);
		// The category is required once title and message pass.
		assertEquals("Please select category first", ShadowToast.getTextOfLatestToast());
		screen.categoryText.performClick();
		// With no groups to offer, the form shows a toast instead of the choice dialog.
		Await.until("my groups", () -> "You haven't joined any group.".equals(ShadowToast.getTextOfLatestToast()));

		// With no active network, a submit brings up the No Network Connection alert.
		shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		submit(screen);
		assertEquals("No Network Connection",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Cancel asks for confirmation, and only the Done button finishes the screen.
		screen.findViewById(R.id.btnEduPostCancel).performClick();
		Dialog leave = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure, you want to go back?", ((TextView) leave.findViewById(R.id.txtexit)).getText());
		leave.findViewById(R.id.btnexitDone).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void myPostWithoutAVideoLinkIsEditedFromItsOptionsAndKeepsItsPhoto() throws Exception {
		PhotoCropTest.signIn("102", "Ravi", "Kumar", "usr102Ravi");
		// A small image file stored as the post's photo, so the test can check that an edit keeps
		// a photo.
		ParseFile photo = new ParseFile("desk.png", Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAEAAAAAwCAIAAAAuKetIAAAAXU"
				+ "lEQVR42u3XoQ0AIAwEQMZhYiZhpg6BYoGiaiBcUvmipz7fVsz0YvT0bss3AAAAAIAS4JVHT3kAAAAAgBpAEwMAAADYA5oYAAAAwB"
				+ "7QxAAAAAD2gCYGAAAA+A6wAZQQUXikVhQcAAAAAElFTkSuQmCC", 0));
		ParseObject mine = new ParseObject("posts");
		mine.put("communityId", 2);
		mine.put("tag", "bank");
		mine.put("title", title);
		mine.put("description", "Reasoning sets first.");
		mine.put("userId", 102);
		mine.put("pointerUser", ParseObject.createWithoutData("_User", "usr102Ravi"));
		mine.put("status", "publish");
		mine.put("postImage", photo);
		mine.save();

		// The post is found by post_object_id, while post_id is "0".
		EduPost post = Robolectric.buildActivity(EduPost.class, new Intent(RuntimeEnvironment.getApplication(),
				EduPost.class).putExtra("post_id", "0").putExtra("tag", "bank").putExtra("community_id", "2")
				.putExtra("activity", "EduPostListActivity").putExtra("post_object_id", mine.getObjectId())).setup().get();
		// The overflow button exists and is shown only after the post has loaded.
		Await.until("the post", () -> post.overflowButton != null && post.overflowButton.isShown());
		post.overflowButton.performClick();
		assertEquals("Edit", post.optionsListView.getItemAtPosition(0));
		shadowOf(post.optionsListView).performItemClick(0);
		CreateEduPost screen = Robolectric.buildActivity(CreateEduPost.class, shadowOf(post).getNextStartedActivity())
				.setup().get();
		assertEquals("Edit Post", ((TextView) screen.findViewById(R.id.tvCreatePostTitle)).getText().toString());
		assertEquals(title, screen.titleEdit.getText().toString());
		assertEquals("bank", screen.categoryText.getText().toString());
		assertFalse(screen.videoUrlEdit.isShown());
		assertTrue(screen.findViewById(R.id.ivPostImage).isShown());
		// The form fetches the existing photo's bytes. Waiting for them lets the update send the
		// photo again.
		Await.until("the post's photo", () -> screen.imageBytes != null);

		// Editing applies the same title check as creating.
		type(screen, "", "Reasoning sets first, then puzzles.");
		submit(screen);
		assertEquals("Please type your post title", ShadowToast.getTextOfLatestToast());
		type(screen, title + " (edited)", "Reasoning sets first, then puzzles.");
		submit(screen);
		Await.until("the update", () -> "Your post has been updated.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(EduPostListActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		mine.fetch();
		assertEquals(title + " (edited)", mine.getString("title"));
		assertEquals("Reasoning sets first, then puzzles.", mine.getString("description"));
		// No link was ever set, and the edit stores an empty string for it.
		assertEquals("", mine.getString("videoURL"));
		assertEquals("publish", mine.getString("status"));
		// The photo is saved again as a new file, so its URL changes while it still holds data.
		assertNotEquals(photo.getUrl(), mine.getParseFile("postImage").getUrl());
		assertTrue(mine.getParseFile("postImage").getData().length > 0);
	}
}
