package com.nortazo.edublog;

import android.content.Intent;
import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.net.MalformedURLException;

/**
 * Handles a tap on the post media. An image wins over a video, so a post with both opens the
 * full-screen image.
 */
class ImageClickListener2 implements View.OnClickListener {
	private final int position;
	final EduPostListAdapter adapter;

	ImageClickListener2(EduPostListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity.posts.get(position).get("post_image") != null
				&& !adapter.activity.posts.get(position).get("post_image")
						.isEmpty()
				&& !adapter.activity.posts.get(position).get("post_image")
						.equalsIgnoreCase("null")) {

			// Open FullScreenImage.class
			Intent intent = new Intent(adapter.activity, FullScreenImage.class);
			// Pass image url to the full screen image activity
			intent.putExtra("img", adapter.activity.posts.get(position).get(
					"post_image"));
			adapter.activity.startActivity(intent);

		} else if (adapter.activity.posts.get(position).get("video_url") != null
				&& !adapter.activity.posts.get(position).get("video_url")
						.isEmpty()
				&& !adapter.activity.posts.get(position).get("video_url")
						.equals("null")) {

			// On a malformed URL the player is not launched.
			String videoId = "";
			try {
				videoId = adapter.activity.extractYoutubeId((String) adapter.activity.posts
						.get(position).get("video_url"));
			} catch (RuntimeException ex) {
				ex.printStackTrace();
				return;
			}
			// Starts at 0 ms with no autoplay, in full-screen rather than lightbox mode.
			Intent intent = YouTubeStandalonePlayer.createVideoIntent(adapter.activity, "YOUR_YOUTUBE_API_KEY",
					videoId, 0, false, false);
			if (intent != null) {
				// Checked first so that startActivityForResult is not called when nothing can
				// handle the intent. The request code is 1 and the error dialog uses 2.
				if (adapter.activity.isIntentResolvable(intent)) {
					adapter.activity.startActivityForResult(intent, 1);
				} else {
					// Could not resolve the intent - must need to install or
					// update the YouTube API service.
					YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(adapter.activity, 2).show();
				}
			}

		} else {
			// Open FullScreenImage.class
			Intent intent = new Intent(adapter.activity, FullScreenImage.class);
			// Pass image url to the full screen image activity
			intent.putExtra("img", adapter.activity.posts.get(position).get(
					"post_image"));
			// Fallback when neither media is set. The screen still opens with whatever post_image
			// holds, which may be empty, "null" or null.
			adapter.activity.startActivity(intent);
		}

	}
}
