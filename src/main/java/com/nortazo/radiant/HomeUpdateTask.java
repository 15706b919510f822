package com.nortazo.radiant;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks for an app update and the collab status, then chains HomeCountTask when no update screen
 * is opened.
 */
public class HomeUpdateTask extends AsyncTask<String, Void, JSONObject> {

	private UserFunctions webService;
	private JSONObject response;
	final Home home;

	/**
	 * constructor class HomeUpdateTask
	 * @param home
	 */
	public HomeUpdateTask(Home home) {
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
		response = requestUpdate();
		return response;
	}

	/**
	 * default method called after doInBackground
	 */
	@Override
	protected void onPostExecute(JSONObject result) {
		handleUpdateResponse(result);
	}

	/**
	 * handle response from the server
	 * @param json
	 */
	protected void handleUpdateResponse(JSONObject json) {
		super.onPostExecute(json);
		// handling the response
		try {
			// Any force_update value other than "1" opens Update and finishes this activity. Only
			// "1" goes on to load badge counts.
			if (!json.getString("force_update").equals("1")) {
				home.startActivity(
						new Intent(home.getActivity(), Update.class).putExtra(
								"description", json.getString("description")));
				home.getActivity().finish();
				home.getActivity().overridePendingTransition(
						R.anim.slide_for_in, R.anim.slide_for_out);

			} else {
				// updating the UI
				new HomeCountTask(home)
						.execute();
			}
			// Runs after finish() as well, so mySchoolBtn's clickable state is set either way. A
			// missing collab_status key skips it through the JSONException catch.
			String collabStatus = json.getString("collab_status");
			if (collabStatus.equals("active")) {
				home.mySchoolBtn.setClickable(true);
			}else {
				home.mySchoolBtn.setClickable(false);
			}
		} catch (JSONException e) {
			Log.e("Home",
					"updatewebservice:  onPostExecute=> JSONException occured");
		} catch (NullPointerException e) {
			Log.e("Home",
					"updatewebservice:  onPostExecute=> NullPointerException occured");
		}
	}

	/**
	 * send data to server weth web service
	 * @return JSONObject response
	 */
	private JSONObject requestUpdate() {
		String serviceURL = ApiUrl.UPDATE.getUrl();
		// versionCode becomes a string by concatenation with "".
		return webService.getAppUpdate(serviceURL, home.userId,
				home.versionCode + "", home.regId);
	}

}
