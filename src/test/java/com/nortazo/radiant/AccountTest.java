/*
 * Signs users in by writing user_id and names into the shared preferences, then drives Myaccount,
 * UserList, Mycontact and Prefrence under Robolectric against the backend's seeded users, such as
 * 101 (Asha) and 102 (Ravi, who is shown the user list). Screens started by a click are taken from
 * the shadow's next started activity and opened through ProfileTest.open. Status changes are sent
 * to the backend, so each test that taps a status button sets the affected users back to active in
 * a finally block. A fake contacts provider supplies two address-book entries for the invitation
 * test.
 */
package com.nortazo.radiant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account menu, contacts and invitations, two preferences, the admin's user list. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * commit() writes synchronously, so the sign-in is stored before the test goes on to build an
	 * activity.
	 */
	static void signIn(String id, String first, String last) {
		OnboardingTest.prefs().edit().putString("user_id", id).putString("user_first_name", first)
				.putString("user_last_name", last).commit();
	}

	@Test
	public void theAccountMenuOpensMyProfileAndThePrivacyPolicyAndHidesUserListsFromMembers() {
		signIn("101", "Asha", "Verma");
		Myaccount account = Robolectric.buildActivity(Myaccount.class).setup().get();
		assertEquals("Asha Verma", account.usernameView.getText().toString());
		// Opening the menu stores a value under "myaccount", and only its presence is checked.
		assertNotNull(OnboardingTest.prefs().getString("myaccount", null));
		// For member 101 the user-list entry must end up INVISIBLE. The condition is handed to
		// Await.until rather than asserted at once.
		Await.until("the admin check", () -> account.manageUserListLayout.getVisibility() == View.INVISIBLE);

		account.findViewById(R.id.privacypolicy).performClick();
		PrivacyPolicy policy = ProfileTest.open(PrivacyPolicy.class, shadowOf(account).getNextStartedActivity());
		assertEquals("Privacy Policy", policy.titleText.getText().toString());
		assertEquals(System.getProperty("nortazo.privacy.url"), shadowOf(policy.webView).getLastLoadedUrl());

		account.findViewById(R.id.myaccount).performClick();
		ViewNEditProfile profile = ProfileTest.open(ViewNEditProfile.class, shadowOf(account).getNextStartedActivity());
		// The profile screen records which screen opened it, and Myaccount finishes as it starts
		// the profile.
		assertEquals("Myaccount", profile.activityName);
		assertTrue(account.isFinishing());
	}

	@Test
	public void theAdminListsTheUsersAndDeactivatesOne() {
		signIn("102", "Ravi", "Kumar");
		final Myaccount account = Robolectric.buildActivity(Myaccount.class).setup().get();
		// Signed in as 102, the same entry must end up VISIBLE before it is tapped.
		Await.until("the admin check", () -> account.manageUserListLayout.getVisibility() == View.VISIBLE);
		account.manageUserListLayout.performClick();
		final UserList users = ProfileTest.open(UserList.class, shadowOf(account).getNextStartedActivity());
		Await.until("the users", () -> users.userAdapter != null);
		// The list must hold at least Asha and Ravi, both looked up below. The check doesn't use
		// an exact count.
		assertTrue(users.users.size() >= 2);
		View asha = row(users.userListView, "Asha Verma");
		// The info line differs per user: it holds one value for Asha and three comma-separated
		// values for Ravi.
		assertEquals("Pune", ((TextView) asha.findViewById(R.id.tvUserInfo)).getText().toString());
		assertEquals("Lecturer, City College, Mumbai",
				((TextView) row(users.userListView, "Ravi Kumar").findViewById(R.id.tvUserInfo)).getText().toString());

		Button status = (Button) asha.findViewById(R.id.btnStatus);
		assertEquals("Deactivate", status.getText().toString());
		try {
			status.performClick();
			Await.until("the change", () -> "User has been Deactivated".equals(ShadowToast.getTextOfLatestToast()));
			// row() is called again, so the label is read from the list as it now stands rather
			// than from the view fetched before the tap.
			assertEquals("Activate", ((Button) row(users.userListView, "Asha Verma").findViewById(R.id.btnStatus))
					.getText().toString());
		} finally {
			// Asha's account is the seed's: other tests sign in with it
			new UserFunctions().updateUserStatus(ApiUrl.UPDATE_USER_STATUS.getUrl(), "101", "active");
		}
	}

	@Test
	public void twoStatusTapsTogetherChangeBothUsers() {
		signIn("102", "Ravi", "Kumar");
		final UserList users = Robolectric.buildActivity(UserList.class).setup().get();
		Await.until("the users", () -> users.userAdapter != null);
		// Both taps are made before either change is confirmed. The test passes only if both rows
		// flip to "Activate", and two toasts mark the two replies.
		try {
			row(users.userListView, "Asha Verma").findViewById(R.id.btnStatus).performClick();
			row(users.userListView, "Neha Joshi").findViewById(R.id.btnStatus).performClick();
			Await.until("both changes", () -> ShadowToast.shownToastCount() == 2);
			for (String name : new String[] { "Asha Verma", "Neha Joshi" })
				assertEquals(name, "Activate",
						((Button) row(users.userListView, name).findViewById(R.id.btnStatus)).getText().toString());
		} finally {
			// Sets users 101 and 103 back to active whatever the assertions did, since the status
			// is held by the backend.
			new UserFunctions().updateUserStatus(ApiUrl.UPDATE_USER_STATUS.getUrl(), "101", "active");
			new UserFunctions().updateUserStatus(ApiUrl.UPDATE_USER_STATUS.getUrl(), "103", "active");
		}
	}

	/**
	 * Finds the row whose tvUserName text equals name exactly. Rows lacking that view are skipped,
	 * and a name that isn't found fails the test with an AssertionError naming it.
	 */
	static View row(ListView list, String name) {
		// Robolectric doesn't lay out the ListView, so populateItems() makes it create a child
		// view for each adapter item. Without it, the list may have no children to search.
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tvUserName);
			if (text != null && name.equals(text.getText().toString()))
				return list.getChildAt(i);
		}
		throw new AssertionError(name + " not listed");
	}

	/** The phone's address book. */
	public static class PhoneContacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Any URI outside the phone-number table gets a null cursor, so only phone queries see
			// the two contacts.
			if (!uri.toString().startsWith(Phone.CONTENT_URI.toString()))
				return null;
			// Rows are built against the caller's projection, and each holds three values in order
			// (id, name, number). A projection of any other length makes addRow throw
			// IllegalArgumentException.
			MatrixCursor rows = new MatrixCursor(projection);
			rows.addRow(new Object[] { 1, "Ravi Kumar", "+91 98765 00002" });
			rows.addRow(new Object[] { 2, "Zoya Khan", "070000 11122" });
			return rows;
		}

		@Override
		public String getType(Uri uri) {
			// Writes and type lookups are not supported: they return null or zero rows affected.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void myContactsShowWhoIsAMemberAndInviteTheOthers() {
		signIn("101", "Asha", "Verma");
		// Registering under the contacts authority routes the resolver's contact queries to
		// PhoneContacts.
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		Myaccount account = Robolectric.buildActivity(Myaccount.class).setup().get();
		account.findViewById(R.id.mycontact).performClick();
		final Mycontact contacts = ProfileTest.open(Mycontact.class, shadowOf(account).getNextStartedActivity());
		// The wait ends only when json has been set and the progress dialog has closed.
		Await.until("the member lookup", () -> contacts.json != null && !contacts.pdialog.isShowing());
		shadowOf(contacts.lv).populateItems();
		assertEquals(2, contacts.lv.getChildCount());
		TextView ravi = (TextView) contacts.lv.getChildAt(0).findViewById(android.R.id.text1);
		// Ravi, a seeded user, shows his name, his number and the member suffix in a single text1
		// line.
		assertEquals("Ravi Kumar\n+91 98765 00002 - Already a member", ravi.getText().toString());

		contacts.searchEdit.setText("zo");
		shadowOf(contacts.lv).populateItems();
		// Filtering on "zo" keeps only Zoya, so the two children are a "Z" section header followed
		// by her row. Matching ignores case, since "zo" must match "Zoya", and Ravi drops out
		// because his name contains no "zo".
		assertEquals(2, contacts.lv.getChildCount());
		assertEquals("Z", ((TextView) contacts.lv.getChildAt(0)).getText().toString());
		View zoya = contacts.lv.getChildAt(1);
		assertEquals("070000 11122", ((TextView) zoya.findViewById(android.R.id.text2)).getText().toString());

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is saved so it can be put back after the offline check.
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, tapping a contact shows the alert instead of sending an
		// invitation.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		zoya.performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Network Connection", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		shadowOf(connectivity).setActiveNetworkInfo(network);
		zoya.performClick();
		// The number is kept with its spaces removed: "070000 11122" becomes "07000011122".
		assertEquals("07000011122", contacts.textEmail);
		Await.until("the invitation", () -> "Invitation sent successfully".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(contacts.pdialog.isShowing());
	}

	@Test
	public void thePreferencesAreExclusiveAndEachTakesOneTap() {
		Prefrence screen = Robolectric.buildActivity(Prefrence.class).setup().get();
		// Tapping check1 turns ch1 on, and tapping check2 turns ch2 on and ch1 off. Tapping a set
		// choice again turns it off, so at most one choice is on at a time.
		screen.check1Image.performClick();
		assertTrue(OnboardingTest.prefs().getBoolean("ch1", false));
		screen.check2Image.performClick();
		assertFalse(OnboardingTest.prefs().getBoolean("ch1", true));
		assertTrue(OnboardingTest.prefs().getBoolean("ch2", false));
		screen.check1Image.performClick();
		assertTrue(OnboardingTest.prefs().getBoolean("ch1", false));
		assertFalse(OnboardingTest.prefs().getBoolean("ch2", true));
		screen.check1Image.performClick();
		assertFalse(OnboardingTest.prefs().getBoolean("ch1", true));

		// A fresh screen reads the stored values, which are both off here, so both images use
		// preferences_wrong. The drawable is identified by the resource id Robolectric recorded
		// when it was created.
		Prefrence again = Robolectric.buildActivity(Prefrence.class).setup().get();
		assertEquals(R.drawable.preferences_wrong, shadowOf(again.check1Image.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.preferences_wrong, shadowOf(again.check2Image.getDrawable()).getCreatedFromResId());
	}
}
