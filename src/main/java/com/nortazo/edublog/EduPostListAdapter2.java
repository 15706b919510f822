/*
 * Adapts the posts list of an EduPostListForPublish activity into row_edu_post_list rows. A view
 * holder kept in each row's tag lets recycled rows skip the findViewById lookups. Each post is a
 * string map: getView cleans its fields, builds a subtitle from job title, organisation and city,
 * and chooses between a post image, a video thumbnail or no media. It then attaches fresh click
 * listeners, each given this adapter and the row position, for upvoting, opening the post, the
 * author's profile, the media and the URL view.
 */
package com.nortazo.edublog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortazo.classes.AppUtils;
import com.nortazo.classes.PostTextFormatter;
import com.nortazo.radiant.R;

import java.net.MalformedURLException;

public class EduPostListAdapter2 extends BaseAdapter {
	final EduPostListForPublish activity;
	View view = null;
	/**
	 * Inflation uses the activity's own layout inflater, so only the activity is stored.
	 */
	public EduPostListAdapter2 (final EduPostListForPublish act, Context c){
		activity = act;
		Log.d(EduPostListForPublish.logTag, "CustomListAdapter");
		}
	@Override
	public int getCount() {
		// The row count follows the live size of activity.posts, so notifyDataSetChanged must be
		// called after that list changes.
		return activity.posts.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.posts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with a post when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PostViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			// Inflating against the parent with attachToRoot false applies the parent's layout
			// params without adding the row to it; the ListView adds it.
			convertView = inflater.inflate(R.layout.row_edu_post_list, parent,false);
			
			holder = new PostViewHolder();
			holder.userName = (TextView) convertView.findViewById(R.id.txtUserName);
			holder.detail = (TextView) convertView.findViewById(R.id.txtDetail);
			holder.date = (TextView) convertView.findViewById(R.id.txtDate);
			holder.postTitle=(TextView) convertView.findViewById(R.id.txtPostTitle);
			holder.postUrl=(TextView) convertView.findViewById(R.id.txtPostUrl);
			holder.postDesc=(TextView) convertView.findViewById(R.id.txtPostDesc);
			holder.viewCount=(TextView) convertView.findViewById(R.id.txtCount);
			holder.upvoteCount=(TextView) convertView.findViewById(R.id.txtLike);
			holder.commentCount=(TextView) convertView.findViewById(R.id.txtComment);
			holder.commentUser=(TextView) convertView.findViewById(R.id.txtCommentUser);
			holder.profileImage= (ImageView) convertView.findViewById(R.id.imgProfile);
			holder.itemImage = (ImageView) convertView.findViewById(R.id.imgItem);
			holder.playImage = (ImageView) convertView.findViewById(R.id.imgPlay);
			holder.mainItem=(RelativeLayout) convertView.findViewById(R.id.rlMainItem);
			holder.likeLayout=(LinearLayout) convertView.findViewById(R.id.llLike);
			holder.commentLayout=(LinearLayout) convertView.findViewById(R.id.llComment);
			convertView.setTag(holder);			
			}
		
		else {
				// A recycled row carries the holder that was set when it was first inflated.
				holder = (PostViewHolder) convertView.getTag();
				}
		String fname=(String) activity.posts.get(position).get("fname");
		String lname=(String) activity.posts.get(position).get("lname");
		String commentCount=(String) activity.posts.get(position).get("comment_count");
		String orgName = (String) activity.posts.get(position).get("org_name");
	    String jobTitle = (String) activity.posts.get(position).get("job_title");
	    String city = (String) activity.posts.get(position).get("city");
	    String postTitle=(String) activity.posts.get(position).get("post_title");
	    String upvoteCount=(String) activity.posts.get(position).get("upvote_count");
	    String viewCount=(String) activity.posts.get(position).get("view_count");
	    
