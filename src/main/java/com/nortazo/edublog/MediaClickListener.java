/*
 * Handles taps on the media area of EduPostListAdapter2 rows. A usable post_image opens
 * FullScreenImage. Otherwise a usable video_url is turned into a video id and played in the
 * YouTube standalone player, and a service-missing dialog is shown when no app can handle that
 * intent. With neither, FullScreenImage is still opened with whatever post_image holds.
 */
package com.nortazo.edublog;

import android.content.Intent;
import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.net.MalformedURLException;

class MediaClickListener implements View.OnClickListener {
	
    private final int position;
    final EduPostListAdapter2 adapter;
    MediaClickListener(EduPostListAdapter2 eduPostListAdapter2 ,int pos){
    	adapter= eduPostListAdapter2;
        position = pos;
      }

    @Override
    public void onClick(View v) {
    		// An image wins when both an image and a video are set; this matches the adapter,
    		// which shows a video thumbnail only when post_image is empty.
    		if(adapter.activity.posts.get(position).get("post_image") != null 
    				&& !adapter.activity.posts.get(position).get("post_image").isEmpty() 
    				&& !adapter.activity.posts.get(position).get("post_image").equalsIgnoreCase("null") ){
    			Intent showImage = new Intent(adapter.activity,FullScreenImage.class);
    			showImage.putExtra("img", (String) adapter.activity.posts.get(position).get("post_image"));
    			adapter.activity.startActivity(showImage);
    		}else if(adapter.activity.posts.get(position).get("video_url") != null
    				&& !adapter.activity.posts.get(position).get("video_url").isEmpty()
    				&& !adapter.activity.posts.get(position).get("video_url").equals("null")){
    			String videoId="";
				try {
					// If extraction throws, the player is not launched.
					videoId = adapter.activity.extractYoutubeId(adapter.activity.posts.get(position).get("video_url"));
				} catch (RuntimeException e) {
					e.printStackTrace();
					return;
				}
    			// After the video id come a start time of 0 ms, autoplay off and lightbox mode
    			// off. The player is started only when the intent is non-null and resolvable.
    			Intent intent = YouTubeStandalonePlayer.createVideoIntent(adapter.activity, "YOUR_YOUTUBE_API_KEY", videoId,0, false, false);
        		if (intent != null) {
        			if (adapter.activity.isIntentResolvable(intent)) {
        				// The player is started for a result under request code 1; the
        				// service-missing dialog uses request code 2.
        				adapter.activity.startActivityForResult(intent, 1);
        			} else {
        				// Could not resolve the intent - the YouTube API service is missing
        				YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(adapter.activity,2).show();
        			}
        		}

    		}else{
    			Intent showImage = new Intent(adapter.activity,FullScreenImage.class);
    			showImage.putExtra("img", (String) adapter.activity.posts.get(position).get("post_image"));
    			adapter.activity.startActivity(showImage);
    		}
    		
			
   }
}
