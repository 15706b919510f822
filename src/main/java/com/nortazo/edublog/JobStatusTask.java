package com.nortazo.edublog;

import android.os.AsyncTask;
import android.util.Log;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import org.json.JSONObject;

/**
 * Raw AsyncTask: params are cast to String[] and the result to JSONObject.
 */
class JobStatusTask extends AsyncTask {

	private UserFunctions apiClient;
	final EduPost post;

	JobStatusTask(EduPost eduPost) {
		post = eduPost;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		apiClient = new UserFunctions();

	}

	protected JSONObject runRequest(String... params) {
		return buildRequest();
	}

	protected void handleResponse(JSONObject json) {
		super.onPostExecute(json);

		try {

			// flag "1" means the call succeeded; applyflag "1" marks an existing application.
			if (json.getString("flag").equals("1")) {

				if (json.getString("applyflag").equals("1")) {

					Log.d("EduPost", "already attempted");

					post.jobMessage = json.getString("msg");
					// After an apply the header is shown and gets the message; at the first check it
					// is not built yet and shows the message when it is.
					if (post.jobMsgView != null)
						post.jobMsgView.setText(post.jobMessage);

					post.jobApplied = true;

				} else {
					Log.d("EduPost", "not applied");
					post.jobApplied = false;
				}
				// Comments are refetched only when flag is "1", from the first one again.
				post.skipCount = -10;
				post.fetchComments();
			}

		} catch (Exception e) {
			Log.e("EduPost", e.toString());
		}
	}

	/**
	 * jobState is sent as the caller set it; ApplyClickListener sets it to empty.
	 */
	private JSONObject buildRequest() {
		return apiClient.applyForJob(ApiUrl.EDU_JOB_ACTION.getUrl(),
				post.userId, post.postId, post.postObjectId,
				post.jobState);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return runRequest((String[]) params);
	}

	@Override
	protected void onPostExecute(Object obj) {
		handleResponse((JSONObject) obj);
	}

}
