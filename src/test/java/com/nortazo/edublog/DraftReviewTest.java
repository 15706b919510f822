/*
 * Drives the draft-review screens under Robolectric against a live Parse backend. Each test saves
 * its own uniquely titled drafts as user 101, signs in as user 102, and walks the draft list and
 * the publish screen. It then checks the stored objects and the backend log. The fields hold the
 * shared state: drafts collects every saved draft newest first, and the career-group fields
 * snapshot group grp3 before a publish. The @After method uses them to delete the drafts, their
 * comments and the added membership, and to restore the group. Asynchronous work is awaited with
 * Await.until, and the main looper is drained before rows are touched.
 */
package com.nortazo.edublog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nortazo.radiant.Await;
import com.nortazo.radiant.LeftAndRightActivity;
import com.nortazo.radiant.R;
import com.nortazo.util.ParseHelper;
import com.parse.ParseConfig;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The app admin reviews the drafted posts of all groups and publishes, rejects or ignores them. */
@RunWith(RobolectricTestRunner.class)
public class DraftReviewTest {

	/**
	 * A per-instance suffix from System.nanoTime, so titles and backend log lines match only this
	 * run's drafts; the third draft is titled mark + " 3".
	 */
	private final String mark = "Draft " + System.nanoTime();
	/**
	 * Filled by drafts() with index 0 the newest; cleanup deletes exactly these, so every draft a
	 * test saves must be added here.
	 */
	private final List<ParseObject> drafts = new ArrayList<ParseObject>();
	/**
	 * Set only by the publish test; non-null tells cleanup to undo what publishing did to the
	 * group.
	 */
	private ParseObject careerGroup;
	/**
	 * Post count of grp3 before publishing, written back after the test so the +1 assertion holds
	 * on every run.
	 */
	private int careerPosts;
	/**
	 * The group's firstPostDescription before publishing, which the publish overwrites with the
	 * draft's description.
	 */
	private String careerFirstPost;

	@After
	public void removeWhatTheTestMade() throws Exception {
		// A test that saved no drafts, such as the button-visibility one, leaves nothing to
		// remove.
		if (drafts.isEmpty())
			return;
		// Comments go first while the drafts still exist to match on pointerPost; this removes
		// both the published answer and the rejection comment.
		ParseObject.deleteAll(ParseQuery.getQuery("comments").whereContainedIn("pointerPost", drafts).find());
		ParseObject.deleteAll(drafts);
		if (careerGroup != null) {
			// Removes the membership in community 3 that publishing gives the author, user 101.
			ParseObject.deleteAll(ParseQuery.getQuery("groupMembers").whereEqualTo("communityId", 3)
					.whereEqualTo("userId", 101).find());
			// Restoring the snapshot keeps the group's counters unchanged across runs.
			careerGroup.put("countPost", careerPosts);
			careerGroup.put("firstPostDescription", careerFirstPost);
			careerGroup.save();
		}
	}

	/** Asha's drafts, spread over the given groups, kept in drafts newest first. */
	private void drafts(int count, int... communities) throws Exception {
		// n starts at 1, so the oldest draft is numbered 1 and the last saved is numbered count.
		for (int n = 1; n <= count; n++) {
			// Groups rotate by n modulo their count, starting with the second given. drafts(3, 12,
			// 1, 2) puts n=1 in 1, n=2 in 2 and n=3 in 12, so newest first, get(0) is in 12,
			// get(1) in 2 and get(2) in 1.
			int community = communities[n % communities.length];
			ParseObject post = new ParseObject("posts");
			post.put("communityId", community);
			// Group 1 gets "gre", 2 gets "bank" and any other "old"; the publish test expects the
			// screen to show "gre".
			post.put("tag", community == 1 ? "gre" : community == 2 ? "bank" : "old");
			post.put("title", mark + " " + n);
			post.put("description", "Question " + n + " of " + mark);
			post.put("userId", 101);
			post.put("pointerUser", ParseObject.createWithoutData("_User", "usr101Asha"));
			// postId runs 9001, 9002 and so on in save order.
			post.put("postId", 9000 + n);
			post.put("status", "draft");
			post.put("videoURL", "");
			for (String counter : new String[] { "countView", "countComment", "countSpam", "countUpvote" })
				post.put(counter, 0);
			// Saving before the draft is listed gives it the objectId that ids() and the queries
			// compare.
			post.save();
			// Inserting at the front keeps drafts newest first, the order the draft list is
			// asserted to show.
			drafts.add(0, post);
		}
	}

