/*
 * Robolectric tests of the second My School tab, which lists the institutes a user is connected
 * to, and of the search screen that connects a new one. All but the last test sign in by writing
 * the user prefs, build the LeftAndRightActivity shell and click through its menu and tab to the
 * InstAffiliation fragment, whose rows are read through the static affiliatedList. The search
 * tests follow the started intent into an Institute activity that the test builds itself. The
 * removal tests seed the local database through CareerDao first, then check that the list and the
 * stored rows agree.
 */
package com.nortazo.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nortazo.database.CareerDao;
import com.nortazo.database.InstituteRecord;
import com.nortazo.database.LocationRecord;
import com.nortazo.radiant.Await;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** My institutes (My School, second tab), connecting to one and removing one. */
@RunWith(RobolectricTestRunner.class)
public class InstituteTest {

	/**
	 * The Robolectric application, shared by the prefs writes and every CareerDao opened here.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** Signs in as the given user, picks My School in the left menu, then its institutes tab. */
	private InstAffiliation openMyInstitutes(String userId) {
		// commit() writes synchronously, so the prefs are in place before the activity below is
		// created and reads them.
		app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("user_id", userId)
				.putString("user_first_name", "Asha").putString("user_last_name", "Verma").commit();
		Intent start = new Intent(app, LeftAndRightActivity.class).putExtra("position", 0);
		LeftAndRightActivity shell = Robolectric.buildActivity(LeftAndRightActivity.class, start).setup().get();
		shell.findViewById(R.id.ivMySchool).performClick();
		// Idling the main looper runs the work the click queued, such as fragment transactions, so
		// the tab host exists before the next line uses it.
		shadowOf(Looper.getMainLooper()).idle();
		// Child 1 of the tab widget is the second tab; the fragment it shows is found below under
		// the tag "Tab2", two child fragment managers deep.
		MyInstituteNotificationTabHost.tabHost.getTabWidget().getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (InstAffiliation) shell.getSupportFragmentManager().findFragmentById(R.id.content_frame)
				.getChildFragmentManager().findFragmentById(R.id.container_framelayout)
				.getChildFragmentManager().findFragmentByTag("Tab2");
	}

	/** Opens the institute search from the tab and types "TE", which two of the four institutes match. */
	private static Institute searchForTe(InstAffiliation tab) {
		tab.getView().findViewById(R.id.btnConnectInst).performClick();
		// Robolectric records the started intent instead of launching the screen, so the test
		// builds the Institute activity from that intent itself.
		Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
		Institute screen = Robolectric.buildActivity(Institute.class, next).setup().get();
		// The unfiltered list must hold all four institutes before typing, or the count of 2 below
		// could be reached before the data arrives.
		Await.until("the institutes", () -> screen.instituteList.getAdapter() != null
				&& screen.instituteList.getAdapter().getCount() == 4);
		screen.searchBox.setText("TE");
		Await.until("the filtered list", () -> screen.instituteList.getAdapter().getCount() == 2);
		return screen;
	}

