/*
 * Opens the post's media: the full-screen image when imageUrl is set, otherwise the YouTube
 * standalone player for the video URL, otherwise the full-screen screen with whatever imageUrl
 * holds.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.net.MalformedURLException;

class ImageClickListener implements View.OnClickListener {
	final EduPost post;
	ImageClickListener(EduPost eduPost) {
		post = eduPost;
	}

	public void onClick(View v) {

		// The text "null" counts as no value, ignoring case for imageUrl but matched exactly for
		// postUrl.
		if (post.imageUrl != null && !post.imageUrl.isEmpty()
				&& !post.imageUrl.equalsIgnoreCase("null")) {

			Intent intent = new Intent(post, FullScreenImage.class);
			intent.putExtra("img", post.imageUrl);
			post.startActivity(intent);
		} else if (post.postUrl != null && !post.postUrl.isEmpty()
				&& !post.postUrl.equals("null")) {
			String videoId = "";
			// If extraction throws, videoId stays empty and the player intent is still built.
			try {
				videoId = post.extractYoutubeId(post.postUrl);
			} catch (RuntimeException e1) {
				e1.printStackTrace();
			}
			Intent playIntent = YouTubeStandalonePlayer.createVideoIntent(post,
					"YOUR_YOUTUBE_API_KEY", videoId, 0,
					false, false);

			if (playIntent != null) {
				// When no installed app can handle the intent, the YouTube service-missing dialog
				// is shown instead.
				if (post.isIntentAvailable(playIntent)) {
					post.startActivityForResult(playIntent, 1);
				} else {
					YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(post, 2).show();
				}
			}

		} else {
			Intent intent = new Intent(post, FullScreenImage.class);
			intent.putExtra("img", post.imageUrl);
			post.startActivity(intent);

		}

	}

}
