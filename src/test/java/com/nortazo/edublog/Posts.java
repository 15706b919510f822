package com.nortazo.edublog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.nortazo.radiant.Await;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Test data for the post screens: posts of a group of their own (a fresh community id) written to
 * the Parse server and removed again with their comments, so the seeded posts stay as they are.
 */
final class Posts {

	private static int nextPostId = (int) (System.currentTimeMillis() / 100 % 100000000) + 100000000;

	final int community = 1000 + new Random().nextInt(90000);
	private final List<ParseObject> created = new ArrayList<ParseObject>();

	/** Signs in as seed user 101 (Asha) or 102 (Ravi), as sign-in leaves the prefs. */
	static void signIn(int userId) {
		boolean asha = userId == 101;
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("user_id", "" + userId)
				.putString("user_object_id", asha ? "usr101Asha" : "usr102Ravi")
				.putString("user_first_name", asha ? "Asha" : "Ravi")
				.putString("user_last_name", asha ? "Verma" : "Kumar")
				.putString("user_email", asha ? "asha@example.com" : "ravi@example.com").commit();
	}

	/** A post of this group by user 101 or 102, saved with the given "key", value pairs. */
	ParseObject create(int userId, String title, Object... fields) throws ParseException {
		ParseObject post = new ParseObject("posts");
		post.put("postId", nextPostId++);
		post.put("communityId", community);
		post.put("tag", "test");
		post.put("userId", userId);
		post.put("pointerUser", ParseObject.createWithoutData("_User", userId == 101 ? "usr101Asha" : "usr102Ravi"));
		post.put("status", "publish");
		post.put("title", title);
		post.put("description", "About " + title);
		post.put("videoURL", "");
		for (String counter : new String[] { "countView", "countComment", "countSpam", "countUpvote" })
			post.put(counter, 0);
		for (int i = 0; i < fields.length; i += 2)
			post.put((String) fields[i], fields[i + 1]);
		post.save();
		created.add(post);
		return post;
	}

	/** A comment on one of these posts by user 101 or 102, saved with the given "key", value pairs. */
	ParseObject comment(ParseObject post, int userId, String text, Object... fields) throws ParseException {
		ParseObject comment = new ParseObject("comments");
		comment.put("postId", post.getInt("postId"));
		comment.put("pointerPost", post);
		comment.put("userId", userId);
		comment.put("pointerUser", ParseObject.createWithoutData("_User", userId == 101 ? "usr101Asha" : "usr102Ravi"));
		comment.put("comment", text);
		comment.put("countSpam", 0);
		comment.put("countUpvote", 0);
		for (int i = 0; i < fields.length; i += 2)
			comment.put((String) fields[i], fields[i + 1]);
		comment.save();
		post.increment("countComment");
		post.save();
		return comment;
	}

	/** A small picture, as uploaded with a post or a comment. */
	static ParseFile picture(String name) throws ParseException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		ParseFile file = new ParseFile(name, png.toByteArray());
		file.save();
		return file;
	}

	/** The intent a row of the group's post list opens the post with (PostClickListener). */
	Intent intent(ParseObject post) {
		return new Intent(RuntimeEnvironment.getApplication(), EduPost.class)
				.putExtra("post_id", "" + post.getInt("postId")).putExtra("post_title", "")
				.putExtra("post_desc", "").putExtra("tag", "test").putExtra("community_id", "" + community)
				.putExtra("activity", "EduPostListActivity").putExtra("ebook", false)
				.putExtra("post_object_id", post.getObjectId())
				.putExtra("post_type", post.getString("postType") + "");
	}

	/** Opens the post and waits until its header is shown as the server has it (not the cache). */
	EduPost open(ParseObject post) {
		EduPost screen = Robolectric.buildActivity(EduPost.class, intent(post)).setup().get();
		Await.until("the post " + post.getString("title"), () -> screen.pageIndex >= 2
				&& screen.userNameView != null && screen.commentListView.getAdapter() != null);
		return screen;
	}

	/** The post as the server has it now. */
	static ParseObject reload(ParseObject post) throws ParseException {
		return ParseQuery.getQuery("posts").get(post.getObjectId());
	}

	/** Removes the posts made here and every comment on them. */
	void removeAll() throws ParseException {
		if (created.isEmpty())
			return;
		ParseObject.deleteAll(ParseQuery.getQuery("comments").whereContainedIn("pointerPost", created).find());
		ParseObject.deleteAll(created);
	}
}
