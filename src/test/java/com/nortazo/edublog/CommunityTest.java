/*
 * Robolectric tests that drive the group screens against a live Parse backend. Each test writes
 * the signed-in user into the "user" preferences, builds the screen under test from an Intent, and
 * polls with Await.until until network-loaded views appear, then asserts. The helpers share the
 * preferences field and one layout step: rows are read only after row() lays the list out. Tests
 * that change server rows first add their own membership through member(). Tests that check a
 * counter such as countMembers read it before acting and compare against that value.
 */
package com.nortazo.edublog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.nortazo.radiant.Await;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.nortazo.radiant.UserProfile;
import com.parse.ParseConfig;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * My groups, opening and leaving a group, finding and joining groups, a group's profile
 * and members, its eBooks. Seeded for these tests alone: user 103 (admin of group 4 "physics",
 * member of 4 and of 5 "olympiad") and user 104 (member of 4); joins and leaves use fresh users.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

	/**
	 * The app reads the signed-in user from this "user" preferences file, and every helper and
	 * test reads and writes it through this one instance.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("user", Context.MODE_PRIVATE);

	private void signIn(int userId, String objectId) {
		// The numeric id is stored as a string ("" + 103 gives "103"). commit() writes
		// synchronously, so an activity built right after already sees the user.
		prefs.edit().putString("user_id", "" + userId).putString("user_object_id", objectId).commit();
	}

	private int freshUser() {
		// nextInt(9000000) returns 0 to 8999999, so the id falls in 1000000 to 9999999, above the
		// seeded users. The empty object id means this user has no Parse user row.
		int userId = 1000000 + new Random().nextInt(9000000);
		signIn(userId, "");
		return userId;
	}

	/** A membership as a join writes it, made outside the app. */
	private static ParseObject member(int userId, String group, int communityId, String tag) throws ParseException {
		ParseObject member = new ParseObject("groupMembers");
		member.put("communityId", communityId);
		// createWithoutData makes a pointer from the object id alone without fetching the group.
		member.put("pointerGroup", ParseObject.createWithoutData("groups", group));
		// With nothing seen yet, every post in the group counts as unread. A fresh member of group
		// 4 therefore shows the badge "12".
		member.put("countLastSeen", 0);
		member.put("userId", userId);
		member.put("tag", tag);
		// save() blocks until the row exists on the server, so a screen opened afterwards finds
		// the membership.
		member.save();
		return member;
	}

	private static LeftAndRightActivity shell(int position) {
		// The "position" extra picks the shell's screen. Tests pass 0 and then tap the my-groups
		// button, or pass 9, which opens my groups directly.
		return Robolectric.buildActivity(LeftAndRightActivity.class, new Intent().putExtra("position", position))
				.setup().get();
	}

	/** My groups once both the cached and the network answer are in. */
	private static ListView myGroups(LeftAndRightActivity shell) {
		// The list starts loading 300 ms after the screen opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		ListView list = (ListView) shell.findViewById(R.id.lvMyCommunity);
		// The adapter is set as soon as the cached answer arrives. Waiting also for the shared
		// progress wheel to hide means the network answer has been merged too.
		Await.until("my groups", () -> list.getAdapter() != null
				&& LeftAndRightActivity.progressWheel.getVisibility() != View.VISIBLE);
		return list;
	}

	private static View row(ListView list, int position) {
		// A ListView has no child views until it is laid out. A 480 by 2000 area is tall enough
		// for every row these tests read, and since the list is not scrolled, child index equals
		// adapter position.
		list.layout(0, 0, 480, 2000);
		return list.getChildAt(position);
	}

	/** The view's text, or null when it is not shown. */
	private static String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		// Both INVISIBLE and GONE give null, so assertNull checks that a field is hidden whichever
		// way it was hidden.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	private static CommunityProfile profile(String communityId, String tag, String objectId) {
		// The ids go in as string extras. The title is filled only once the group has loaded, so
		// waiting on it means the counts and buttons are ready too.
		CommunityProfile profile = Robolectric.buildActivity(CommunityProfile.class, new Intent()
				.putExtra("community_id", communityId).putExtra("tag", tag)
				.putExtra("community_object_id", objectId)).setup().get();
		Await.until("the group's profile", () -> profile.titleView.getText().length() > 0);
		return profile;
	}

	@Test
	public void myGroupsShowUnreadCountsHintedGroupsFirstEachOnce() {
		signIn(103, "usr103Neha");
		LeftAndRightActivity shell = shell(0);
		shell.findViewById(R.id.myschoolBtn).performClick();
		ListView list = myGroups(shell);

		assertEquals("My Groups", LeftAndRightActivity.centerText.getText().toString());
		assertEquals(View.VISIBLE, LeftAndRightActivity.searchButton.getVisibility());
		// Three rows: the two groups of user 103 plus a final row that holds the find-groups
		// button, which is clicked further down.
		assertEquals(3, list.getAdapter().getCount());
		View olympiad = row(list, 0);
		assertEquals("olympiad", text(olympiad, R.id.tvCommunityName));
		// A large unread count is shown as "99+", while the physics row below shows its plain
		// count "3".
		assertEquals("99+", text(olympiad, R.id.communityCount));
		assertEquals("The state round results are out.", text(olympiad, R.id.tvCommunityDesc));
		assertEquals("Results out", text(olympiad, R.id.communityHint));
		assertEquals("Olympiad Corner", text(olympiad, R.id.tvCommunitySortDesc));
		View physics = row(list, 1);
		assertEquals("physics", text(physics, R.id.tvCommunityName));
		assertEquals("3", text(physics, R.id.communityCount));
		// Physics has no hint, and the row hides the hint view instead of leaving it empty.
		assertNull(text(physics, R.id.communityHint));
		// Once a day the installation is told the user's groups.
		Await.until("the installation saved", () -> prefs.contains("community_id_submit_date"));
		assertTrue(ParseInstallation.getCurrentInstallation().getList("groupMembership").containsAll(Arrays.asList(4, 5)));
		// The saved key begins with tomorrow's date in yyyy-MM-dd form; startsWith accepts
		// anything stored after the date.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		assertTrue(prefs.getString("community_id_submit_date", "")
				.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime())));

		// Opened again, the cached list comes first, then the network's: each group is listed once.
		LeftAndRightActivity again = shell(9);
		list = myGroups(again);
		assertEquals(3, list.getAdapter().getCount());
		// The last row is the find-groups row. It opens ListCommunity and names "MyCommunity" as
		// the screen it came from.
		row(list, 2).findViewById(R.id.ibShowListCommunity).performClick();
		Intent find = shadowOf(again).getNextStartedActivity();
		assertEquals(ListCommunity.class.getName(), find.getComponent().getClassName());
		assertEquals("MyCommunity", find.getStringExtra("activity"));
	}

	@Test
	public void aGroupOpensItsPostsAndItsNewPostsCountAsSeen() throws Exception {
		// The fresh member has seen no posts, so the badge shows all 12 of group 4's posts.
		ParseObject member = member(freshUser(), "grp4", 4, "physics");
		LeftAndRightActivity shell = shell(9);
		View physics = row(myGroups(shell), 0);
		assertEquals("12", text(physics, R.id.communityCount));

		physics.performClick();
		// The click updates the row in place before the posts screen opens: the badge hides and
		// the description changes.
		assertNull(text(physics, R.id.communityCount));
		assertEquals("No new post available", text(physics, R.id.tvCommunityDesc));
		Intent posts = shadowOf(shell).getNextStartedActivity();
		assertEquals(EduPostListActivity.class.getName(), posts.getComponent().getClassName());
		assertEquals("physics", posts.getStringExtra("tag"));
		assertEquals("4", posts.getStringExtra("community_id"));
		assertEquals("MyCommunity", posts.getStringExtra("activity"));
		// All extras are passed as strings, including the numeric id "4", "0" for ebook and
		// "false" for isAdmin.
		assertEquals("0", posts.getStringExtra("ebook"));
		assertEquals("false", posts.getStringExtra("isAdmin"));
		assertEquals("physics", prefs.getString("tag", null));
		// The seen count is saved in the background, so the test polls the server until it equals
		// the 12 the badge showed.
		Await.until("the posts counted as seen", () -> member.fetch().getInt("countLastSeen") == 12);
	}

	@Test
	public void leavingAGroupRemovesItsRowTheMembershipAndAMember() throws Exception {
		// The count is read before joining, and the check at the end compares against it rather
		// than against a seeded number.
		int members = ParseQuery.getQuery("groups").get("grp5").getInt("countMembers");
		ParseObject member = member(freshUser(), "grp5", 5, "olympiad");
		LeftAndRightActivity shell = shell(9);
		ListView list = myGroups(shell);
		// The one joined group plus the find-groups row.
		assertEquals(2, list.getAdapter().getCount());

		row(list, 0).findViewById(R.id.ibMoreOption).performClick();
		Dialog options = ShadowDialog.getLatestDialog();
		assertEquals("Group options", ((TextView) options.findViewById(R.id.txtTitle)).getText().toString());
		ListView choices = (ListView) options.findViewById(R.id.lst);
		// performItemClick needs a row view, so one is built from the adapter. Item 0 is the leave
		// choice.
		choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
		// The row disappears only after the server answers, so the test waits for the count to
		// drop to 1.
		Await.until("the row removed", () -> list.getAdapter().getCount() == 1);

		assertEquals(0, ParseQuery.getQuery("groupMembers").whereEqualTo("objectId", member.getObjectId()).count());
		// The group's member count is lowered separately and later, so it is polled until it is
		// one below the value read at the start.
		Await.until("one member less", () -> ParseQuery.getQuery("groups").get("grp5").getInt("countMembers") == members - 1);
	}

	@Test
	public void groupsAreSuggestedFoundAndJoined() throws Exception {
		int userId = freshUser();
		// The config must hold its defaultGroups list before the screen opens; the suggested
		// groups are awaited right after.
		Await.until("the Parse config", () -> ParseConfig.getCurrentConfig().getList("defaultGroups") != null);
		ListCommunity screen = Robolectric.buildActivity(ListCommunity.class,
				new Intent().putExtra("activity", "MyCommunity")).setup().get();
		Await.until("the suggested groups", () -> screen.communityList.getAdapter() != null);
		Set<String> suggested = new HashSet<>();
		for (int i = 0; i < screen.communityList.getAdapter().getCount(); i++) {
			suggested.add(text(row(screen.communityList, i), R.id.tvCommunityName));
		}
		// the query names no order
		assertEquals(new HashSet<>(Arrays.asList("gre", "bank", "career")), suggested);
		assertEquals(View.VISIBLE, screen.titleView.getVisibility());

		// Three characters with spaces around them are still rejected by the two-character
		// minimum, so the spaces do not count.
		screen.searchEdit.setText(" o ");
		screen.findViewById(R.id.btnSearchCommunity).performClick();
		assertEquals("Please enter minimum 2 character", ShadowToast.getTextOfLatestToast());
		// Upper-case "OLYMP" finds "olympiad", so the search ignores case and matches part of the
		// name.
		screen.searchEdit.setText("OLYMP");
		screen.findViewById(R.id.btnSearchCommunity).performClick();
		Await.until("the search", () -> screen.communities.size() == 1);
		View olympiad = row(screen.communityList, 0);
		assertEquals("olympiad", text(olympiad, R.id.tvCommunityName));
		assertEquals("150 Posts", text(olympiad, R.id.tvCommunityPost));
		// The follower figure is read from the row's text (its first word), so the join check
		// below needs no seeded number.
		int followers = Integer.parseInt(text(olympiad, R.id.tvCommunityFollower).split(" ")[0]);

		olympiad.findViewById(R.id.ibAddCommunity).performClick();
		// A joined group leaves the result list, so an empty list means the join has completed.
		Await.until("the join", () -> screen.communities.isEmpty());
		ParseObject member = ParseQuery.getQuery("groupMembers").whereEqualTo("userId", userId).getFirst();
		assertEquals(5, member.getInt("communityId"));
		assertEquals("olympiad", member.getString("tag"));
		// The member count rises by exactly one from the figure the row showed.
		assertEquals(followers + 1, ParseQuery.getQuery("groups").get("grp5").getInt("countMembers"));

		// Back after a join goes to my groups, which now holds the group.
		screen.onBackPressed();
		Intent back = shadowOf(screen).getNextStartedActivity();
		// Back leads to the shell at position 9, the my-groups screen.
		assertEquals(9, back.getIntExtra("position", -1));
		ListView mine = myGroups(Robolectric.buildActivity(LeftAndRightActivity.class, back).setup().get());
		assertEquals("olympiad", text(row(mine, 0), R.id.tvCommunityName));
	}

	@Test
	public void aGroupProfileShowsItsCountsTheAdminsMembersIconAndItsAction() {
		signIn(103, "usr103Neha");
		CommunityProfile physics = profile("4", "physics", "grp4");
		assertEquals("physics", physics.titleView.getText().toString());
		// Group 4 has the two seeded members, users 103 and 104.
		assertEquals("2", physics.followerCountView.getText().toString());
		assertEquals("12", physics.viewsCountView.getText().toString());
		// The icon text is the first letter of the group's name.
		assertEquals("p", physics.textView.getText().toString());
		assertTrue(physics.contactView.getText().toString().startsWith("Physics Circle: problems"));
		// User 103 is admin of group 4, so its action image is shown. In group 5 he is only a
		// member, and the image is gone.
		assertEquals(View.VISIBLE, physics.actionImage.getVisibility());

		CommunityProfile olympiad = profile("5", "olympiad", "grp5");
		assertEquals(View.GONE, olympiad.actionImage.getVisibility());
		olympiad.findViewById(R.id.btnCommunityAction).performClick();
		// The action button finishes the profile once its update is done and opens the shell at my
		// groups (position 9).
		Await.until("the group update", olympiad::isFinishing);
		Intent next = shadowOf(olympiad).getNextStartedActivity();
		assertEquals(LeftAndRightActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(9, next.getIntExtra("position", -1));
	}

	@Test
	public void aGroupProfilesFadedHeaderLeavesTheNextScreensHeaderRed() {
		signIn(103, "usr103Neha");
		profile("4", "physics", "grp4");
		EduPostListActivity list = Robolectric.buildActivity(EduPostListActivity.class, new Intent()
				.putExtra("tag", "physics").putExtra("community_id", "4")).setup().get();
		View header = (View) list.findViewById(R.id.ibBack).getParent();
		// The profile fades its own header by lowering the background alpha. The posts screen must
		// still show its header fully opaque (255), which fails if that alpha reaches this header
		// too.
		assertEquals(255, header.getBackground().getAlpha());
	}

	@Test
	public void anAdminListsMembersKicksOneOutAndAddsHimAgain() throws Exception {
		signIn(103, "usr103Neha");
		CommunityProfile profile = profile("4", "physics", "grp4");
		// The admin-only action image opens the member list; its started intent is replayed to
		// build that screen.
		profile.actionImage.performClick();
		CommunityMemberList screen = Robolectric.buildActivity(CommunityMemberList.class,
				shadowOf(profile).getNextStartedActivity()).setup().get();
		Await.until("the members", () -> screen.adapter != null);
		assertEquals(2, screen.adapter.getCount());
		assertEquals("Neha Joshi", text(row(screen.userList, 0), R.id.tvUserName));
		View karan = row(screen.userList, 1);
		assertEquals("Karan Mehta", text(karan, R.id.tvUserName));
		assertEquals("Physics Teacher, Bright Tutorials, Mumbai", text(karan, R.id.tvUserInfo));
		assertEquals("9876500004", text(karan, R.id.tvContactNo));
		// To the admin, the other member's row offers "Kick Out".
		assertEquals("Kick Out", text(karan, R.id.btnMemberAction));

		// A pointer to user 104's seeded membership in group 4, fetched after each change to read
		// its status.
		ParseObject membership = ParseObject.createWithoutData("groupMembers", "gm4u104");
		karan.findViewById(R.id.btnMemberAction).performClick();
		Await.until("the kick-out", () -> "Add".equals(text(row(screen.userList, 1), R.id.btnMemberAction)));
		// A kicked-out member is stored with status 2, and re-adding sets it back to 1.
		assertEquals(2, membership.fetch().getInt("status"));
		// A second screen built from the same intent also shows "Add", so the state comes from the
		// server and not only from the first screen's rows.
		CommunityMemberList reopened = Robolectric.buildActivity(CommunityMemberList.class, screen.getIntent())
				.setup().get();
		Await.until("the members again", () -> reopened.adapter != null);
		assertEquals("Add", text(row(reopened.userList, 1), R.id.btnMemberAction));
		// The click goes to the first screen, which is still live.
		row(screen.userList, 1).findViewById(R.id.btnMemberAction).performClick();
		Await.until("the re-add", () -> "Kick Out".equals(text(row(screen.userList, 1), R.id.btnMemberAction)));
		assertEquals(1, membership.fetch().getInt("status"));

		row(screen.userList, 1).findViewById(R.id.ivUserImg).performClick();
		// The member's profile opens only after a lookup finishes, so the test peeks until an
		// activity has been started.
		Await.until("the member's profile", () -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent member = shadowOf(screen).getNextStartedActivity();
		assertEquals(UserProfile.class.getName(), member.getComponent().getClassName());
		assertEquals("usr104Karan", member.getStringExtra("user_object_id"));
	}

	@Test
	public void eBooksListTheirChaptersWhichOpenAsPagesOrVideos() {
		FacultyList books = Robolectric.buildActivity(FacultyList.class, new Intent().putExtra("tag", "gre")
				.putExtra("community_id", "1").putExtra("activity", "EduPostListActivity")).setup().get();
		Await.until("the eBooks", () -> books.faqList.getAdapter() != null);
		// Group 1 ("gre") has two eBooks.
		assertEquals(2, books.faqList.getAdapter().getCount());
		View verbal = row(books.faqList, 0);
		assertEquals("GRE Verbal eBook", text(verbal, R.id.tvFacultyTitle));
		// "3 Chapters" agrees with the three chapters listed below.
		assertEquals("3 Chapters", text(verbal, R.id.tvEchapterInfo));
		assertEquals("GRE Quant eBook", text(row(books.faqList, 1), R.id.tvFacultyTitle));

		verbal.performClick();
		TopicList chapters = Robolectric.buildActivity(TopicList.class,
				shadowOf(books).getNextStartedActivity()).setup().get();
		Await.until("the chapters", () -> chapters.topicListView.getAdapter() != null);
		assertEquals(3, chapters.topicListView.getAdapter().getCount());
		assertEquals("Chapter 1: Text completion", text(row(chapters.topicListView, 0), R.id.tvFacultyTitle));

		row(chapters.topicListView, 0).performClick();
		Intent page = shadowOf(chapters).getNextStartedActivity();
		EbookView reader = Robolectric.buildActivity(EbookView.class, page).setup().get();
		assertEquals("GRE Verbal eBook", ((TextView) reader.findViewById(R.id.tvTitleText)).getText().toString());
		assertEquals("Loading eChapter ...", shadowOf(reader.progressDialog).getMessage().toString());
		// The reader loads exactly the URL it was given in the "url" extra.
		assertEquals(page.getStringExtra("url"), shadowOf((WebView) reader.findViewById(R.id.webViewOmr)).getLastLoadedUrl());
		// A loopback address, so the chapter page is served from the test machine.
		assertTrue(page.getStringExtra("url").startsWith("http://127.0.0.1:"));

		// A video chapter needs a player app.
		row(chapters.topicListView, 1).performClick();
		assertEquals("No app on this device can play YouTube videos.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ResolveInfo player = new ResolveInfo();
		player.activityInfo = new ActivityInfo();
		player.activityInfo.packageName = "com.example.player";
		player.activityInfo.name = "Player";
		// Registering an activity for a YouTube watch URL makes the player check pass on the next
		// click.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.youtube.com/watch?v=M7lc1UVf-VE")), player);
		row(chapters.topicListView, 1).performClick();
		// The chapter screen starts the player for a result and passes the watch URL's v parameter
		// as "video_id".
		assertEquals("M7lc1UVf-VE", shadowOf(chapters).getNextStartedActivityForResult().intent.getStringExtra("video_id"));
	}

	@Test
	public void aGroupLeftElsewhereCannotBeLeftAgain() throws Exception {
		ParseObject member = member(freshUser(), "grp4", 4, "physics");
		LeftAndRightActivity shell = shell(9);
		ListView list = myGroups(shell);
		// The membership is deleted after the list has loaded, so the row is still shown when the
		// user tries to leave.
		member.delete();

		row(list, 0).findViewById(R.id.ibMoreOption).performClick();
		ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lst);
		choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
		Await.until("the error", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Something went wrong... Please try again", ShadowToast.getTextOfLatestToast());
		// The failed leave keeps both rows: the group and the find-groups row.
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void aKickedOutMemberNoLongerSeesTheGroup() throws Exception {
		ParseObject member = member(freshUser(), "grp4", 4, "physics");
		// Status 2 is the kicked-out state, so this group is not listed.
		member.put("status", 2);
		member.save();
		ListView list = myGroups(shell(9));
		assertEquals(1, list.getAdapter().getCount());
		// Only the find-groups row is left.
		assertTrue(row(list, 0).findViewById(R.id.ibShowListCommunity).isShown());
	}

	@Test
	public void offlineFindingGroupsSaysSoAndCloses() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ListCommunity screen = Robolectric.buildActivity(ListCommunity.class,
				new Intent().putExtra("activity", "LeftAndRightActivity")).setup().get();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Network Connection", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the dismiss and finish work that the click posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
		assertTrue(screen.isFinishing());
	}
}
