/*
 * Sends an admin's decision on a pending post to the server off the UI thread and logs the
 * outcome. onPreExecute builds the service, doInBackground gathers fields from the PublishPost
 * screen plus a notify flag and posts them, and onPostExecute reads the reply's "flag" value.
 */
package com.nortazo.edublog;

import android.os.AsyncTask;
import android.util.Log;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import org.json.JSONObject;

class AdminPostActionTask extends AsyncTask<String, String, JSONObject> {

	private UserFunctions service;
	String notifyFlag;
	final PublishPost post;
	
	AdminPostActionTask(PublishPost post){
		this.post = post;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Created here, on the UI thread, before doInBackground uses it.
		service = new UserFunctions();
	}

	/**
	 * Sends the admin's action on the post to the server.
	 * */
	protected JSONObject doInBackground(String... args) {
		Log.d(PublishPost.TAG, "NotifyPublishPost => doInBackground");
		// The checkbox state becomes the string "yes" or "no" for the server.
		if(post.notifyAllCheckBox.isChecked()){
			notifyFlag = "yes";
		} else {
			notifyFlag = "no";
		}
		JSONObject json = service.notifyPublishPost(
				ApiUrl.ADMIN_POST_ACTION.getUrl(), post.communityId,
				post.pendingComment, post.tag, post.postUserId,
				post.postUserObject, post.postObjectId, post.status, notifyFlag, post.titleEditText
						.getText().toString().trim(), post.descriptionEditText
						.getText().toString().trim());
		return json;
	}

	/**
	 * Logs whether the server completed the action.
	 * **/
	protected void onPostExecute(JSONObject json) {
		super.onPostExecute(json);
		Log.d(PublishPost.TAG, "AdminPostAction => onPostExecute");
		// A null reply or a missing "flag" key throws inside this block and is only logged.
		try {
			String flag = json.getString("flag");
			// "1" means completed; any other value is logged as not completed.
			if (flag.equals("1")) {
				Log.d(PublishPost.TAG, "Admin action completed");
			} else {
				Log.d(PublishPost.TAG, "Admin action not completed");
			}
		} catch (Exception e) {
			Log.e(PublishPost.TAG, "Exception in getting result of notifyPublishPost service :"+e.getMessage());
		}
	}

}
