/*
 * Fetches unseen-item counts for the knowledge zone and applies them to a Knowledge fragment. The
 * request runs on a worker thread with six stored values read from the fragment. updateCounts
 * applies the JSON reply on the UI thread only when its "flag" is "1". Paired counts arrive as
 * "a,b" strings; their halves are kept on the fragment for KnowledgeClickListener and their sum is
 * shown on a single badge.
 */
package com.nortazo.radiant;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeCountTask extends AsyncTask<String, Void, JSONObject> {

	private UserFunctions webService;
	private JSONObject response;
	final Knowledge knowledge;

	/**
	 * constructor class KnowledgeCountTask
	 * 
	 * @param knowledge
	 */
	public KnowledgeCountTask(Knowledge knowledge) {
		this.knowledge = knowledge;
		webService = new UserFunctions();
		response = null;
	}

	/**
	 * default method called before doInBackground
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Log.d("Knowledge", "ListPost==> onPreExecute");
	}

	/**
	 * Thread logic for this task
	 * 
	 * @param params
	 * @return JSONObject response
	 */
	@Override
	protected JSONObject doInBackground(String... params) {
		Log.d("Knowledge", "ListPost==> doInBackground");
		response = requestCounts();
		return response;
	}

	/**
	 * default method called after doInBackground
	 */
	@Override
	protected void onPostExecute(JSONObject result) {
		updateCounts(result);
	}

	/**
	 * handling the response from the server
	 * 
	 * @param json
	 */
	protected void updateCounts(JSONObject json) {
		// json may be null; the NullPointerException that follows is caught below and no badge
		// changes.
		super.onPostExecute(json);
		Log.d("Knowledge", "ListPost==> onPostExecute");

		try {
			// handling the response from server
			String flag = json.getString("flag");
			if (flag.equals("1")) {

				// updating caoy cat counts
				if (json.getString("CA_Count").equals("0,0")) {
					knowledge.currentCountView.setVisibility(View.GONE);
				} else {

					knowledge.currentCount = (json.getString("CA_Count")
							.split(","))[0];
					knowledge.vocabCount = (json.getString("CA_Count")
							.split(","))[1];
					int currentAffairCount = Integer
							.parseInt((json.getString("CA_Count").split(",")[0]));
					int vocabCatCount = Integer.parseInt((json
							.getString("CA_Count").split(",")[1]));
					knowledge.currentCountView.setVisibility(View.VISIBLE);
					if (currentAffairCount + vocabCatCount > 99) {
						knowledge.currentCountView.setText("99+");
					} else {
						knowledge.currentCountView.setText((currentAffairCount + vocabCatCount)
										+ "");
					}

				}

				// updating gk counts
				if (json.getString("GK_Count").equals("0,0")) {
					knowledge.gkCountView.setVisibility(View.GONE);
				} else {

					knowledge.englishCount = (json.getString("GK_Count")
							.split(","))[0];
					knowledge.gkCount = (json.getString("GK_Count")
							.split(","))[1];
					int englishGKCount = Integer
							.parseInt((json.getString("GK_Count").split(","))[0]);
					int actualGKCount = Integer.parseInt(json.getString(
							"GK_Count").split(",")[1]);
					knowledge.gkCountView.setVisibility(View.VISIBLE);
					if (englishGKCount + actualGKCount > 99) {
						knowledge.gkCountView.setText("99+");
					} else {
						knowledge.gkCountView.setText((englishGKCount + actualGKCount)
										+ "");
					}
				}

				// updating english Knowledge counts
				if (json.getString("ENG_Count").equals("0")) {
					// ENG_Count and VOCAB_Count are single values shown as sent, with no 99+ cap;
					// a nonzero value is also kept in lastSubtitle or lastLabel respectively.
					knowledge.englishCountView.setVisibility(View.GONE);
				} else {
					knowledge.lastSubtitle = json.getString("ENG_Count");
					knowledge.englishCountView.setVisibility(View.VISIBLE);
					knowledge.englishCountView.setText(json
							.getString("ENG_Count"));
				}

				// updating vocab count
				if (json.getString("VOCAB_Count").equals("0")) {
					knowledge.vocabCountView.setVisibility(View.GONE);
				} else {
					knowledge.lastLabel = json.getString("VOCAB_Count");
					knowledge.vocabCountView.setVisibility(View.VISIBLE);
					knowledge.vocabCountView.setText(json
							.getString("VOCAB_Count"));
				}

			}
		} catch (JSONException e) {
			System.out.println("uuuuuuuuuuuuuu");
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	// call webservice to get data
	/**
	 * send request to the server
	 * 
	 * @return JSONObject json
	 */
	private JSONObject requestCounts() {
		Log.d("Knowledge", "getCount");
		String serviceURL = ApiUrl.LIST_post_multiple_knowlege.getUrl();
		// The six fragment values go to getKnowledgeCount in this order; this runs on the worker
		// thread, so it only reads fields.
		return webService.getKnowledgeCount(serviceURL,
				knowledge.gkEngStored, knowledge.gkEngCopy,
				knowledge.knowEngStored, knowledge.knowEngCopy,
				knowledge.vocabStored, knowledge.engKnowStored);
	}

}
