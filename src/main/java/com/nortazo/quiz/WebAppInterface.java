/*
 * Exposes loadVideo to JavaScript in the help tip web page. It opens the given video id in the
 * YouTube standalone player from the start, or shows the service-missing dialog when nothing can
 * handle the intent.
 */
package com.nortazo.quiz;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

class WebAppInterface {
	Context context;
	final HelpTip tip;

	WebAppInterface(HelpTip tip, Context context) {
		this.tip = tip;
		this.context = context;
		Log.d("WebAppInterface", "constructor");
	}

	/** Opens the given YouTube video in the standalone player */
	@JavascriptInterface
	public void loadVideo(String id) {
		Log.d("HelpTip", "loadMyResult : " + id);
		// A start time of 0 and both flags false mean the video starts at the beginning, with no
		// autoplay and no lightbox mode.
		Intent intent = YouTubeStandalonePlayer.createVideoIntent(this.tip, "YOUR_YOUTUBE_API_KEY", id, 0,
				false, false);
		if (intent != null) {
			if (this.tip.isIntentResolvable(intent)) {
				this.tip.startActivityForResult(intent, 1);
			} else {
				YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(this.tip, 2).show();
			}
		}
	}
}