	private static String text(View row, int id) {
		// Throws ClassCastException if the id is not a TextView, and NullPointerException if the
		// row has no such view.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Writes straight into the device database with a fixed type, city and state, so only the id
	 * and the name tell seeded rows apart.
	 */
	private void saveLocally(long id, String name) {
		InstituteRecord record = new InstituteRecord();
		record.setId(id);
		record.setName(name);
		record.setType("College");
		record.setCityName("Mumbai");
		record.setStateName("Maharashtra");
		CareerDao dao = new CareerDao(app);
		dao.open();
		dao.insertMyInstitute(record);
		dao.close();
	}

	/**
	 * Counts the rows stored on the device, independent of what the list shows.
	 */
	private int savedCount() {
		CareerDao dao = new CareerDao(app);
		dao.open();
		int count = dao.getMyInstitutes().size();
		dao.close();
		return count;
	}

	@Test
	public void anInstituteFoundBySearchIsConnectedAndListed() {
		InstAffiliation tab = openMyInstitutes("101");
		// User 101 starts with no connected institutes.
		assertEquals(0, InstAffiliation.affiliatedList.getAdapter().getCount());

		final Institute screen = searchForTe(tab);

		ListAdapter shown = screen.instituteList.getAdapter();
		// Position 1 of the two "TE" matches is the institute tapped; the selection toast keeps
		// its trailing space.
		View row = shown.getView(1, null, screen.instituteList);
		assertEquals("Bay Area Test Prep", text(row, R.id.tvInstName));
		row.findViewById(R.id.rlInstContent).performClick();
		assertEquals("Bay Area Test Prep selected ", ShadowToast.getTextOfLatestToast());

		Await.until("the connection", screen::isFinishing);
		// The type, city and state asserted next are not the ones saveLocally writes, so this row
		// comes from the connection the search made.
		Await.until("the refreshed list", () -> InstAffiliation.affiliatedList.getAdapter().getCount() == 1);
		ListView list = InstAffiliation.affiliatedList;
		View mine = list.getAdapter().getView(0, null, list);
		assertEquals("Bay Area Test Prep", text(mine, R.id.tvInstName));
		assertEquals("Coaching", text(mine, R.id.tvType));
		assertEquals("San Jose", text(mine, R.id.tvCity));
		assertEquals("California", text(mine, R.id.tvState));
	}

	@Test
	public void theTappedInstituteIsConnectedThoughTheSearchChangesMeanwhile() {
		InstAffiliation tab = openMyInstitutes("103");
		final Institute screen = searchForTe(tab);
		// The view is built for position 1 before the search text is cleared. Clearing then swaps
		// the list back to all four institutes before the connection finishes.
		screen.instituteList.getAdapter().getView(1, null, screen.instituteList).findViewById(R.id.rlInstContent)
				.performClick();
		screen.searchBox.setText("");

		Await.until("the connection", screen::isFinishing);
		CareerDao dao = new CareerDao(app);
		dao.open();
		// The saved name must still be the tapped institute, not whatever sits at position 1 once
		// the search is cleared, and it must be stored exactly once.
		assertEquals("Bay Area Test Prep", dao.getMyInstitutes().get(0).getName());
		dao.close();
		assertEquals(1, savedCount());
	}

	@Test
	public void aRemovedInstituteLeavesTheListAndTheDevice() {
		saveLocally(1, "City College");
		saveLocally(2, "Pune Coaching Academy");
		openMyInstitutes("101");
		ListView list = InstAffiliation.affiliatedList;
		assertEquals(2, list.getAdapter().getCount());

		// Rows appear in the order they were seeded, so position 0 is City College.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("City College", text(first, R.id.tvInstName));
		first.findViewById(R.id.ivCross).performClick();

		// The removal is only known to be done once its toast appears; list and database counts
		// are checked after that.
		Await.until("the removal", () -> "City College removed ".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Pune Coaching Academy", text(list.getAdapter().getView(0, null, list), R.id.tvInstName));
		assertEquals(1, savedCount());
	}

	@Test
	public void twoRemovalsTappedTogetherRemoveBothInstitutes() {
		saveLocally(1, "City College");
		saveLocally(2, "Pune Coaching Academy");
		saveLocally(3, "Bengaluru Institute of Technology");
		openMyInstitutes("101");
		ListView list = InstAffiliation.affiliatedList;
		// Both row views are built and clicked before either removal has finished, so the second
		// click works on the list as it was at the start. Positions 0 and 1 are the first two
		// seeded institutes.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ivCross).performClick();
		list.getAdapter().getView(1, null, list).findViewById(R.id.ivCross).performClick();

		Await.until("both removals", () -> list.getAdapter().getCount() == 1);
		assertEquals("Bengaluru Institute of Technology", text(list.getAdapter().getView(0, null, list), R.id.tvInstName));
		assertEquals(1, savedCount());
	}

	@Test
	public void aRemovalTheServerRefusesChangesNothing() throws Exception {
		saveLocally(3, "Bengaluru Institute of Technology");
		// The user id is one this test expects the server to refuse.
		InstAffiliation tab = openMyInstitutes("999999");

		// Runs the task directly and waits up to 30 seconds for its background part. Idling the
		// looper afterwards lets the result reach the main thread before the checks.
		new DeleteUserInstituteTask(tab).execute().get(30, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(1, InstAffiliation.affiliatedList.getAdapter().getCount());
		assertEquals(1, savedCount());
	}

	@Test
	public void theBundledDatabaseFindsACityOnlyInItsCountry() {
		CareerDao dao = new CareerDao(app);
		dao.open();
		LocationRecord place = dao.findLocationIds("United States", "San Jose");
		// Ids come back as strings; a city name only matches inside the named country, so the same
		// city under India gives null.
		assertEquals("200", place.getCityId());
		assertEquals("20", place.getStateId());
		assertEquals("California", place.getStateName());
		assertEquals("2", place.getCountryId());
		assertNull(dao.findLocationIds("India", "San Jose"));
		dao.close();
	}
}