	    // The literal string "null" is treated like a missing value throughout, so each field
	    // falls back to "" or, for counts, "0".
	    fname = (fname!=null && !fname.equals("null"))?fname:"";
	    lname = (lname!=null && !lname.equals("null"))?lname:"";
	    commentCount=(commentCount!=null && !commentCount.equals("null") && !commentCount.equals(""))?commentCount:"0";
	    // viewCount and upvoteCount get no null check, so every post map must contain those keys;
	    // commentCount falls back to "0" when absent.
	    viewCount=(!viewCount.equals("null") && !viewCount.equals(""))?viewCount:"0";
		upvoteCount=(!upvoteCount.equals("null") && !upvoteCount.equals(""))?upvoteCount:"0";
		orgName=(orgName!=null && !orgName.equals("null"))?orgName:"";
	    jobTitle = (jobTitle!=null && !jobTitle.equals("null") && jobTitle.length()>0)?jobTitle:"";
	    // For example, job title "Lecturer", organisation "Science Dept" and city "Delhi" yield
	    // "Lecturer, Science Dept, Delhi"; with no job title, the organisation alone becomes the
	    // prefix.
	    if(orgName!=null && !orgName.equals("null") && orgName.length()>0){
	    	if(!jobTitle.isEmpty()){
	    		jobTitle += ", "+orgName;
	    	}else{
	    		jobTitle= orgName;
	    	}
	    }
    	// If city is blank, the subtitle is just the composed job title; if city is set but the
    	// job title is empty, the city stands alone.
    	if(city!=null && !city.equals("null") && city.length()>0){
    		if(!jobTitle.isEmpty()){
    			city = jobTitle+", "+city;
    		}
    	}else{
    		city= jobTitle;
    	}
	    // Both visibility states are set because a recycled row may still hide or show the title
	    // from its previous post.
	    if(postTitle==null || postTitle.equals("") || postTitle.equals("null")){
	    	holder.postTitle.setVisibility(View.GONE);
	    }else{
	    	holder.postTitle.setVisibility(View.VISIBLE);
	    }
	    holder.userName.setText(fname+" "+lname);
	    holder.detail.setText(city);
	    holder.date.setText(activity.posts.get(position).get("post_date"));
	    holder.postTitle.setText(PostTextFormatter.format(postTitle, activity));
	    // parseLong throws NumberFormatException if a count holds non-numeric text, since only
	    // null, "" and "null" were replaced by "0".
	    holder.viewCount.setText(AppUtils.formatCount(Long.parseLong(viewCount)));
	    holder.upvoteCount.setText(AppUtils.formatCount(Long.parseLong(upvoteCount)));
	    holder.commentCount.setText(AppUtils.formatCount(Long.parseLong(commentCount)));
	    holder.postDesc.setText(PostTextFormatter.format(activity.posts.get(position).get("post_description"), activity));
	  
	    // The default avatar is set first, so a recycled row never keeps the previous post's
	    // picture when this post has none or while its image loads.
	    holder.profileImage.setImageResource(R.drawable.user);
		if(activity.posts.get(position).get("user_img") != null 
				&& !activity.posts.get(position).get("user_img").equalsIgnoreCase("") 
				&& !activity.posts.get(position).get("user_img").equals("null")){
			activity.imageLoader.displayImage(activity.posts.get(position).get("user_img"), holder.profileImage);
		}	
		Log.d(EduPostListForPublish.logTag, activity.posts.get(position).get("post_image"));
		// post_image is dereferenced without a null check, so every post map needs that key, even
		// if only as "" or "null".
		if(!activity.posts.get(position).get("post_image").equalsIgnoreCase("") 
				&& !activity.posts.get(position).get("post_image").equalsIgnoreCase("null")){
			holder.mainItem.setVisibility(View.VISIBLE);
			holder.playImage.setVisibility(View.GONE);
			if(!activity.posts.get(position).get("post_image").isEmpty()){
				activity.imageLoader.displayImage(activity.posts.get(position).get("post_image"), holder.itemImage, activity.displayOptions);
			}	
		}else{
			holder.mainItem.setVisibility(View.GONE);
			holder.playImage.setVisibility(View.GONE);
		}
		// A video URL forces the media block visible. When post_image is empty, the video
		// thumbnail and play overlay take the image's place.
		if(activity.posts.get(position).get("video_url") != null
				&& !activity.posts.get(position).get("video_url").equalsIgnoreCase("")
				&& !activity.posts.get(position).get("video_url").equalsIgnoreCase("null")){
			
			Log.v(EduPostListForPublish.logTag, "post url available :"+activity.posts.get(position).get("video_url"));
			holder.mainItem.setVisibility(View.VISIBLE);
			if(activity.posts.get(position).get("post_image").isEmpty()){
				// without a post image, show the video's thumbnail instead
				String videoId="";
				try {
					// If extraction throws, videoId stays "" and the thumbnail URL is built with
					// an empty id.
					videoId = activity.extractYoutubeId(activity.posts.get(position).get("video_url"));
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				// The thumbnail address follows the public img.youtube.com pattern, using image 0
				// of the given video id.
				String vUrl = "http://img.youtube.com/vi/"+videoId+"/0.jpg";
				activity.imageLoader.displayImage(vUrl, holder.itemImage);
				holder.playImage.setVisibility(View.VISIBLE);
			}
		}
		// Listeners are recreated on every bind, so each one carries the current position rather
		// than the one the recycled row was first built for.
		holder.likeLayout.setOnClickListener(new UpvoteClickListener2(this,position));
		convertView.setOnClickListener(new PostClickListener2(this,position));
		// on click on profile image
		holder.profileImage.setOnClickListener(new UserProfileClickListener3(this,position));
		holder.itemImage.setOnClickListener(new MediaClickListener(this,position));
		// This listener receives the holder instead of a position.
		holder.postUrl.setOnClickListener(new AreaOfInterestItemListener(this, holder));
		return convertView;
	}

}
