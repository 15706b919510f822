/*
 * Robolectric tests for onboarding: verifying a number with a PIN, signing in through Facebook,
 * Google or email and password, signing up with a form, and completing the profile. Accounts are
 * chosen through system properties that the sign-in flow reads, and fresh random numbers and
 * emails keep the backend from seeing a repeat. The static helpers here, which OnboardingRulesTest
 * reuses, type into screens, pick from list dialogs and wait for the next started activity. The
 * "user" preferences are shared across screens and tests, and the @After hook clears the account
 * properties.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseInstallation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.ThreadLocalRandom;

/** ST3-ST9: verify the number, sign in or sign up, register on the server, complete the profile. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

	/**
	 * The system properties the sign-in flow reads an account from; each is cleared after every
	 * test.
	 */
	static final String[] ACCOUNT_SETTINGS = { "nortazo.facebook.id", "nortazo.facebook.first_name",
			"nortazo.facebook.last_name", "nortazo.facebook.email", "nortazo.facebook.picture", "nortazo.google.id",
			"nortazo.google.name", "nortazo.google.email", "nortazo.google.photo" };

	@After
	public void signOut() {
		forgetTheAccounts();
	}

	static void forgetTheAccounts() {
		for (String setting : ACCOUNT_SETTINGS)
			System.clearProperty(setting);
	}

	/**
	 * The preferences file all onboarding screens read and write.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	/** A mobile number no one has registered. */
	static String freshNumber() {
		// Adds 100000000 to a random value in [0, 900000000), giving nine digits from 100000000 to
		// 999999999; with the leading 7 that makes a ten-digit number such as 7123456789.
		return "7" + (100000000L + ThreadLocalRandom.current().nextLong(900000000L));
	}

	static String freshEmail(String name) {
		// The random number makes the address unique per run as well.
		return name + freshNumber() + "@example.com";
	}

	/** The Facebook account of the sign-in stand-in, with the seeded photo as its picture. */
	static void facebookAccount(String first, String last, String email) {
		// A random id so the backend treats each call as a new account; the picture is image
		// 101.png under the image base address.
		System.setProperty("nortazo.facebook.id", "fb" + freshNumber());
		System.setProperty("nortazo.facebook.first_name", first);
		System.setProperty("nortazo.facebook.last_name", last);
		System.setProperty("nortazo.facebook.email", email);
		System.setProperty("nortazo.facebook.picture", System.getProperty("nortazo.image.url") + "101.png");
	}

	/**
	 * Waits until an intent is queued, then takes it; peek leaves it in place, so the wait does
	 * not consume it.
	 */
	static Intent nextScreen(final Activity from) {
		Await.until("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** ST2 as the user does it: the number typed on GetStarted and confirmed; gives the verification screen. */
	static NumVarification verify(String number) {
		GetStarted start = Robolectric.buildActivity(GetStarted.class).setup().get();
		((EditText) start.findViewById(R.id.mNoEdittext)).setText(number);
		start.findViewById(R.id.nextBtn).performClick();
		// Confirms the number in the dialog that appears after next.
		ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
		Intent next = shadowOf(start).getNextStartedActivity();
		return Robolectric.buildActivity(NumVarification.class, next).setup().get();
	}

	/** Picks the entry with this text in a list dialog (R.layout.list). */
	static void pick(Dialog dialog, String entry) {
		// The list may still be loading, so the helper waits for the dialog before reading it.
		Await.until("the list with " + entry, () -> dialog.isShowing());
		ListView list = (ListView) dialog.findViewById(R.id.lst);
		// Compares each adapter item's toString with the entry and clicks the first match; no
		// match fails the test.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i).toString().equals(entry)) {
				shadowOf(list).performItemClick(i);
				return;
			}
		throw new AssertionError(entry + " not in the list");
	}

	@Test
	public void aNewNumberIsVerifiedWithTheTypedPinAndGoesOnToLogin() {
		// A stale user_id that verification is expected to clear.
		prefs().edit().putString("user_id", "55").commit();
		String number = freshNumber();
		final NumVarification screen = verify(number);
		// The wait dialog stays up until the PIN status returns.
		Await.until("the PIN status", () -> !screen.waitDialog.isShowing());

		NumVarification.codeEditText.setText("0000");
		// A wrong PIN leaves the screen in place even after four seconds of idling.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(screen).getNextStartedActivity());

		// The correct PIN, read from the screen, brings up the verify dialog; three seconds later
		// Login starts with the number.
		NumVarification.codeEditText.setText(screen.pin);
		assertTrue(screen.verifyDialog.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent login = shadowOf(screen).getNextStartedActivity();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		assertEquals("+91@" + number, login.getStringExtra("number"));
		// Verification leaves user_id empty rather than removing it.
		assertEquals("", prefs().getString("user_id", null));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void facebookSignInRegistersTheAccountWithItsPhotoAndOpensTheProfile() {
		String number = freshNumber(), email = freshEmail("neha");
		prefs().edit().putString("contact", "+91@" + number).commit();
		facebookAccount("Neha", "Singh", email);
		Login login = Robolectric.buildActivity(Login.class).setup().get();

		login.findViewById(R.id.facebookBtn).performClick();
		assertEquals("Signing Up, Please wait ...", ShadowToast.getTextOfLatestToast());
		Intent next = nextScreen(login);
		assertEquals(MyProfileActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Registered successfull please check your mail id", ShadowToast.getTextOfLatestToast());
		assertFalse(login.progressDialog.isShowing());
		assertEquals("Neha", prefs().getString("user_first_name", null));
		assertEquals("Singh", prefs().getString("user_last_name", null));
		assertEquals(email, prefs().getString("user_email", null));
		assertEquals(number, prefs().getString("user_contact_no", null));
		String photo = prefs().getString("user_image_path", "");
		// The photo is saved under the image base address as a .jpg.
		assertTrue(photo.startsWith(System.getProperty("nortazo.image.url")) && photo.endsWith(".jpg"));
	}

	@Test
	public void googleSignInSplitsTheNameAndRegistersTheAccount() {
		String email = freshEmail("vikram");
		System.setProperty("nortazo.google.id", "g" + freshNumber());
		System.setProperty("nortazo.google.name", "Vikram");
		System.setProperty("nortazo.google.email", email);
		System.setProperty("nortazo.google.photo", System.getProperty("nortazo.image.url") + "102.png");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// With a Google account set, creating Login starts nothing on its own.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(login).getNextStartedActivity());

		login.findViewById(R.id.googleBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A one-word name registers nothing and leaves no progress dialog showing.
		assertFalse("a one-word name leaves the screen usable", login.progressDialog.isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());
		// A two-word name is split at the space into first and last name.
		System.setProperty("nortazo.google.name", "Vikram Rao");
		login.findViewById(R.id.googleBtn).performClick();
		Intent next = nextScreen(login);
		assertEquals(MyProfileActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Vikram", prefs().getString("user_first_name", null));
		assertEquals("Rao", prefs().getString("user_last_name", null));
		assertEquals(email, prefs().getString("user_email", null));
		assertFalse(login.progressDialog.isShowing());
	}

	@Test
	public void theEmailAndPasswordSignInChecksTheFieldsThenOpensHome() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.carliftBtn).performClick();
		CarLiftLogin screen = Robolectric.buildActivity(CarLiftLogin.class, shadowOf(login).getNextStartedActivity())
				.setup().get();
		assertEquals("Your Career Lift", ((TextView) screen.findViewById(R.id.center_text)).getText().toString());

		// An address without a dot in its domain fails the field check before any request is sent.
		screen.loginInput.setText("asha@example");
		screen.passwordInput.setText("asha123");
		screen.findViewById(R.id.loginBtn).performClick();
		assertEquals("Please enter your registered mobile number or email address", screen.loginInput.getError());

		screen.loginInput.setText("asha@example.com");
		// A wrong password is refused by the server; the screen stays open.
		screen.passwordInput.setText("asha12");
		screen.findViewById(R.id.loginBtn).performClick();
		Await.until("the refusal", () -> "Email and password does not Match".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());

		screen.passwordInput.setText("asha123");
		screen.findViewById(R.id.loginBtn).performClick();
		Intent next = nextScreen(screen);
		assertEquals(LeftAndRightActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("101", prefs().getString("user_id", null));
		assertEquals("Pune", prefs().getString("city_name", null));
		// A successful sign-in stores the account's profile, city and area of interest.
		assertEquals("aoi_eng_entrance", prefs().getString("area_of_interest_col", null));
	}

	@Test
	public void theSignUpFormChecksItsFieldsLoadsTheCitiesAndRegisters() {
		String email = freshEmail("meera");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.signUpBtn).performClick();
		SignUp form = Robolectric.buildActivity(SignUp.class, shadowOf(login).getNextStartedActivity()).setup().get();

		// "Me" has two letters, below the 3-20 range, so the first-name check fires before the
		// education check.
		form.firstNameField.setText("Me");
		form.lastNameField.setText("Iyer");
		form.emailField.setText(email);
		form.signUpButton.performClick();
		assertEquals("Please enter first name between 3-20", ShadowToast.getTextOfLatestToast());
		form.firstNameField.setText("Meera");
		form.signUpButton.performClick();
		assertEquals("Please select Eduacation", ShadowToast.getTextOfLatestToast());

		form.educationSpinner.performClick();
		pick(form.selectionDialog, "Graduate");
		form.citySpinner.performClick();
		pick(form.selectionDialog, "Pune");
		// The picked city is shown in its field, and its state is stored with it.
		assertEquals("Pune", form.citySpinner.getText().toString());
		form.signUpButton.performClick();
		Intent next = nextScreen(form);
		assertEquals(MyProfileActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Meera", prefs().getString("user_first_name", null));
		assertEquals("Graduate", prefs().getString("user_qual", null));
		assertEquals("Pune", prefs().getString("city_name", null));
		assertEquals("Maharashtra", prefs().getString("user_state_name", null));
		assertEquals("Registered successfull please check your mail id", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSecondSignUpWithTheSameEmailFindsTheAccountAndTagsTheInstallation() {
		String email = freshEmail("kabir");
		facebookAccount("Kabir", "Shah", email);
		Login first = Robolectric.buildActivity(Login.class).setup().get();
		first.findViewById(R.id.facebookBtn).performClick();
		nextScreen(first);
		String userId = prefs().getString("user_id", null);
		// Registration stores a "gcm-" registration id, the same under regId and gcm_id.
		assertTrue(prefs().getString("regId", "").startsWith("gcm-"));
		assertEquals(prefs().getString("gcm_id", null), prefs().getString("regId", null));

		// Clearing the preferences acts as a fresh install signing in again with the same email.
		prefs().edit().clear().commit();
		facebookAccount("Kabir", "Shah", email);
		Login again = Robolectric.buildActivity(Login.class).setup().get();
		again.findViewById(R.id.facebookBtn).performClick();
		assertEquals(MyProfileActivity.class.getName(), nextScreen(again).getComponent().getClassName());
		// The backend finds the existing account, keeps its user id and sends back an empty
		// organization.
		assertEquals("Already registered", ShadowToast.getTextOfLatestToast());
		assertEquals(userId, prefs().getString("user_id", null));
		assertEquals("", prefs().getString("organization", null));

		final ParseInstallation installation = ParseInstallation.getCurrentInstallation();
		// The installation counts as saved once it has an object id and no unsaved changes; it is
		// then tagged with the email and "-" as qualification.
		Await.until("the installation saved", () -> installation.getObjectId() != null && !installation.isDirty());
		assertEquals(email, installation.getString("user_email"));
		assertEquals("-", installation.getString("qualification"));
	}

	@Test
	public void theProfileIsCompletedFromTheListsAndSavedOnTheServer() {
		String number = freshNumber();
		prefs().edit().putString("contact", "+91@" + number).commit();
		facebookAccount("Ishaan", "Mehta", freshEmail("ishaan"));
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.facebookBtn).performClick();
		MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, nextScreen(login)).setup().get();
		assertEquals("Ishaan Mehta", profile.nameView.getText().toString());
		// The contact field shows the stored number without its "+91@" prefix.
		assertEquals(number, profile.contactInput.getText().toString());

		profile.findViewById(R.id.btnSubmitProfile).performClick();
		assertEquals(" Please select Education ", ShadowToast.getTextOfLatestToast());
		profile.educationView.performClick();
		pick(profile.listDialog, "12th(CBSE)");
		profile.areaOfInterestView.performClick();
		pick(profile.listDialog, "Medical Entrance");
		profile.countryView.performClick();
		pick(profile.listDialog, "India");
		// Picking a country opens the state list and then the city list in turn.
		pick(profile.listDialog, "Maharashtra");
		pick(profile.listDialog, "Mumbai");
		profile.roleView.performClick();
		pick(profile.listDialog, "I am a Student");
		// Nine digits fail the ten-digit check.
		profile.contactInput.setText(number.substring(1));
		profile.findViewById(R.id.btnSubmitProfile).performClick();
		assertEquals(" Contact number should be in 10 digit.", ShadowToast.getTextOfLatestToast());
		profile.contactInput.setText(number);
		profile.findViewById(R.id.btnSubmitProfile).performClick();

		Intent next = nextScreen(profile);
		assertEquals(LeftAndRightActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
		// A completed profile stores 100 percent, the city id and the area-of-interest column.
		assertEquals(100, prefs().getInt("profile_percentage", 0));
		assertEquals("101", prefs().getString("user_city_id", null));
		assertEquals("Maharashtra", prefs().getString("user_state_name", null));
		assertEquals("aoi_med_entrance", prefs().getString("area_of_interest_col", null));
	}
}
