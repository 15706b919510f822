/*
 * Checks the experts list against Parse Teacher records. An expert saved here without a url starts
 * nothing when tapped, while teacher 2 opens the profile screen with its url and id. The profile
 * is built from the recorded Intent, the WebView's page load is finished by hand, and the back
 * button must close the screen.
 */
package com.nortazo.edublog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortazo.radiant.Await;
import com.nortazo.radiant.ExpertTeacherList;
import com.nortazo.radiant.R;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap on an expert in the experts list opens the expert's profile page. */
@RunWith(RobolectricTestRunner.class)
public class ExpertProfileTest {

	private ParseObject withoutPage;

	@After
	public void removeTheExpert() throws Exception {
		if (withoutPage != null)
			withoutPage.delete();
	}

	/**
	 * Looks only at attached child views, so the list must be laid out with the name on screen.
	 */
	private static View row(ListView rows, String name) {
		for (int i = 0; i < rows.getChildCount(); i++)
			if (((TextView) rows.getChildAt(i).findViewById(R.id.tvUserName)).getText().toString().equals(name))
				return rows.getChildAt(i);
		throw new AssertionError("no row " + name);
	}

	@Test
	public void aTapOnAnExpertOpensTheExpertsProfilePage() throws Exception {
		withoutPage = new ParseObject("Teacher");
		withoutPage.put("teacherId", 3);
		withoutPage.put("fName", "Nisha");
		withoutPage.put("lName", "Sen");
		withoutPage.put("city", "Pune");
		withoutPage.put("organization", "City College");
		withoutPage.put("jobTitle", "Lecturer");
		withoutPage.save();
		// Teacher 2's page url, compared with the Intent extra and passed to onPageFinished.
		String page = ParseQuery.getQuery("Teacher").whereEqualTo("teacherId", 2).getFirst().getString("url");

		ExpertTeacherList experts = Robolectric.buildActivity(ExpertTeacherList.class).setup().get();
		ListView rows = (ListView) experts.findViewById(R.id.lvTeacher);
		// Three rows: the expert saved here and the existing ones.
		Await.until("the experts", () -> rows.getChildCount() == 3);
		row(rows, "Nisha Sen").performClick();
		// A teacher without a url starts no activity.
		assertNull(shadowOf(experts).getNextStartedActivity());
		View arjun = row(rows, "Arjun Rao");
		assertEquals("Admissions Advisor, Study Abroad Desk, Bengaluru",
				((TextView) arjun.findViewById(R.id.tvUserInfo)).getText().toString());
		arjun.performClick();
		Intent next = shadowOf(experts).getNextStartedActivity();
		assertEquals(Profile.class.getName(), next.getComponent().getClassName());
		assertEquals(page, next.getStringExtra("url"));
		assertEquals("2", next.getStringExtra("id"));

		Profile profile = Robolectric.buildActivity(Profile.class, next).setup().get();
		assertEquals("Expert Profile", ((TextView) profile.findViewById(R.id.tvTitleText)).getText().toString());
		// The loading dialog stays up until the page reports finished.
		assertTrue(profile.loadingDialog.isShowing());
		WebView web = (WebView) profile.findViewById(R.id.webViewOmr);
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// Calls the client's onPageFinished directly, since no page really loads under
		// Robolectric.
		shadowOf(web).getWebViewClient().onPageFinished(web, page);
		assertFalse(profile.loadingDialog.isShowing());
		profile.findViewById(R.id.btn_back_photo).performClick();
		// Idling lets the back click's work run before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(profile.isFinishing());
	}
}
