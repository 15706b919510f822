/*
 * Tests finding a result by roll number through SearchResult and ShowResult, and the branding
 * refresh on ViewNEditProfile. signedIn writes the user preferences and builds the shell at
 * position 0. openSearch clicks the latest-result button, builds SearchResult from the started
 * intent and waits until its loading dialog closes. The JSON-null test calls
 * CollegeFetchTask.onPostExecute directly with a response it builds itself. The branding test sets
 * the nortazo.app_id system property and clears it in finally.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An institute result by roll number, and refreshing the institute's branding. */
@RunWith(RobolectricTestRunner.class)
public class InstituteResultTest {

	/**
	 * The application context shared by every test here.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	private LeftAndRightActivity signedIn(String userId, String contact) {
		// Name and contact are committed before the shell is built, so setup() reads them.
		app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("user_id", userId)
				.putString("user_first_name", "Ravi").putString("user_last_name", "Kumar")
				.putString("user_contact_no", contact).commit();
		Intent start = new Intent(app, LeftAndRightActivity.class).putExtra("position", 0);
		return Robolectric.buildActivity(LeftAndRightActivity.class, start).setup().get();
	}

	private SearchResult openSearch() {
		LeftAndRightActivity shell = signedIn("101", "91@9876543210");
		shell.findViewById(R.id.latestResult).performClick();
		Intent next = shadowOf(shell).getNextStartedActivity();
		final SearchResult search = Robolectric.buildActivity(SearchResult.class, next).setup().get();
		// The loading dialog closes once the college request ends.
		Await.until("the college", () -> !search.loadingDialog.isShowing());
		return search;
	}

	@Test
	public void aResultIsFoundByRollNumberAndName() {
		SearchResult search = openSearch();
		assertEquals(View.VISIBLE, search.searchLayout.getVisibility());
		assertEquals("City College", search.instName.getText().toString());
		assertEquals("Mumbai Maharashtra", search.instLocation.getText().toString());

		search.findViewById(R.id.btnSearch).performClick();
		// The trailing space is part of the toast text, and the comparison is exact.
		assertEquals("Please enter your roll no. ", ShadowToast.getTextOfLatestToast());
		// The roll number has spaces and the first name is lower case; the result screen shows
		// CC12002 and Rahul, so both are normalised.
		search.rollNoEdit.setText(" CC12002 ");
		search.firstNameEdit.setText("rahul");
		search.lastNameEdit.setText("Shah");
		search.findViewById(R.id.btnSearch).performClick();

		Intent next = shadowOf(search).getNextStartedActivity();
		final ShowResult result = Robolectric.buildActivity(ShowResult.class, next).setup().get();
		Await.until("the result", () -> !result.loadingDialog.isShowing());
		assertEquals("City College", ((TextView) result.findViewById(R.id.tvInstName)).getText().toString());
		assertEquals("Rahul Shah", result.nameView.getText().toString());
		assertEquals("CC12002", result.rollNoView.getText().toString());
		assertEquals("Class 12 Commerce", result.courseView.getText().toString());
		assertEquals("Passed in first class: 72.0%", result.resultView.getText().toString());

		// A copy of the intent with inst_logo set to null checks that the result still loads
		// without a logo.
		final ShowResult beforeTheLogo = Robolectric.buildActivity(ShowResult.class,
				new Intent(next).putExtra("inst_logo", (String) null)).setup().get();
		Await.until("the result", () -> !beforeTheLogo.loadingDialog.isShowing());
		assertEquals("Rahul Shah", beforeTheLogo.nameView.getText().toString());
	}

	@Test
	public void anUnknownStudentShowsNoResult() {
		SearchResult search = openSearch();
		search.rollNoEdit.setText("CC12002");
		search.firstNameEdit.setText("Asha");
		search.lastNameEdit.setText("Verma");
		search.findViewById(R.id.btnSearch).performClick();

		final ShowResult result = Robolectric.buildActivity(ShowResult.class,
				shadowOf(search).getNextStartedActivity()).setup().get();
		Await.until("the answer", () -> !result.loadingDialog.isShowing());
		// A real roll number with an unknown name leaves the fields empty.
		assertEquals("", result.nameView.getText().toString());
		assertEquals("", result.resultView.getText().toString());
	}

	@Test
	public void aJsonNullInTheCollegeIsNotShown() throws Exception {
		SearchResult search = openSearch();
		// The name is cleared first, so an empty name afterwards shows that the null college_name
		// was not written.
		search.instName.setText("");
		// The location is city, a space, then the state; a null state adds nothing, giving "Pune
		// ".
		new CollegeFetchTask(search).onPostExecute(new JSONObject(
				"{\"flag\":\"1\",\"college_name\":null,\"city\":\"Pune\",\"state\":null,\"college_logo\":null}"));
		assertEquals("", search.instName.getText().toString());
		assertEquals("Pune ", search.instLocation.getText().toString());
	}

	@Test
	public void theRefreshedBrandingIsStoredForHomeAndExam() {
		// The property is set before any screen is built, and cleared in finally so other tests
		// never see it.
		System.setProperty("nortazo.app_id", "1001");
		try {
			LeftAndRightActivity shell = signedIn("102", "91@9876500002");
			shell.findViewById(R.id.username).performClick();
			ViewNEditProfile profile = Robolectric.buildActivity(ViewNEditProfile.class,
					shadowOf(shell).getNextStartedActivity()).setup().get();
			View refresh = profile.findViewById(R.id.btnRefreshLogo);
			assertEquals(View.VISIBLE, refresh.getVisibility());
			refresh.performClick();

			// Mode 0 is MODE_PRIVATE, the same store HomeTest seeds with the logo address.
			final SharedPreferences branding = profile.getSharedPreferences("institute", 0);
			// The refresh runs in the background, so the test waits for the key to appear.
			Await.until("the branding", () -> branding.contains("inst_logo"));
			assertTrue(branding.getString("inst_logo", "").endsWith("/mobile/upload/inst/1.png"));
			assertTrue(branding.getString("inst_test", "").endsWith("/mobile/upload/inst/1_test.png"));
		} finally {
			System.clearProperty("nortazo.app_id");
		}
	}

	@Test
	public void otherAppsHaveNoBrandingRefresh() {
		// Without nortazo.app_id set, the refresh button is hidden.
		ViewNEditProfile profile = Robolectric.buildActivity(ViewNEditProfile.class,
				new Intent(app, ViewNEditProfile.class).putExtra("activity", "LeftMenu")).setup().get();
		assertEquals(View.GONE, profile.findViewById(R.id.btnRefreshLogo).getVisibility());
	}
}
