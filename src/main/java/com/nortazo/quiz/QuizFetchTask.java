/*
 * Loads the questions for one test off the UI thread and stores them on the quiz activity. A
 * progress dialog is shown before the request. The network call and JSON parsing run in the
 * background, and the dialog is closed afterwards whatever the outcome. Each question object
 * becomes a string map appended to the activity's questions list, and the full list is also
 * published through AppState.
 */
package com.nortazo.quiz;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.nortazo.classes.AppState;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QuizFetchTask extends AsyncTask<String, String, JSONObject> {
	final QuizActivity activity;

	QuizFetchTask(QuizActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		this.activity.showDialog(0);
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		return fetchQuestions(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		dismissProgress(result);
	}

	/**
	 * Method For Fetching Questions
	 */
	protected JSONObject fetchQuestions(String... params) {
		JSONObject jsonData = null;
		// A failed request (null reply) or a bad reply returns null, and onPostExecute only
		// closes the progress dialog.
		try {
			jsonData = this.activity.fetchQuestions();

			// A reply without a "flag" key throws JSONException, which is caught below, so the
			// task returns null.
			if (jsonData.getString("flag").equals("1")) {
				JSONArray jsonArray = jsonData.getJSONArray("questions");

				Log.v("QuizActivity", "TestRequest=> doInBackground :" + jsonData.toString());
				// The shared AppState copy is cleared before parsing and is replaced with the
				// activity's list once all questions are added.
				AppState.clearInstitutes();
				for (int i = 0; i < jsonArray.length(); i++) {
					System.out.println("inside");

					JSONObject q = jsonArray.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					// A missing key throws and abandons the rest of the array, while maps already
					// added stay in questions.
					map.put("ques_id", q.getString("ques_id"));
					map.put("test_id", q.getString("test_id"));
					map.put("ques_desc", q.getString("ques_desc"));
					map.put("opt_1", q.getString("opt_1"));
					map.put("opt_2", q.getString("opt_2"));
					map.put("opt_3", q.getString("opt_3"));
					map.put("opt_4", q.getString("opt_4"));
					map.put("opt_5", q.getString("opt_5"));
					map.put("correct_opt", q.getString("correct_opt"));
					map.put("section_name", q.getString("section_name"));
					map.put("ques_expl", q.getString("ques_expl"));
					map.put("reward", q.getString("reward") + "");
					map.put("help_tip_url", q.getString("help_tip_url") + "");
					map.put("fb_post_url", q.getString("fb_post_url"));
					this.activity.questions.add(map);
				}
				
				System.out.println("arrrrrr  " + this.activity.questions.size());
				Log.d("QuizActivity", "ExamArray size : " + this.activity.questions.size());
				AppState.setInstitutes(this.activity.questions);
				System.out.println("shared data : " + AppState.getInstitutes().size());
			} else if (jsonData.getString("flag").equals("already attempt")) {
				// a toast must be shown from the UI thread
				this.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, "already give this test",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		} catch (Exception e) {
			Log.e("QuizActivity", "JSONException " + e.toString());
			return null;
		}

		return jsonData;
	}
	
	protected void dismissProgress(JSONObject result) {
		// Runs on the UI thread from onPostExecute, and the result is ignored.
		this.activity.progressDialog.dismiss();
	}
}
