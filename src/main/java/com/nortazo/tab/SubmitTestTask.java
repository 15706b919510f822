/*
 * Submits a finished test and moves to the results screen. Before the work starts it shows the
 * activity's dialog 0 and stops the shared countdown timer. In the background it packs every
 * question's answer into activity.resultData and calls activity.submitResults(). Back on the main
 * thread it closes submitProgressDialog, turns the returned questions into maps and, when the
 * reply's "flag" is "1", stores them in AppState and opens ExpandableListResult. An exception in
 * either step ends in an error toast instead of a crash.
 */
package com.nortazo.tab;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.nortazo.classes.AppState;
import com.nortazo.radiant.ExpandableListResult;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class SubmitTestTask extends AsyncTask {

	final StartTestActivity activity;

	SubmitTestTask(StartTestActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showDialog(0);
		StartTestActivity.countdownTimer.cancel();

	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// execute passes a String array, so the cast to String[] holds.
		return submitAnswers((String[]) arg0);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((JSONObject) result);
	}

	protected JSONObject submitAnswers(String... params) {

		try {

			// resultData is reset first so a repeated call does not append to an earlier
			// submission.
			activity.resultData = "";
			// Build "quesId#answer|" pairs; unanswered questions are sent as 0
			for (int i = 0; i < activity.answerStates.size(); i++) {
				if (activity.answerStates.get(i).equals("0")) {
					activity.resultData += activity.questionList.get(i).get(
							"ques_id")
							+ "#" + "0" + "|";
				} else {
					activity.resultData += activity.questionList.get(i).get(
							"ques_id")
							+ "#"
							+ activity.answerStates.get(i) + "|";

					// Answered questions are scored locally: spareCounter1 counts matches with
					// "correct_opt" and spareCounter2 counts the rest.
					if (activity.answerStates
							.get(i)
							.equals(activity.questionList.get(i).get(
									"correct_opt"))) {
						activity.spareCounter1++;

					} else {
						activity.spareCounter2++;
					}

				}
			}
			// Drops the trailing "|". Answers "0" and "3" for questions 7 and 9 give "7#0|9#3|",
			// which is sent as "7#0|9#3". With no questions the string is empty, substring throws,
			// and null is returned.
			activity.resultData = activity.resultData.substring(0,
					activity.resultData.length() - 1);
			System.out.println("resultttt  " + activity.resultData);
			return activity.submitResults();
		} catch (Exception e) {
			System.out.println("do in background");
			return null;
		}

	}

	protected void handleResult(JSONObject result) {

		// The dialog is closed before parsing so that it goes away on both success and failure.
		activity.submitProgressDialog.dismiss();
		try {

			System.out.println("   ");

			JSONArray jsonArray;
			// A null result from the background step makes this call throw, which lands in the
			// catch below and shows the error toast.
			jsonArray = result.getJSONArray("ques");
			System.out.println("-----" + jsonArray.length());
			System.out.println("responce   " + result.toString());
			if (result.getString("flag").equals("1")) {
				for (int i = 0; i < jsonArray.length(); i++) {
					System.out.println("inside");
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("ques_id", jsonObject.getString("ques_id"));
					item.put("ques_desc", jsonObject.getString("ques_desc"));

					item.put("opt_1", jsonObject.getString("opt_1"));
					item.put("opt_2", jsonObject.getString("opt_2"));
					item.put("opt_3", jsonObject.getString("opt_3"));
					item.put("opt_4", jsonObject.getString("opt_4"));
					item.put("opt_5", jsonObject.getString("opt_5"));
					item.put("correct_opt", jsonObject.getString("correct_opt"));
					item.put("ques_expl", jsonObject.getString("ques_expl"));
					item.put("user_response",
							jsonObject.getString("user_response"));
					item.put("ques_status", jsonObject.getString("ques_status"));
					item.put("reward", jsonObject.getString("reward"));
					item.put("readmore", "1");
					activity.unusedQuestionMaps.add(item);

				}
				AppState.setCourses(activity.unusedQuestionMaps);
				System.out.println("arrrrrrr   " + AppState.getCourses());
				Toast.makeText(activity, "Test submitted", Toast.LENGTH_SHORT)
						.show();
				// The wake lock is released here only on a successful submit; the failure branches
				// leave the test screen open.
				activity.wakeLock.release();
				Intent intent = new Intent(activity, ExpandableListResult.class);
				// The total question count comes from the local list, while the correct and wrong
				// totals come from the server reply.
				intent.putExtra("tot_ques", "" + activity.questionList.size());
				intent.putExtra("tot_time",
						""
								+ activity.getIntent().getExtras()
										.getString("time"));
				intent.putExtra("tot_correct",
						result.getString("totCorrect"));
				intent.putExtra("tot_wrong",
						result.getString("totIncorrect"));

				intent.putExtra("type", activity.getIntent().getExtras()
						.getString("type"));
				intent.putExtra("subcategory", activity.getIntent().getExtras()
						.getString("subcategory"));
				intent.putExtra("exam_id", activity.getIntent().getExtras()
						.getString("exam_id"));
				intent.putExtra("activity", activity.getIntent().getExtras()
						.getString("activity"));
				intent.putExtra("earn_amount", result.getString("earn_amount"));
				intent.putExtra("test_id",
						activity.getIntent().getStringExtra("test_id"));
				intent.putExtra("src", activity.getIntent().getStringExtra("src"));
				activity.startActivity(intent);
				activity.finish();
			} else {
				Toast.makeText(activity, "Error In Inserting Result",
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			Log.e("StartTestActivity", "Exception :" + e.toString());
			Toast.makeText(activity, "Error In Inserting Result",
					Toast.LENGTH_SHORT).show();
		}

	}


	
}
