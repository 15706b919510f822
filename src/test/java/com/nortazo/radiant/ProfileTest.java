/*
 * Robolectric tests for the profile screens: editing my own profile from the left menu, the older
 * MyProfile and EditProfile pair, and another member's UserProfile page. signInFreshMember
 * registers a new member on the backend through UserFunctions and copies its details into the user
 * preferences. storedProfile reads back what the backend kept by registering the same e-mail
 * again. open checks that a started intent targets the expected screen before building it. Data
 * loads from the network, so the tests poll with Await.until before they assert on lists, counts
 * or finishing screens.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My profile on both edit screens, a member's profile with the latest posts. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/** A member of our own, registered on the backend with a complete profile in Pune, signed in. */
	static JSONObject signInFreshMember() throws Exception {
		// A fresh number and e-mail keep every run from colliding with a member already
		// registered.
		String number = OnboardingTest.freshNumber();
		JSONObject user = new UserFunctions().registerUser(ApiUrl.REGISTER_USER.getUrl(), "Kiran",
				OnboardingTest.freshEmail("kiran"), "91@" + number, "Das", "12th(CBSE)", "100", null, "form_mob", "",
				"1", "1", null);
		// user_id and user_email come from the registration answer. The rest mirror the
		// registration arguments, such as city id 100 for Pune, so the screens start from the same
		// profile the backend holds.
		OnboardingTest.prefs().edit().putString("user_id", user.getString("user_id"))
				.putString("user_first_name", "Kiran").putString("user_last_name", "Das")
				.putString("user_email", user.getString("user_email")).putString("user_contact_no", number)
				.putString("user_address", "7 Hill Road").putString("zip_code", "411001")
				.putString("user_qual", "12th(CBSE)").putString("user_country_id", "1")
				.putString("user_country_name", "India").putString("user_state_id", "10")
				.putString("user_state_name", "Maharashtra").putString("user_city_id", "100")
				.putString("city_name", "Pune").putString("role", "I am a Student").commit();
		return user;
	}

	/**
	 * The intent must name a component, or getComponent() returns null and the call fails with a
	 * NullPointerException. The raw Class cast lets buildActivity take the generic screen type, so
	 * the result is an unchecked cast to T.
	 */
	static <T> T open(Class<T> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return (T) Robolectric.buildActivity((Class) screen, intent).setup().get();
	}

	@Test
	public void fromTheLeftMenuIEditMyCityAndInterestAndSave() throws Exception {
		JSONObject me = signInFreshMember();
		LeftAndRightActivity shell = Robolectric.buildActivity(LeftAndRightActivity.class,
				new Intent().putExtra("position", 0)).setup().get();
		// The username view lives inside the menu fragment hosted in menu_frame, not in the
		// shell's own layout.
		shell.getSupportFragmentManager().findFragmentById(R.id.menu_frame).getView()
				.findViewById(R.id.username).performClick();
		Intent next = shadowOf(shell).getNextStartedActivity();
		assertEquals("LeftMenu", next.getStringExtra("activity"));
		ViewNEditProfile profile = open(ViewNEditProfile.class, next);
		assertEquals("Pune", profile.cityView.getText().toString());

		profile.cityView.performClick();
		OnboardingTest.pick(profile.listDialog, "Mumbai");
		profile.areaOfInterestView.performClick();
		// The interests list loads asynchronously, so the test waits for the dialog before it
		// clicks the first row.
		Await.until("the interests", () -> profile.listDialog.isShowing());
		shadowOf(profile.dialogListView).performItemClick(0);
		String interest = profile.areaOfInterestView.getText().toString();
		assertFalse(interest.isEmpty());

		// Five digits is too short. The expected toast keeps its leading space, because the
		// comparison is exact.
		profile.contactInput.setText("98765");
		profile.findViewById(R.id.btnSubmitProfile).performClick();
		assertEquals(" Contact number should be in 10 digit.", ShadowToast.getTextOfLatestToast());
		// Puts back the number the backend returned on registration, so the second submit passes
		// validation.
		profile.contactInput.setText(me.getString("user_contact_no"));
		profile.findViewById(R.id.btnSubmitProfile).performClick();

		Intent home = OnboardingTest.nextScreen(profile);
		assertEquals(LeftAndRightActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("Mumbai", OnboardingTest.prefs().getString("city_name", null));
		// Mumbai is stored with city id 101, next to Pune's 100.
		assertEquals("101", OnboardingTest.prefs().getString("user_city_id", null));
		assertEquals(interest, OnboardingTest.prefs().getString("area_of_interest", null));
		JSONObject stored = storedProfile(me);
		assertEquals("Mumbai", stored.getString("city_name"));
		// Checks the first stored interest against the hidden column value saved in the
		// preferences, not against the visible interest text.
		assertEquals(OnboardingTest.prefs().getString("area_of_interest_col", null),
				stored.getJSONArray("interest_area").getJSONObject(0).getString("area_of_interest_col"));
	}

	/** What the backend keeps of this member: registering the same e-mail again answers it. */
	static JSONObject storedProfile(JSONObject user) throws Exception {
		// Registering an e-mail that already exists answers with the stored record. All fields
		// except the e-mail are left empty or null.
		return new UserFunctions().registerUser(ApiUrl.REGISTER_USER.getUrl(), "", user.getString("user_email"),
				"", "", null, null, null, "form_mob", "", "1", "1", null);
	}

	@Test
	public void theOlderScreenLoadsThePlacesChecksTheNameAndSavesAnotherCity() throws Exception {
		JSONObject me = signInFreshMember();
		MyProfile mine = Robolectric.buildActivity(MyProfile.class).setup().get();
		assertEquals("Pune", mine.cityView.getText().toString());
		mine.findViewById(R.id.edit).performClick();
		final EditProfile edit = open(EditProfile.class, shadowOf(mine).getNextStartedActivity());
		assertEquals("Kiran", edit.firstNameField.getText().toString());
		// The state click below must wait until Maharashtra's cities have loaded and the progress
		// dialog is gone; otherwise it could race the first load.
		Await.until("the cities of Maharashtra", () -> edit.cityNames.contains("Mumbai") && !edit.progressDialog.isShowing());

		edit.stateView.performClick();
		OnboardingTest.pick(edit.listDialog, "Karnataka");
		Await.until("the cities of Karnataka", () -> edit.cityNames.contains("Bengaluru") && !edit.progressDialog.isShowing());
		edit.cityView.performClick();
		OnboardingTest.pick(edit.listDialog, "Bengaluru");
		// "Ki" has two letters, below the 3 to 20 range shown in the toast, so the save is
		// refused.
		edit.firstNameField.setText("Ki");
		edit.submitButton.performClick();
		assertEquals("Please enter first name between 3-20", ShadowToast.getTextOfLatestToast());

		edit.firstNameField.setText("Kiran");
		edit.submitButton.performClick();
		// Saving is asynchronous and finishes the screen once done, so finishing is the signal
		// that the save has landed.
		Await.until("the save", () -> edit.isFinishing());
		assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("Bengaluru", OnboardingTest.prefs().getString("city_name", null));
		// Bengaluru is expected under city id 110.
		assertEquals("110", OnboardingTest.prefs().getString("user_city_id", null));
		assertEquals("Karnataka", storedProfile(me).getString("user_state_name"));
	}

	@Test
	public void aMembersProfileShowsHisWorkCountsAndLatestPostsAndItsHeaderFadesIn() {
		// The viewer is member 101, while the screen shows member 102's profile in community 1
		// under the gre tag.
		OnboardingTest.prefs().edit().putString("user_id", "101").putString("user_object_id", "usr101Asha").commit();
		final UserProfile ravi = Robolectric.buildActivity(UserProfile.class, new Intent()
				.putExtra("user_id", "102").putExtra("user_object_id", "usr102Ravi").putExtra("tag", "gre")
				.putExtra("community_id", "1")).setup().get();
		Await.until("the posts", () -> ravi.listView.getChildCount() > 0);
		assertEquals("Ravi Kumar", ravi.usernameView.getText().toString());
		assertEquals("Lecturer, City College, Mumbai", ravi.userInfoView.getText().toString());
		// Exactly five post rows are shown, while the counts below only need at least five posts
		// and two groups.
		assertEquals(5, ravi.listView.getChildCount());
		// The counts arrive separately from the posts. The wait holds until the post count has
		// text and the group count has left "0".
		Await.until("the counts", () -> ravi.postCountView.length() > 0 && !"0".equals(ravi.groupCountView.getText().toString()));
		assertTrue(Integer.parseInt(ravi.postCountView.getText().toString()) >= 5);
		assertTrue(Integer.parseInt(ravi.groupCountView.getText().toString()) >= 2);
		assertEquals(View.GONE, ravi.progressWheel.getVisibility());
		// The edit image stays hidden because the profile shown belongs to someone else.
		assertEquals(View.GONE, ravi.editProfileImage.getVisibility());

		// The title bar starts invisible. Scrolling 2000 pixels down must make the header
		// background fully opaque (alpha 255) and show the name in the title bar.
		assertEquals(View.INVISIBLE, ravi.titleBarView.getVisibility());
		ravi.findViewById(R.id.scroller).scrollTo(0, 2000);
		assertEquals(255, ravi.topLayout.getBackground().getAlpha());
		assertEquals(View.VISIBLE, ravi.titleBarView.getVisibility());
		assertEquals("Ravi Kumar", ravi.titleBarView.getText().toString());
	}

	@Test
	public void myOwnProfileWithoutPostsShowsMyDetailsAndOpensTheEditScreen() {
		// The same id in the preferences and in the extras makes this my own profile, so the edit
		// image is shown.
		OnboardingTest.prefs().edit().putString("user_id", "901").putString("user_object_id", "usr901Meena").commit();
		final UserProfile meena = Robolectric.buildActivity(UserProfile.class, new Intent()
				.putExtra("user_id", "901").putExtra("user_object_id", "usr901Meena")).setup().get();
		// The hidden progress wheel marks that my details have loaded.
		Await.until("my details", () -> meena.progressWheel.getVisibility() == View.GONE);
		assertEquals("Meena Iyer", meena.usernameView.getText().toString());
		assertEquals("I am a Student, Bengaluru", meena.userInfoView.getText().toString());
		assertEquals("0", meena.postCountView.getText().toString());
		assertEquals("0", meena.groupCountView.getText().toString());
		assertEquals(0, meena.listView.getChildCount());
		assertEquals(View.VISIBLE, meena.editProfileImage.getVisibility());
		meena.editProfileImage.performClick();
		// The edit screen is told it was opened from UserProfile.
		assertEquals("UserProfile", shadowOf(meena).getNextStartedActivity().getStringExtra("activity"));
	}

	@Test
	public void offlineMyProfileWarnsAndItsOkClosesIt() {
		OnboardingTest.prefs().edit().putString("user_id", "101").commit();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline when the screen is created.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ViewNEditProfile profile = Robolectric.buildActivity(ViewNEditProfile.class).setup().get();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Network Connection", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Dismissing the dialog and finishing the screen are posted to the main looper, so the
		// looper has to run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
		assertTrue(profile.isFinishing());
	}
}
