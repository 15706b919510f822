/*
 * Covers the launcher and the number entry. launch() builds Swipe, which must finish at once, and
 * returns the intent it started. That intent picks GetStarted for a new user, or the shell at
 * position 0 when "user_id" is stored. The entry test steps through GetStarted's checks: empty,
 * too short, then confirm. It then checks what confirming stores and passes on. A last test turns
 * the network off to see the offline alert.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** ST1 and ST2: the launcher picks the first screen; a new user enters the mobile number. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * If Swipe starts nothing, this returns null and the caller's getComponent() fails.
	 */
	private Intent launch() {
		Swipe swipe = Robolectric.buildActivity(Swipe.class).setup().get();
		assertTrue(swipe.isFinishing());
		return shadowOf(swipe).getNextStartedActivity();
	}

	@Test
	public void aNewUserLandsOnGetStartedWithIndiaPreselected() {
		Intent next = launch();
		assertEquals(GetStarted.class.getName(), next.getComponent().getClassName());

		GetStarted screen = Robolectric.buildActivity(GetStarted.class, next).setup().get();
		Spinner countries = (Spinner) screen.findViewById(R.id.countrycdId);
		// In the country spinner, India sits at index 93. The label suffix is checked as well, so
		// a shifted list shows up as a failure.
		assertEquals(93, countries.getSelectedItemPosition());
		assertTrue(countries.getSelectedItem().toString().endsWith(" India"));
		assertNotNull(screen.findViewById(R.id.mNoEdittext));
	}

	@Test
	public void aSignedInUserLandsOnTheShellAtHome() {
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("user_id", "101").commit();
		Intent next = launch();
		assertEquals(LeftAndRightActivity.class.getName(), next.getComponent().getClassName());
		// The -1 default makes a missing "position" extra fail instead of passing as 0.
		assertEquals(0, next.getIntExtra("position", -1));

		LeftAndRightActivity shell = Robolectric.buildActivity(LeftAndRightActivity.class, next).setup().get();
		Fragment section = shell.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		Fragment child = section.getChildFragmentManager().findFragmentById(R.id.container_framelayout);
		assertTrue(child instanceof Home);
	}

	@Test
	public void theNumberIsCheckedThenConfirmedStoredAndSentOnToVerification() throws Exception {
		GetStarted screen = Robolectric.buildActivity(GetStarted.class).setup().get();
		EditText number = (EditText) screen.findViewById(R.id.mNoEdittext);

		// The checks run in order: an empty field gives one toast, five digits give another, and
		// only ten digits open the confirm dialog.
		screen.findViewById(R.id.nextBtn).performClick();
		assertEquals("Please enter the mobile number", ShadowToast.getTextOfLatestToast());
		number.setText("98765");
		screen.findViewById(R.id.nextBtn).performClick();
		assertEquals("Please enter Valid number", ShadowToast.getTextOfLatestToast());

		number.setText("9876543210");
		screen.findViewById(R.id.nextBtn).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		// Confirming does three things. It stores the contact as code@number, writes the bare
		// number as the first line of carrerlift.txt, and starts NumVarification with "code
		// number" and a PIN.
		confirm.findViewById(R.id.yesBtn).performClick();

		String code = screen.countryCode;
		// India is preselected, so the chosen country code ends in 91.
		assertTrue(code.endsWith("91"));
		assertEquals(code + "@9876543210", screen.getSharedPreferences("user", Context.MODE_PRIVATE)
				.getString("contact", null));
		File saved = new File(screen.getFilesDir(), "carrerlift.txt");
		assertEquals("9876543210", Files.readAllLines(saved.toPath()).get(0));
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(NumVarification.class.getName(), next.getComponent().getClassName());
		assertEquals(code + " 9876543210", next.getStringExtra("number"));
		int pin = Integer.parseInt(next.getStringExtra("pin"));
		// The PIN extra is a string and must parse to a four-digit number between 1000 and 9999.
		assertTrue(pin >= 1000 && pin <= 9999);
	}

	@Test
	public void offlineTheAlertShowsAndItsOkClosesIt() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the test makes the device offline. GetStarted shows its
		// alert during setup().
		shadowOf(connectivity).setActiveNetworkInfo(null);

		Robolectric.buildActivity(GetStarted.class).setup();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Network Connection", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
	}
}
