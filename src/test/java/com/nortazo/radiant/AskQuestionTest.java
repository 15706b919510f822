/*
 * Tests AskQuestion's validation and posting, and the expert button's path through
 * ExpertTeacherList to Profile. pick() taps a field, waits for the list dialog that fills from
 * Parse, and selects an entry by its text. The posting test submits once after each choice to
 * check the toasts in order, then posts and reads only the bytes appended to the backend log after
 * an offset it recorded. User id and role come from the "user" preferences, which are committed
 * before the screen is built.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nortazo.edublog.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

/**
 * Ask a career question, and the expert teachers its expert button offers. Nothing
 * in the app starts AskQuestion, so the screen is started itself.
 */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

	/** Taps a field, waits for its list from Parse and picks the entry. */
	private static void pick(AskQuestion screen, int field, String entry) {
		// The click starts a background load, so listDialog only shows once the entries have
		// arrived.
		screen.findViewById(field).performClick();
		Await.until("the list", () -> screen.listDialog.isShowing());
		ListView list = (ListView) screen.listDialog.findViewById(R.id.lst);
		shadowOf(list).populateItems();
		// The match is by containment: the first row whose text contains entry is clicked.
		shadowOf(list).clickFirstItemContainingText(entry);
		// A pick closes the dialog, so checking that it is hidden confirms the choice was taken.
		assertFalse(screen.listDialog.isShowing());
	}

	@Test
	public void theQuestionIsPostedWithItsCategoryAndSubcategory() throws Exception {
		// commit() writes synchronously, so the values are in place before setup() reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("user_id", "101").putString("role", "I am a Student").commit();
		AskQuestion screen = Robolectric.buildActivity(AskQuestion.class).setup().get();
		// The nanoTime suffix makes the message unique, so the log check cannot match a request
		// left by an earlier run.
		String question = "Which branch suits someone who likes machines? " + System.nanoTime();
		((EditText) screen.findViewById(R.id.message)).setText(question);
		// With a message but no category, submit stops at the category check and posts nothing.
		screen.findViewById(R.id.submit).performClick();
		assertEquals("Please select category", ShadowToast.getTextOfLatestToast());

		pick(screen, R.id.tvCategory, "Engineering");
		assertEquals("Engineering", ((TextView) screen.findViewById(R.id.tvCategory)).getText().toString());
		screen.findViewById(R.id.submit).performClick();
		assertEquals("Please select subcategory", ShadowToast.getTextOfLatestToast());

		pick(screen, R.id.tvSubcategory, "Mechanical");
		// listDialog still holds the last list it showed, so this counts Engineering's
		// subcategories: two.
		assertEquals(2, ((ListView) screen.listDialog.findViewById(R.id.lst)).getCount());
		// The log size before submitting is the offset; for example, a 5000-byte log gives
		// substring(5000), which keeps only what this submit appended.
		long logged = Files.size(AdOfferTest.BACKEND_LOG);
		screen.findViewById(R.id.submit).performClick();
		// The post runs in the background, and the screen finishes once it succeeds.
		Await.until("the question posted", screen::isFinishing);
		assertEquals("Message posted successfully", ShadowToast.getTextOfLatestToast());
		String sent = new String(Files.readAllBytes(AdOfferTest.BACKEND_LOG)).substring((int) logged);
		// The subcategory goes out as the id 12, not as the name Mechanical, and job_title carries
		// the role from preferences.
		assertTrue(sent, sent.contains("ask_career_question {") && sent.contains("user_id=101, message=" + question
				+ ", category=Engineering, subcategory=12, job_title=I am a Student"));
	}

	@Test
	public void theExpertButtonOffersTheTeachersWhoseRowsOpenTheirProfile() {
		AskQuestion screen = Robolectric.buildActivity(AskQuestion.class).setup().get();
		// The expert button first asks for confirmation, and only its positive button moves on.
		screen.findViewById(R.id.ibExpert).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs what the button posted, so the started intent is recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ExpertTeacherList.class.getName(), next.getComponent().getClassName());

		// The next screen is built from the captured intent, so it gets exactly the extras the app
		// sent.
		ExpertTeacherList experts = Robolectric.buildActivity(ExpertTeacherList.class, next).setup().get();
		Await.until("the teachers", () -> experts.lvTeacher.getAdapter() != null);
		ListView list = experts.lvTeacher;
		shadowOf(list).populateItems();
		assertEquals(2, list.getCount());
		// the Teacher query names no order
		View arjun = null;
		// If no row is named Arjun Rao, arjun stays null and the next assertion throws a
		// NullPointerException instead of failing cleanly.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((TextView) list.getChildAt(i).findViewById(R.id.tvUserName)).getText().toString().equals("Arjun Rao")) {
				arjun = list.getChildAt(i);
			}
		}
		assertEquals("Admissions Advisor, Study Abroad Desk, Bengaluru",
				((TextView) arjun.findViewById(R.id.tvUserInfo)).getText().toString());

		arjun.performClick();
		Intent profile = shadowOf(experts).getNextStartedActivity();
		assertEquals(Profile.class.getName(), profile.getComponent().getClassName());
		assertTrue(profile.getStringExtra("url").endsWith("/index.php/expert_profile"));
		// The teacher's id is passed as a string extra to the profile page.
		assertEquals("2", profile.getStringExtra("id"));
		assertEquals("Expert Profile", profile.getStringExtra("info_title"));
	}
}
