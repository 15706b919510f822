/*
 * Handles the result of saving an edited post from CreateEduPost. On success it closes the
 * progress dialog, confirms with a toast, and returns to EduPostListActivity with the post's
 * category, community id and "CreateEduPost" as the source. On failure it closes the dialog, logs
 * the error and asks the user to retry, leaving the editor open.
 */
package com.nortazo.edublog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.nortazo.radiant.R;
import com.parse.ParseException;
import com.parse.SaveCallback;

class PostUpdateCallback implements SaveCallback {
	   final CreateEduPost post;
	   private final ProgressDialog progressDialog;

	  PostUpdateCallback(CreateEduPost c, ProgressDialog progressDialog2) {
		  post = c;
		  progressDialog = progressDialog2;
	  }
	  @Override
	  public void done(ParseException error) {
	   if(error==null)
       {
       Log.d("CreateEduPost","post updated "  );
       if(progressDialog!=null && progressDialog.isShowing()){progressDialog.dismiss();}
       Toast.makeText(post, "Your post has been updated.",
                 Toast.LENGTH_SHORT).show();
       Intent i =new Intent (post,EduPostListActivity.class);
       i.putExtra("tag", post.selectedCategory);
       i.putExtra("community_id", post.communityId);
		i.putExtra("activity", "CreateEduPost");
       // CLEAR_TOP brings back an EduPostListActivity already on the back stack and closes every
       // activity above it, instead of stacking a second copy.
       i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       post.startActivity(i);
       post.finish();
       post.overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
       
       }
       else
       {
       if(progressDialog!=null && progressDialog.isShowing()){progressDialog.dismiss();}
       Log.e("CreateEduPost","Error in post updation :"+error.getMessage());
       Toast.makeText(post, "Some Error occured, Please try again",
              Toast.LENGTH_SHORT).show();
       }
	  }
	}
