/*
 * Background task that asks the server for per-category quiz numbers and shows them on the quiz
 * screen. doInBackground sends the user id and the four per-category values held by the quiz
 * screen to the quiz_count endpoint. When flag is "1", onPostExecute sets each of four recharge
 * text views visible with its number or hides it.
 */
package com.nortazo.radiant;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class QuizCountTask extends
		AsyncTask<String, HashMap<String, String>, JSONObject> {
	final Quiz quiz;
	/**
	 * The client is built when the task is constructed, so it already exists when doInBackground
	 * runs.
	 */
	private UserFunctions client = new UserFunctions();
	private JSONObject counts = null;

	@Override
	protected JSONObject doInBackground(String... parms) {
		return loadCounts(parms);
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		showRechargeCounts(json);
	}

	public QuizCountTask(Quiz quiz) {
		this.quiz = quiz;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected JSONObject loadCounts(String... parms) {
		counts = requestCounts();
		return counts;
	}

	protected void showRechargeCounts(JSONObject json) {
		super.onPostExecute(json);

		try {
			// A flag other than "1" leaves all four recharge views as they were.
			if (json.getString("flag").equals("1")) {
				// A view shows only a real value: "0", an empty string and the text "null" hide
				// it, so "3" shows 3 and "0" hides the view.
				if (!json.getString("recharge_gk").equals("0")
						&& !json.getString("recharge_gk").equals(null)
						&& !json.getString("recharge_gk").equals("")
						&& !json.getString("recharge_gk").equals("null")) {
					quiz.gkRechargeText.setVisibility(View.VISIBLE);
					quiz.gkRechargeText.setText(json.getString("recharge_gk"));
				} else {
					quiz.gkRechargeText.setVisibility(View.GONE);

				}

				if (!json.getString("recharge_puzzle").equals("0")
						&& !json.getString("recharge_puzzle").equals(null)
						&& !json.getString("recharge_puzzle").equals("")
						&& !json.getString("recharge_puzzle").equals("null")) {
					quiz.puzzleRechargeText.setVisibility(View.VISIBLE);
					quiz.puzzleRechargeText.setText(json
							.getString("recharge_puzzle"));
				} else {
					quiz.puzzleRechargeText.setVisibility(View.GONE);

				}

				if (!json.getString("recharge_tech_quiz").equals("0")
						&& !json.getString("recharge_tech_quiz").equals(null)
						&& !json.getString("recharge_tech_quiz").equals("")
						&& !json.getString("recharge_tech_quiz").equals(
								"null")) {
					quiz.tqRechargeText.setVisibility(View.VISIBLE);
					quiz.tqRechargeText.setText(json
							.getString("recharge_tech_quiz"));
				} else {
					quiz.tqRechargeText.setVisibility(View.GONE);

				}

				if (!json.getString("recharge_aptitude").equals("0")
						&& !json.getString("recharge_aptitude").equals(null)
						&& !json.getString("recharge_aptitude").equals("")
						&& !json.getString("recharge_aptitude").equals("null")) {
					quiz.aptiRechargeText.setVisibility(View.VISIBLE);
					quiz.aptiRechargeText.setText(json
							.getString("recharge_aptitude"));
				} else {
					quiz.aptiRechargeText.setVisibility(View.GONE);

				}

			}

		} catch (JSONException e) {
			// A missing key stops processing at that key, so the views after it keep their
			// previous state.
			Log.e("Quiz", "JSONException");
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	private JSONObject requestCounts() {
		String url = ApiUrl.quiz_count.getUrl();
		return client.getQuizCount(url, quiz.userId, quiz.gkExamCount,
				quiz.puzzleCount, quiz.tqExamCount, quiz.aptiExamCount);
	}
}
