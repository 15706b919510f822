/*
 * Checks the rules behind the onboarding steps: how a verified number is routed, signing in with a
 * number that carries its country code, and the extra fields a teacher profile requires. The tests
 * reuse OnboardingTest's helpers, the shared "user" preferences and the sign-in system properties.
 * The backend log is read to find the password it issued at registration.
 */
package com.nortazo.radiant;

import static com.nortazo.radiant.OnboardingTest.facebookAccount;
import static com.nortazo.radiant.OnboardingTest.freshEmail;
import static com.nortazo.radiant.OnboardingTest.freshNumber;
import static com.nortazo.radiant.OnboardingTest.nextScreen;
import static com.nortazo.radiant.OnboardingTest.pick;
import static com.nortazo.radiant.OnboardingTest.prefs;
import static com.nortazo.radiant.OnboardingTest.verify;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The rules ST3-ST9 rest on: the PIN statuses, numbers with or without the country code, the teacher's fields. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingRulesTest {

	/**
	 * Clears the sign-in account properties so no later test signs in with this test's account.
	 */
	@After
	public void signOut() {
		OnboardingTest.forgetTheAccounts();
	}

	@Test
	public void aRegisteredNumberGoesStraightToLoginAndAMalformedOneBackToGetStarted() {
		// A number the backend already knows goes straight to Login, with the number stored as
		// "+91@" and the ten digits.
		NumVarification known = verify("9876543210");
		Intent login = nextScreen(known);
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		assertEquals("+91@9876543210", login.getStringExtra("number"));

		// Eleven digits are malformed: the app returns to GetStarted with a toast.
		NumVarification malformed = verify("98765432109");
		Intent back = nextScreen(malformed);
		assertEquals(GetStarted.class.getName(), back.getComponent().getClassName());
		assertEquals("Please Enter valid number", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theMobileNumberWithItsCountryCodeSignsInWithThePasswordIssuedAtRegistration() throws Exception {
		String number = freshNumber(), email = freshEmail("tara");
		prefs().edit().putString("contact", "+91@" + number).commit();
		facebookAccount("Tara", "Nair", email);
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.facebookBtn).performClick();
		// Registers a fresh account first so the backend issues it a password.
		nextScreen(login);
		String userId = prefs().getString("user_id", null);
		// Removing user_id forces the password screen to sign in again rather than reuse the
		// session.
		prefs().edit().remove("user_id").commit();

		CarLiftLogin screen = Robolectric.buildActivity(CarLiftLogin.class).setup().get();
		// The country code is typed without a plus; the number is still recognized and stored as
		// its bare ten digits.
		screen.loginInput.setText("91" + number);
		screen.passwordInput.setText(issuedPassword(email));
		screen.findViewById(R.id.loginBtn).performClick();
		assertEquals(MyProfileActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
		assertEquals(userId, prefs().getString("user_id", null));
		assertEquals(number, prefs().getString("user_contact_no", null));
	}

	/** The backend replacement logs the password it issues, for the user to find. */
	private static String issuedPassword(String email) throws Exception {
		// The log directory is named after the backend's port.
		int port = URI.create(System.getProperty("nortazo.api.url")).getPort();
		String log = new String(Files.readAllBytes(Paths.get("/tmp/nortazo-backend-" + port, "backend.log")));
		// The email is quoted because it contains dots that are regex metacharacters.
		Matcher issued = Pattern.compile("password for " + Pattern.quote(email) + ": (\\S+)").matcher(log);
		assertTrue(issued.find());
		return issued.group(1);
	}

	@Test
	public void aTeacherNeedsOrganizationAndJobTitleBeforeTheProfileIsSent() {
		// Every other required field is preset, so only the teacher's fields are left to check;
		// user_id "0" is not an account the backend accepts.
		prefs().edit().putString("user_id", "0").putString("user_qual", "Graduate").putString("city_name", "Pune")
				.putString("user_state_name", "Maharashtra").putString("user_country_name", "India")
				.putString("user_contact_no", "9876512345").commit();
		MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
		// With a city already stored the city row is hidden.
		assertEquals(View.GONE, profile.findViewById(R.id.rlcity).getVisibility());

		profile.roleView.performClick();
		pick(profile.listDialog, "I am a Teacher/Principal");
		// Choosing the teacher role shows the organization field and hides the subject field.
		assertEquals(View.VISIBLE, profile.organizationLayout.getVisibility());
		assertEquals(View.GONE, profile.subjectLayout.getVisibility());
		profile.findViewById(R.id.btnSubmitProfile).performClick();
		// The toasts keep the surrounding spaces the app puts in them.
		assertEquals(" Please select Organization ", ShadowToast.getTextOfLatestToast());
		profile.organizationInput.setText("City School");
		profile.findViewById(R.id.btnSubmitProfile).performClick();
		// Organization is checked before job title, so the toasts come in this order.
		assertEquals(" Please select Job Title ", ShadowToast.getTextOfLatestToast());

		profile.jobTitleView.performClick();
		pick(profile.listDialog, "Lecturer");
		profile.findViewById(R.id.btnSubmitProfile).performClick();
		// With every field filled the profile is sent, and the refusal for user "0" leaves the
		// screen without starting another one.
		Await.until("the refusal", () -> "Error in updation".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(profile).getNextStartedActivity());
	}
}
