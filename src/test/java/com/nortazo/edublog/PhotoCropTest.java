/*
 * Drives the add-photo flow of each screen that takes a picture, using Robolectric's package
 * manager, media store and activity-result shadows in place of real apps. Two crop apps are
 * registered for the crop Intent. A choice in the source dialog leads to a camera or gallery
 * request. Its faked result brings up the crop-app chooser, and the pick there yields the crop
 * request, whose Intent and result are checked. signIn is also used by the other tests in the
 * package.
 */
package com.nortazo.edublog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.nortazo.crop.CropAppItem;
import com.nortazo.radiant.Await;
import com.nortazo.radiant.EditProfile;
import com.nortazo.radiant.R;
import com.nortazo.radiant.ViewNEditProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A photo from the camera or the gallery is cropped in the crop app the user picks, on every screen taking one. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCropTest {

	/**
	 * Writes the user preferences the screens read for the signed-in user; commit makes the write
	 * finish before any screen is built.
	 */
	static void signIn(String id, String first, String last, String object) {
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("user_id", id).putString("user_first_name", first).putString("user_last_name", last)
				.putString("user_object_id", object).commit();
	}

	/** An installed app that crops images, named as the chooser shows it. */
	static void cropApp(String name) {
		// The package comes from the label, so "Photos" gives package com.example.photos, which
		// the crop requests are asserted against.
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "com.example." + name.toLowerCase();
		app.activityInfo.name = app.activityInfo.packageName + ".Crop";
		app.activityInfo.applicationInfo = new ApplicationInfo();
		app.activityInfo.applicationInfo.packageName = app.activityInfo.packageName;
		// nonLocalizedLabel is the title the chooser row shows.
		app.activityInfo.applicationInfo.nonLocalizedLabel = name;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent("com.android.camera.action.CROP").setType("image/*"), app);
	}

	/** A picture in the device's gallery. */
	static Uri galleryPhoto() {
		// The insert returns a content Uri that a gallery result can carry.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "desk.jpg");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		return RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	private static AlertDialog addPhoto(Activity screen, int button) {
		screen.findViewById(button).performClick();
		AlertDialog source = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Add Photo!", shadowOf(source).getTitle().toString());
		return source;
	}

	/** From the gallery to the crop app picked second in the chooser: gives the crop request. */
	private static IntentForResult cropFromGallery(Activity screen, int button, Uri photo) {
		// Item 1 of the source dialog is the gallery.
		shadowOf(addPhoto(screen, button)).clickOnItem(1);
		IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
		// The gallery request is expected under request code 123.
		assertEquals(123, gallery.requestCode);
		// -1 is Activity.RESULT_OK.
		shadowOf(screen).receiveResult(gallery.intent, -1, new Intent().setData(photo));
		// Index 1 in the crop chooser is the second registered app.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		return shadowOf(screen).getNextStartedActivityForResult();
	}

	@Test
	public void aCameraPhotoIsCroppedInTheChosenAppAndShownOnThePost() {
		signIn("102", "Ravi", "Kumar", "usr102Ravi");
		cropApp("Gallery");
		cropApp("Photos");
		CreateEduPost screen = Robolectric.buildActivity(CreateEduPost.class, new Intent(RuntimeEnvironment
				.getApplication(), CreateEduPost.class).putExtra("tag", "").putExtra("community_id", "")
				.putExtra("post_id", "0").putExtra("activity", "LeftAndRightActivity").putExtra("post_image", "")
				.putExtra("video_url", "").setAction(Intent.ACTION_VIEW)).setup().get();
		AlertDialog source = addPhoto(screen, R.id.ibImageUpload);
		// Item 2 closes the dialog and starts nothing.
		shadowOf(source).clickOnItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(source.isShowing());
		assertNull(shadowOf(screen).getNextStartedActivityForResult());

		// Item 0 is the camera.
		shadowOf(addPhoto(screen, R.id.ibImageUpload)).clickOnItem(0);
		IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(121, camera.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera is told where to write; this Uri must become the crop request's data.
		Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera writes to EXTRA_OUTPUT, so its result carries no Intent.
		shadowOf(screen).receiveResult(camera.intent, -1, null);

		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Choose Crop App", shadowOf(chooser).getTitle().toString());
		// One chooser row per registered crop app.
		assertEquals(2, chooser.getListView().getCount());
		assertEquals("Photos", ((CropAppItem) chooser.getListView().getItemAtPosition(1)).title.toString());
		shadowOf(chooser).clickOnItem(1);
		IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(124, crop.requestCode);
		assertEquals("com.example.photos", crop.intent.getComponent().getPackageName());
		assertEquals(shot, crop.intent.getData());
		// The crop asks for 200 pixels of output and for the bitmap back in the result.
		assertEquals(200, crop.intent.getIntExtra("outputX", 0));
		assertTrue(crop.intent.getBooleanExtra("return-data", false));
		// A 200 by 200 bitmap in the data extra, as return-data asks.
		shadowOf(screen).receiveResult(crop.intent, -1,
				new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		assertTrue(screen.findViewById(R.id.ivPostImage).isShown());
		// The returned bitmap fills imageBytes.
		assertTrue(screen.imageBytes.length > 0);
	}

	@Test
	public void theCommentAndProfileScreensStartTheCropAppPickedInTheirChoosers() throws Exception {
		signIn("102", "Ravi", "Kumar", "usr102Ravi");
		cropApp("Gallery");
		cropApp("Photos");
		Uri photo = galleryPhoto();

		EduPost post = Robolectric.buildActivity(EduPost.class, new Intent(RuntimeEnvironment.getApplication(),
				EduPost.class).putExtra("post_id", "1").putExtra("tag", "gre").putExtra("community_id", "1")
				.putExtra("activity", "EduPostListActivity").putExtra("post_object_id", "post1")).setup().get();
		// postOwnerId being set shows that the post has loaded from Parse.
		Await.until("the post", () -> "102".equals(post.postOwnerId));
		// screens and buttons pair by index: the post's image button, then the photo of each
		// profile screen.
		Activity[] screens = { post, Robolectric.buildActivity(EditProfile.class).setup().get(),
				Robolectric.buildActivity(ViewNEditProfile.class, new Intent().putExtra("activity", "LeftMenu"))
						.setup().get() };
		int[] buttons = { R.id.ibImageUpload, R.id.userimage, R.id.userimage };
		// A real file behind the second picked Uri, checked to still exist after cropping.
		File picked = File.createTempFile("desk", ".jpg");
		for (int i = 0; i < screens.length; i++) {
			IntentForResult crop = cropFromGallery(screens[i], buttons[i], photo);
			assertEquals(124, crop.requestCode);
			assertEquals("com.example.photos", crop.intent.getComponent().getPackageName());
			assertEquals(photo, crop.intent.getData());

			// A second run uses a file Uri, to show that a crop result leaves the picked file in
			// place.
			crop = cropFromGallery(screens[i], buttons[i], Uri.fromFile(picked));
			shadowOf(screens[i]).receiveResult(crop.intent, -1,
					new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
			assertTrue("the picked picture is kept", picked.exists());
		}
	}

	@Test
	public void withoutACropAppThePhotoIsDroppedWithANotice() {
		signIn("102", "Ravi", "Kumar", "usr102Ravi");
		ViewNEditProfile screen = Robolectric.buildActivity(ViewNEditProfile.class,
				new Intent().putExtra("activity", "LeftMenu")).setup().get();
		// No crop app is registered here, so after the gallery result the screen can only show a
		// toast.
		shadowOf(addPhoto(screen, R.id.userimage)).clickOnItem(1);
		IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).receiveResult(gallery.intent, -1, new Intent().setData(galleryPhoto()));
		assertEquals("Can not find image crop app", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivityForResult());
	}
}
