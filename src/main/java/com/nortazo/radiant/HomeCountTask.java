/*
 * Fetches the home screen's per-section counts from the HOME_COUNT service and turns them into
 * badges on Home. The request runs on a worker thread, reading the user id and last-seen dates
 * held in Home's fields, and updateBadges applies the JSON reply on the UI thread. Only a reply
 * whose "flag" is "1" changes anything, and only the first object of its "countData" array is
 * read. HomeUpdateTask starts this task when its update check reports force_update as "1".
 */
package com.nortazo.radiant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeCountTask extends AsyncTask<String, Void, JSONObject> {

	private UserFunctions webService;
	private JSONObject response;
	final Home home;

	/**
	 * Constructor class HomeCountTask
	 * @param home
	 */
	public HomeCountTask(Home home) {
		this.home = home;
		webService = new UserFunctions();
		response = null;
	}

	/**
	 * default mthod called before doInBackground
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Thread logic for this task
	 * @param params
	 * @return JSONObject response
	 */
	@Override
	protected JSONObject doInBackground(String... params) {
		// Runs off the UI thread, so it must not touch views; the result reaches the views only
		// through onPostExecute.
		response = requestCounts();
		return response;
	}

	/**
	 * default method called after doInBackground
	 */
	@Override
	protected void onPostExecute(JSONObject result) {
		updateBadges(result);
	}

	/**
	 * Method to handle response and update UI accordingly.
	 * @param json
	 */
	protected void updateBadges(JSONObject json) {
		// json may be null, in which case the first getString throws NullPointerException, the
		// catch below logs it and every badge stays unchanged.
		super.onPostExecute(json);
		try {
			String flag = json.getString("flag");
			if (flag.equals("1")) {
				Log.d("Home", "onPostExecute => ListPost");
				JSONArray jsonA = json.getJSONArray("countData");

				// Values are collected in this editor while badges are set and committed once at
				// the end; any exception before that skips the commit.
				SharedPreferences.Editor editor = home.getActivity().getSharedPreferences("user",
						Context.MODE_PRIVATE).edit();

				/*******  settup career option count *******/
				if (!jsonA.getJSONObject(0).getString("career_option_count").equals("0")) {
					home.corporateCountView.setVisibility(View.VISIBLE);
					if (Integer.parseInt(jsonA.getJSONObject(0).getString(
							"career_option_count")) > 99) {
						home.corporateCountView.setText("99+");
					} else if (Integer.parseInt(jsonA.getJSONObject(0).getString(
							"career_option_count")) < 0) {
						home.corporateCountView.setVisibility(View.GONE);
					} else {
						String corporateCount = jsonA.getJSONObject(0).getString(
								"career_option_count");
						home.corporateCountView.setText(corporateCount);
					}
				}

				/*******  settup exam badge *******/
				if (!jsonA.getJSONObject(0).getString("exam_count").equals("0")) {
					home.examCountView.setVisibility(View.VISIBLE);
					String examCount = jsonA.getJSONObject(0).getString("exam_count");
					home.examCountView.setText(examCount);
				}

				/*******  settup myAccount badge *******/
				if (!jsonA.getJSONObject(0).getString("myschool_count").equals("0")) {
					home.mySchoolCountView.setVisibility(View.VISIBLE);
					String mysAccountCount = jsonA.getJSONObject(0).getString("myschool_count");
					home.mySchoolCountView.setText(mysAccountCount);
					// myschool_count is also saved as my_account_count in the "user" preferences.
					editor.putString("my_account_count", jsonA.getJSONObject(0).getString(
							"myschool_count"));
				}

				/*******  settup quiz badge *******/
				if (!jsonA.getJSONObject(0).getString("quiz_count").equals("0")) {
					home.quizCountView.setVisibility(View.VISIBLE);
					String quizCount = jsonA.getJSONObject(0).getString("quiz_count");
					home.quizCountView.setText(quizCount);
				}

				/*******  settup knowledgezone badge *******/
				if (!jsonA.getJSONObject(0).getString("knowledgezone_count").equals("0")) {
					home.knowledgeCountView.setVisibility(View.VISIBLE);
					String knowledgeCount = jsonA.getJSONObject(0).getString("knowledgezone_count");
					home.knowledgeCountView.setText(knowledgeCount);
				}
				
				/*******  settup foreign eduction badge *******/
				if (!jsonA.getJSONObject(0).getString("foreign_education_count").equals("0")) {
					home.foreignCountView.setVisibility(View.VISIBLE);
					String foreignEducationCount = jsonA.getJSONObject(0).getString("foreign_education_count");
					home.foreignCountView.setText(foreignEducationCount);
				}

				/*******  for edu posts count *******/
				if (!jsonA.getJSONObject(0).getString("post_count").equals("0")
						&& !jsonA.getJSONObject(0).getString("post_count").equals(null)
						&& !jsonA.getJSONObject(0).getString("post_count").equals("")
						&& !jsonA.getJSONObject(0).getString("post_count").equals("null")) {
					home.mySchoolCountView.setVisibility(View.VISIBLE);
					if (Integer.parseInt(jsonA.getJSONObject(0).getString("post_count")) > 99) {
						home.mySchoolCountView.setText("99+");
					} else if (Integer.parseInt(jsonA.getJSONObject(0).getString("post_count")) < 0) {
						home.mySchoolCountView.setVisibility(View.GONE);
					} else {
						String postCount = jsonA.getJSONObject(0).getString("post_count");
						home.mySchoolCountView.setText(postCount);
					}
				}

				/*******  quiz rupee *******/
				if (!jsonA.getJSONObject(0).getString("quiz_rupee").equals("0")
						&& !jsonA.getJSONObject(0).getString("quiz_rupee").equals(null)
						&& !jsonA.getJSONObject(0).getString("quiz_rupee").equals("")
						&& !jsonA.getJSONObject(0).getString("quiz_rupee").equals("null")) {
					home.rewardLayout.setVisibility(View.VISIBLE);
					home.quizRupeeView.setVisibility(View.VISIBLE);
					String rupees = jsonA.getJSONObject(0).getString("quiz_rupee");
					home.quizRupeeView.setText(rupees);

				} else {
					home.rewardLayout.setVisibility(View.GONE);
					home.quizRupeeView.setVisibility(View.GONE);
				}

				editor.commit();

			}
		} catch (JSONException e) {
			Log.e("Home", "JSONException in ListPost onPostExecute()..." + e.getMessage());
		} catch (NullPointerException e) {
			Log.e("Home", "NullPointerException in ListPost onPostExecute()..." + e.getMessage());
		} catch (Exception e) {
			Log.e("Home", "Exception in ListPost onPostExecute()..." + e.getMessage());
		}
	}

	/**
	 * call webservice to get data
	 * 
	 * @return JSONObject response
	 */
	private JSONObject requestCounts() {
		// Only reads Home's fields, as it runs on the worker thread; the eight values go to
		// getAllCount in this fixed order.
		String serviceURL = ApiUrl.HOME_COUNT.getUrl();
		return webService.getAllCount(serviceURL, home.userId, home.quizDate,
				home.knowledgeDate, home.mySchoolSeenDate, home.examDate,
				home.careerOption, home.foreignEducationCount,home.myAccountSeenDate);
	}

}
