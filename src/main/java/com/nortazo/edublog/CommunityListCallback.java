/*
 * Takes the user's group memberships from a Parse query and fills the group picker of
 * CreateEduPost. On success it closes the progress dialog, rebuilds the activity's categories and
 * selectedItems lists, and opens the category dialog. When no rows come back it shows a toast
 * instead, and an error only logs and closes the progress dialog.
 */
package com.nortazo.edublog;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class CommunityListCallback implements FindCallback<ParseObject>{
    final CreateEduPost post;
	private final ProgressDialog progressDialog;
	CommunityListCallback(CreateEduPost p, ProgressDialog pd) {
		post = p;
		progressDialog = pd;
	}

	@Override
	public void done(List<ParseObject> list, ParseException e) {
		if(e==null){
			Log.d("CreateEduPost","community size :" + list.size());
			if(progressDialog!=null && progressDialog.isShowing()){progressDialog.dismiss();}
			if (list.size()> 0) {
				post.categories.clear();
				post.selectedItems.clear();
				// Both lists are filled in step, so categories at index i names the group whose id
				// is selectedItems at index i. Rows without a linked group, or whose group is not
				// "publish", are skipped.
				for(int i=0; i<list.size();i++){
					ParseObject ob = list.get(i).getParseObject("pointerGroup");
					if(ob!=null && ob.getString("status").equals("publish")){
						post.categories.add(ob.getString("tag"));
						post.selectedItems.add(ob.getInt("communityId")+"");
					}
				}
				// The dialog opens whenever rows came back, even if every row was skipped.
				post.showCategoryDialog();
			}
			else
			{
				Log.d("CreateEduPost", "No records found");
				Toast.makeText(post, "You haven't joined any group.", Toast.LENGTH_SHORT).show();
			}

		}
		else{
			Log.e("CreateEduPost","Error in getting community list :" + e.getMessage());
			e.printStackTrace();
			if(progressDialog!=null && progressDialog.isShowing()){progressDialog.dismiss();}
		}

	}

}