	/** The shell as it opens once sign-in has fetched the Parse config. */
	private static LeftAndRightActivity shell() {
		// Waits for the config's appAdmin list before building the shell, so the shell is created
		// with that list already loaded.
		ParseHelper.fetchParseConfig();
		Await.until("the Parse config", () -> ParseConfig.getCurrentConfig().getList("appAdmin") != null);
		// setup() runs create, start and resume, with position 0 as the start extra.
		return Robolectric.buildActivity(LeftAndRightActivity.class, new Intent().putExtra("position", 0)).setup()
				.get();
	}

	/**
	 * Maps ParseObjects and the list's map rows alike to object ids, so expected and shown drafts
	 * compare as plain string lists.
	 */
	private static List<String> ids(List<?> posts) {
		List<String> ids = new ArrayList<String>();
		for (Object post : posts)
			ids.add(post instanceof ParseObject ? ((ParseObject) post).getObjectId()
					: ((Map<?, ?>) post).get("post_object_id").toString());
		return ids;
	}

	private static EduPostListForPublish draftList() {
		// Waits only for a non-empty first page; callers look up their drafts by id afterwards.
		EduPostListForPublish list = Robolectric.buildActivity(EduPostListForPublish.class).setup().get();
		Await.until("the first page", () -> list.posts.size() > 0);
		return list;
	}

