// Stands in for the YouTube Android Player API's YouTubeStandalonePlayer: the video intent is a
// plain ACTION_VIEW on the video's watch page, with the player options as extras, so any app that
// shows web pages plays it.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

	public static final String EXTRA_DEVELOPER_KEY = "developer_key";
	public static final String EXTRA_VIDEO_ID = "video_id";
	public static final String EXTRA_START_TIME_MILLIS = "start_time_millis";
	public static final String EXTRA_AUTOPLAY = "autoplay";
	public static final String EXTRA_LIGHTBOX_MODE = "lightbox_mode";
	/** Set by a player on its result intent: the name of a YouTubeInitializationResult. */
	public static final String EXTRA_INITIALIZATION_RESULT = "initialization_result";

	private YouTubeStandalonePlayer() {
	}

	public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int startTimeMillis,
			boolean autoplay, boolean lightboxMode) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + Uri.encode(videoId)));
		intent.putExtra(EXTRA_DEVELOPER_KEY, developerKey);
		intent.putExtra(EXTRA_VIDEO_ID, videoId);
		intent.putExtra(EXTRA_START_TIME_MILLIS, startTimeMillis);
		intent.putExtra(EXTRA_AUTOPLAY, autoplay);
		intent.putExtra(EXTRA_LIGHTBOX_MODE, lightboxMode);
		return intent;
	}

	/** What a player reported when it returned; UNKNOWN_ERROR when it reported nothing. */
	public static YouTubeInitializationResult getReturnedInitializationResult(Intent resultIntent) {
		String name = resultIntent == null ? null : resultIntent.getStringExtra(EXTRA_INITIALIZATION_RESULT);
		if (name == null) {
			return YouTubeInitializationResult.UNKNOWN_ERROR;
		}
		return YouTubeInitializationResult.valueOf(name);
	}
}
