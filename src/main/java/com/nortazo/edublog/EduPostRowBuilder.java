/*
 * Builds one post row view for a feed from a map of string fields. Missing or literal "null"
 * values are replaced by blanks or "0". The author's role, organization and city are joined into
 * one detail line, and the post image area is shown only when an image URL exists. Tapping the row
 * opens the post through EduPostClickListener.
 */
package com.nortazo.edublog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nortazo.radiant.R;

import java.util.HashMap;

public class EduPostRowBuilder {

    @SuppressLint("InflateParams")
    public static View buildRow(final HashMap<String, String> postData, Context context) {

        // Inflated with a null parent, so the root's layout params from XML are not applied; the
        // row gets its params when a container adds it.
        @SuppressLint("InflateParams") View row = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_edu_post_list, null,
                false);

        final TextView userNameView = (TextView) row.findViewById(R.id.txtUserName),
                detailView,
                dateView = (TextView) row.findViewById(R.id.txtDate),
                postTitleView = (TextView) row.findViewById(R.id.txtPostTitle),
                postUrlView = (TextView) row.findViewById(R.id.txtPostUrl),
                postDescView = (TextView) row.findViewById(R.id.txtPostDesc),
                viewCountView = (TextView) row.findViewById(R.id.txtCount),
                likeCountView = (TextView) row.findViewById(R.id.txtLike),
                commentCountView = (TextView) row.findViewById(R.id.txtComment),
                commentUserView = (TextView) row.findViewById(R.id.txtCommentUser);

        detailView = (TextView) row.findViewById(R.id.txtDetail);
        final ImageView profileImageView = (ImageView) row.findViewById(R.id.imgProfile),
                itemImageView = (ImageView) row.findViewById(R.id.imgItem),
                playImageView = (ImageView) row.findViewById(R.id.imgPlay);
        final RelativeLayout mainItemLayout = (RelativeLayout) row.findViewById(R.id.rlMainItem);
        final LinearLayout likeLayout = (LinearLayout) row.findViewById(R.id.llLike),
                commentLayout = (LinearLayout) row.findViewById(R.id.llComment);
        final View separatorView = row.findViewById(R.id.viewRowSeparator);
        String userType,
                firstName = postData.get("fname"),
                lastName = postData.get("lname"),
                commentCount = postData.get("comment_count"),
                viewCount = postData.get("view_count"),
                organizationName = postData.get("org_name"),
                cityName = postData.get("city"),
                postTitle,
                designation = "", likeCount;
        postTitle = postData.get("post_title");
        likeCount = postData.get("upvote_count");
        // A non-empty job_title is preferred over user_type as the person's role.
        if(postData.get("job_title") == null || postData.get("job_title").isEmpty())
            userType = postData.get("user_type");
        else
            userType = postData.get("job_title");
        // The server may send the text "null". Names become empty and counts become "0", so the
        // views never display that text.
        if(firstName == null || firstName.equals("null"))
            firstName = "";
        if(lastName == null || lastName.equals("null"))
            lastName = "";
        if(commentCount == null || commentCount.equals("null"))
            commentCount = "0";
        if(viewCount == null || viewCount.equals("null"))
            viewCount = "0";
        if(likeCount == null || likeCount.equals("null"))
            likeCount = "0";
        if(organizationName == null || organizationName.equals("null"))
            organizationName = "";
        if (userType != null && !userType.equals("null") && userType.length() > 0)
            designation = userType;
        // Role and organization are joined with a comma, so "Teacher" and "City School" give
        // "Teacher, City School"; if only one is present, it stands alone.
        if(organizationName != null && !organizationName.equals("null") &&
                organizationName.length() > 0)
        {
            if (designation.isEmpty())
                designation = organizationName;
            else
                designation += ", " + organizationName;
        }
        // The detail line shows designation and city, or whichever of them is present
        if(cityName != null && !cityName.equals("null") && cityName.length() > 0)
        {
            // With a city, the result reads like "Teacher, City School, Pune". Without a city, the
            // detail line is the designation alone, which may be empty.
            if (!designation.isEmpty())
                cityName = designation + ", " + cityName;
        }
        else
            cityName = designation;
        // A missing, empty or "null" title hides the title view; its text is still set below but
        // is not shown.
        if(postTitle == null || postTitle.equals("") || postTitle.equals("null"))
        {
            postTitleView.setVisibility(View.GONE);
        }
        // Missing names were blanked above, so a row with neither name shows a single space.
        userNameView.setText(firstName + " " + lastName);
        detailView.setText(cityName);
        dateView.setText(postData.get("post_date"));
        postTitleView.setText(postTitle);
        viewCountView.setText(viewCount);
        likeCountView.setText(likeCount);
        commentCountView.setText(commentCount);
        postDescView.setText(postData.get("post_description"));

        // An empty or "null" avatar URL falls back to the bundled default user image.
        if (!postData.get("user_img").equalsIgnoreCase("") && !(postData.get("user_img")
                .equals("null"))) {
            ImageLoader.getInstance()
                    .displayImage(postData.get("user_img"), profileImageView);
        } else {
            profileImageView.setImageResource(R.drawable.user);
        }

        // Hiding mainItemLayout collapses the image area for posts with no image URL.
        if (!postData.get("post_image").equalsIgnoreCase("") && !(postData.get("post_image")
                .equalsIgnoreCase("null"))) {
            mainItemLayout.setVisibility(View.VISIBLE);
            if (!postData.get("post_image").isEmpty()) {
                ImageLoader.getInstance()
                        .displayImage(postData.get("post_image"), itemImageView);
            }
        } else {
            mainItemLayout.setVisibility(View.GONE);
        }
        // Only the row as a whole is given a click listener; the like area is set to be neither
        // clickable nor focusable.
        likeLayout.setClickable(false);
        likeLayout.setFocusable(false);
        row.setOnClickListener(new EduPostClickListener(context, postData));
        separatorView.setVisibility(View.VISIBLE);
        return row;
    }
}