	/** Taps the draft's row in the list and opens the publish screen it starts. */
	private PublishPost open(EduPostListForPublish list, ParseObject draft) {
		// The draft must be on a loaded page, or indexOf returns -1 and the child lookup below
		// fails.
		int row = ids(list.posts).indexOf(draft.getObjectId());
		list.blogList.setSelection(row);
		// Idling lets the ListView lay out after setSelection, so the row exists as a child view.
		shadowOf(Looper.getMainLooper()).idle();
		// Child views are numbered from the first visible position, so the adapter row is offset
		// by it.
		list.blogList.getChildAt(row - list.blogList.getFirstVisiblePosition()).performClick();
		// The click only records an Intent; building PublishPost from it is what creates the
		// screen.
		return Robolectric.buildActivity(PublishPost.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	private static String backendLog() throws Exception {
		// The log folder is keyed by the port of the API URL property, so port 8080 reads
		// backend.log under a folder ending in -8080.
		int port = URI.create(System.getProperty("nortazo.api.url")).getPort();
		return new String(Files.readAllBytes(Paths.get("/tmp/nortazo-backend-" + port, "backend.log")));
	}

	@Test
	public void theAdminFindsTheDraftsOfAllGroupsInTheLeftMenuPageByPage() throws Exception {
		// 21 drafts give pages of 10, 10 and 1 at the ten rows per page the asserts expect; odd
		// numbers go to group 2 and even numbers to group 1.
		drafts(21, 1, 2);
		PhotoCropTest.signIn("102", "Ravi", "Kumar", "usr102Ravi");
		LeftAndRightActivity shell = shell();
		shell.findViewById(R.id.ibPublishPost).performClick();
		Intent next = shadowOf(shell).getNextStartedActivity();
		assertEquals(EduPostListForPublish.class.getName(), next.getComponent().getClassName());

		EduPostListForPublish list = Robolectric.buildActivity(EduPostListForPublish.class, next).setup().get();
		assertEquals("Drafted Post", ((TextView) list.findViewById(R.id.tvHeaderTitle)).getText().toString());
		// Exactly ten rows first, newest on top, so row 0 is draft 21.
		Await.until("the first page", () -> list.posts.size() == 10);
		TextView title = (TextView) list.blogList.getChildAt(0).findViewById(R.id.txtPostTitle);
		assertEquals(mark + " 21", title.getText().toString());

		ListView rows = list.blogList;
		rows.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		// setSelection alone fires no scroll event here, so the scroll listener is called with the
		// idle state to request the next page.
		shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Await.until("the second page", () -> list.posts.size() >= 20);
		// The pause and idle give any further append time to land before the exact comparison, so
		// a duplicate load would fail it.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly the 20 newest drafts, in order.
		assertEquals(ids(drafts.subList(0, 20)), ids(list.posts));

		// Then the rest up to the end, past which scrolling fetches nothing more.
		Await.until("the end of the drafts", () -> {
			// Keeps jumping to the last row and stopping until the footer shows that the drafts
			// have ended.
			rows.setSelection(rows.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idle();
			shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			return rows.getFooterViewsCount() > 0;
		});
		// skip is the offset of the next fetch and must not move once the end is reached.
		int skip = list.skip;
		for (int i = 0; i < 3; i++) {
			// Puts the last post at the bottom edge with the footer below it, where a user stops
			// after the end.
			rows.setSelectionFromTop(list.posts.size() - 1, rows.getHeight() - 1);
			shadowOf(Looper.getMainLooper()).idle();
			shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}
		assertEquals(skip, list.skip);
		// Repeated stops add no second footer.
		assertEquals(1, rows.getFooterViewsCount());
	}

	@Test
	public void theAdminPublishesADraftIntoAnotherGroupWithAnAnswer() throws Exception {
		// Snapshots grp3 before anything changes it, so cleanup can restore it.
		careerGroup = ParseQuery.getQuery("groups").get("grp3");
		careerPosts = careerGroup.getInt("countPost");
		careerFirstPost = careerGroup.getString("firstPostDescription");
		// One draft in group 1, so the screen opens on the "gre" category.
		drafts(1, 1);
		ParseObject draft = drafts.get(0);
		PhotoCropTest.signIn("102", "Ravi", "Kumar", "usr102Ravi");
		PublishPost screen = open(draftList(), draft);
		assertEquals(mark + " 1", screen.titleEditText.getText().toString());
		assertEquals("gre", screen.categoryTextView.getText().toString());

		screen.categoryTextView.performClick();
		Await.until("the groups", () -> screen.categoryDialog.isShowing());
		ListView groups = (ListView) screen.categoryDialog.findViewById(R.id.lst);
		// The dialog must list every group that is neither private nor deleted, counted straight
		// from Parse.
		assertEquals(ParseQuery.getQuery("groups").whereNotEqualTo("targetUser", "private")
				.whereNotEqualTo("status", "delete").count(), groups.getCount());
		// Picks "career" by its index in the screen's category list, which moves the post to
		// community 3.
		shadowOf(groups).performItemClick(screen.categories.indexOf("career"));
		assertEquals("career", screen.categoryTextView.getText().toString());
		((EditText) screen.findViewById(R.id.etEduPostAnswer)).setText("Start with the verbal section.");
		screen.notifyAllCheckBox.setChecked(true);
		screen.findViewById(R.id.btnPublish).performClick();

		Await.until("the status", () -> "Post status updated as : publish".equals(ShadowToast.getTextOfLatestToast()));
		Intent back = shadowOf(screen).getNextStartedActivity();
		assertEquals(EduPostListForPublish.class.getName(), back.getComponent().getClassName());
		// CLEAR_TOP returns to the existing draft list instead of stacking another.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// The expected log line carries the new community and tag, the original author, the
		// publish status and is_notify=yes from the ticked box.
		Await.until("the admin action", () -> backendLog().contains("community_id=3, community_object_id=grp3, tag=career"
				+ ", title=" + mark + " 1, description=Question 1 of " + mark + ", post_user_id=101, post_user_obj=usr101Asha"
				+ ", post_obj=" + draft.getObjectId() + ", post_status=publish, is_notify=yes"));
		// The answer is saved as a comment, so countComment reaching 1 marks it stored; the fetch
		// also refreshes the status and communityId checked next.
		Await.until("the answer", () -> draft.fetch().getInt("countComment") == 1);
		assertEquals("publish", draft.getString("status"));
		assertEquals(3, draft.getInt("communityId"));
		ParseObject answer = ParseQuery.getQuery("comments").whereEqualTo("pointerPost", draft).getFirst();
		assertEquals("Start with the verbal section.", answer.getString("comment"));
		// The admin's answer is sticky and owned by user 102.
		assertEquals(1, answer.getInt("sticky"));
		assertEquals(102, answer.getInt("userId"));
		// Publishing also makes the author a member of the target group.
		Await.until("the author joins", () -> ParseQuery.getQuery("groupMembers").whereEqualTo("communityId", 3)
				.whereEqualTo("userId", 101).count() == 1);
		// The group's post count rises by one, and its first-post text becomes the draft's
		// description.
		Await.until("the group's post count", () -> careerGroup.fetch().getInt("countPost") == careerPosts + 1);
		assertEquals("Question 1 of " + mark, careerGroup.getString("firstPostDescription"));
	}

	@Test
	public void aRejectedDraftGetsAnExplainingCommentAnIgnoredOneOnlyItsStatusAndADeletedGroupTakesNone()
			throws Exception {
		// From the rotation, get(0) lands in group 12, the deleted group, get(1) in group 2 and
		// get(2) in group 1.
		drafts(3, 12, 1, 2);
		PhotoCropTest.signIn("102", "Ravi", "Kumar", "usr102Ravi");
		EduPostListForPublish list = draftList();

		PublishPost deletedGroup = open(list, drafts.get(0));
		deletedGroup.findViewById(R.id.btnPublish).performClick();
		// Publishing into the deleted group is refused with a toast.
		assertEquals("This group is deleted, please post in different group.", ShadowToast.getTextOfLatestToast());
		// The screen stays open so another group can be chosen.
		assertFalse(deletedGroup.isFinishing());

		open(list, drafts.get(1)).findViewById(R.id.btnReject).performClick();
		Await.until("the rejection", () -> "reject".equals(drafts.get(1).fetch().getString("status")));
		// A rejection is logged as an admin action with is_notify=no.
		Await.until("the admin action", () -> backendLog().contains(
				"post_obj=" + drafts.get(1).getObjectId() + ", post_status=reject, is_notify=no"));
		Await.until("the comment", () -> ParseQuery.getQuery("comments").whereEqualTo("pointerPost", drafts.get(1))
				.count() == 1);
		// The rejection leaves one comment explaining it.
		assertTrue(ParseQuery.getQuery("comments").whereEqualTo("pointerPost", drafts.get(1)).getFirst()
				.getString("comment").startsWith("Your question is not clear to us"));

		open(list, drafts.get(2)).findViewById(R.id.btnIgnore).performClick();
		Await.until("the status", () -> "Post status updated as : ignore".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("ignore", drafts.get(2).fetch().getString("status"));
		assertEquals(0, ParseQuery.getQuery("comments").whereEqualTo("pointerPost", drafts.get(2)).count());
		// Ignoring logs no admin action for the draft.
		assertFalse(backendLog().contains("post_obj=" + drafts.get(2).getObjectId()));
		// The refused draft is still a draft.
		assertEquals("draft", drafts.get(0).fetch().getString("status"));
	}

	@Test
	public void aDraftOthersUpvotedTakesTheAdminsUpvoteOnce() throws Exception {
		drafts(1, 1);
		ParseObject draft = drafts.get(0);
		// Two upvotes from others, so the admin's single upvote shows as 3.
		draft.put("countUpvote", 2);
		draft.save();
		PhotoCropTest.signIn("102", "Ravi", "Kumar", "usr102Ravi");
		EduPostListForPublish list = draftList();
		int row = ids(list.posts).indexOf(draft.getObjectId());

		// getView with no recycled view builds a fresh row, so each tap and read sees the
		// adapter's current state.
		list.adapter.getView(row, null, list.blogList).findViewById(R.id.llLike).performClick();
		list.adapter.getView(row, null, list.blogList).findViewById(R.id.llLike).performClick();
		TextView likes = (TextView) list.adapter.getView(row, null, list.blogList).findViewById(R.id.txtLike);
		// Two taps give 3, not 4: the admin's upvote counts once.
		assertEquals("3", likes.getText().toString());
		Await.until("the upvote is saved", () -> draft.fetch().getInt("countUpvote") == 3);
	}

	@Test
	public void onlyTheAppAdminSeesTheDraftsButton() {
		// User 101 is the drafts' author and is expected not to be an app admin.
		PhotoCropTest.signIn("101", "Asha", "Verma", "usr101Asha");
		assertFalse(shell().findViewById(R.id.ibPublishPost).isShown());
	}
}
