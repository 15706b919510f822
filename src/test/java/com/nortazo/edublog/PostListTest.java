/*
 * Exercises a group's post list and the single-post screen under Robolectric against Parse. Each
 * test creates posts through the Posts helper and signs a user in. It then opens the list with the
 * extras the My groups screen sends and reads rows from freshly built adapter views. The @After
 * method calls removeAll on the helper. The first test covers order, hidden deleted posts and
 * others' drafts, the end-of-list footer and the offline alert. The second follows one upvote from
 * a list row into the post screen.
 */
package com.nortazo.edublog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.nortazo.radiant.Await;
import com.nortazo.radiant.R;
import com.parse.ParseObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A group's posts, newest first, and upvoting one from the list and from the post. */
@RunWith(RobolectricTestRunner.class)
public class PostListTest {

	/**
	 * Shared by both tests; openList reads its community, and removeAll runs after each test.
	 */
	private final Posts posts = new Posts();

	@After
	public void removePosts() throws Exception {
		posts.removeAll();
	}

	/** The group's post list as My groups opens it (OpenCommunityPostsListener). */
	private EduPostListActivity openList() {
		// community_id travels as a string extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EduPostListActivity.class)
				.putExtra("tag", "test").putExtra("community_id", "" + posts.community)
				.putExtra("activity", "MyCommunity").putExtra("ebook", "0");
		EduPostListActivity list = Robolectric.buildActivity(EduPostListActivity.class, intent).setup().get();
		// Waits until pageIndex is at least 2 before the rows are read.
		Await.until("the first page", () -> list.pageIndex >= 2);
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static List<String> titles(EduPostListActivity list) {
		List<String> titles = new ArrayList<String>();
		// Builds every row with no recycled view, so the titles do not depend on which rows are on
		// screen.
		for (int i = 0; i < list.adapter.getCount(); i++)
			titles.add(text(list.adapter.getView(i, null, list.blogList), R.id.txtPostTitle));
		return titles;
	}

	/** Stops scrolling on the last row, which asks for the next page. */
	private static void scrollToEnd(EduPostListActivity list) {
		// populateItems lays the rows out so the listener sees the last row as visible.
		shadowOf(list.blogList).populateItems();
		shadowOf(list.blogList).getOnScrollListener().onScrollStateChanged(list.blogList,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void aGroupsPostsShowNewestFirstWithOnlyMyOwnDraftAndEndWithNoMorePosts() throws Exception {
		// Created oldest first. The list must reverse them, drop the deleted post and show the
		// draft only to its author, user 101.
		posts.create(102, "Older tips");
		posts.create(101, "Posted by mistake", "status", "delete");
		posts.create(101, "My draft question", "status", "draft");
		posts.create(102, "Newest tips", "countComment", 2, "countView", 1500);
		Posts.signIn(101);

		EduPostListActivity list = openList();
		assertEquals(List.of("Newest tips", "My draft question", "Older tips"), titles(list));
		View first = list.adapter.getView(0, null, list.blogList);
		assertEquals("Ravi Kumar", text(first, R.id.txtUserName));
		assertEquals("Lecturer, City College, Mumbai", text(first, R.id.txtDetail));
		assertEquals("2", text(first, R.id.txtComment));
		// 1500 views show as "1.5K".
		assertEquals("1.5K", text(first, R.id.txtCount));
		assertEquals("I am a Student, Pune", text(list.adapter.getView(1, null, list.blogList), R.id.txtDetail));

		scrollToEnd(list);
		// The footer appears once a fetch brings nothing more.
		Await.until("the end of the list", () -> list.blogList.getFooterViewsCount() > 0);
		assertEquals("No more posts", text(shadowOf(list.blogList).getFooterViews().get(0), R.id.footer_1));
		// Past the end, stopping with the last post at the bottom and the footer below fetches nothing more.
		int skip = list.skip;
		for (int i = 0; i < 3; i++) {
			// Last post at the bottom edge with the footer just below.
			list.blogList.setSelectionFromTop(list.posts.size() - 1, list.blogList.getHeight() - 1);
			shadowOf(Looper.getMainLooper()).idle();
			shadowOf(list.blogList).getOnScrollListener().onScrollStateChanged(list.blogList,
					AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}
		assertEquals(skip, list.skip);
		assertEquals(1, list.blogList.getFooterViewsCount());

		// Signed in as 102, the draft of user 101 is not listed.
		Posts.signIn(102);
		EduPostListActivity othersList = openList();
		assertEquals(List.of("Newest tips", "Older tips"), titles(othersList));

		// Offline, asking for more posts shows an alert whose Ok closes the list.
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the next-page request shows an alert instead of fetching.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		scrollToEnd(othersList);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Network Connection", shadowOf(alert).getMessage().toString());
		// Idling runs the Ok handler, which finishes the list.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(othersList.isFinishing());
	}

	@Test
	public void anUpvoteCountsOnceFromTheListAndThePostSaysItWasAlreadyGiven() throws Exception {
		ParseObject post = posts.create(102, "Upvote me", "countUpvote", 4);
		Posts.signIn(101);
		EduPostListActivity list = openList();

		View row = list.adapter.getView(0, null, list.blogList);
		row.findViewById(R.id.llLike).performClick();
		assertEquals("5", text(list.adapter.getView(0, null, list.blogList), R.id.txtLike));
		// reload reads from the server, so this waits for the saved count rather than the row.
		Await.until("the upvote is saved", () -> Posts.reload(post).getInt("countUpvote") == 5);
		// A second tap on the same row adds nothing.
		row.findViewById(R.id.llLike).performClick();
		assertEquals("5", text(list.adapter.getView(0, null, list.blogList), R.id.txtLike));

		// Tapping the row opens the post by its object id.
		row.performClick();
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(post.getObjectId(), opened.getStringExtra("post_object_id"));
		EduPost screen = Robolectric.buildActivity(EduPost.class, opened).setup().get();
		// likeCountView is set once the post has loaded.
		Await.until("the post", () -> screen.likeCountView != null);
		assertEquals("5", screen.likeCountView.getText().toString());
		// A second upvote from the post screen is refused: the count stays 5 on screen and on the
		// server, and the upvote button is no longer clickable.
		screen.likeLayout.performClick();
		Await.until("the answer", () -> "You already upvoted this post".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("5", screen.likeCountView.getText().toString());
		assertEquals(5, Posts.reload(post).getInt("countUpvote"));
		assertFalse(screen.likeLayout.isClickable());
	}
}
