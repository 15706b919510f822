/*
 * Fetches the next page of posts for a CurrentAffairView's category in the background. Each row,
 * with id, title, content and add_date, is appended to AppState's jobs list for CA_HIN or GK_HIN
 * and to the events list otherwise. The request sends view.limit as the offset, along with user_id
 * and regId read from the "user" preferences. A flag of "1" advances limit by 20 and keeps enabled
 * set; any other flag clears enabled, which stops further paging from the click listener.
 */
package com.nortazo.radiant;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.content.Context;

import com.nortazo.classes.AppState;
import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrentAffairLoadTask extends AsyncTask<String, Void, JSONObject> {

	private UserFunctions						apiRequest	= new UserFunctions();
	private JSONObject							response	= null;

	private String								mInstitute	= null;
	private String								mCourse		= null;
	private String								mType		= null;

	private String								strURL		= "";

	final CurrentAffairView						view;
	private ArrayList<HashMap<String, String>>	items;

	@Override
	protected JSONObject doInBackground(String... args) {
		return fetchInBackground(args);
	}

	@Override
	protected void onPostExecute(JSONObject response) {
		handleResponse(response);
	}

	public CurrentAffairLoadTask(CurrentAffairView l) {
		this.view = l;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// Created on the UI thread before each run. It collects only this page's rows, so the
		// failure handler can tell whether any were added.
		items = new ArrayList<HashMap<String, String>>();

	}

	protected JSONObject fetchInBackground(String... args) {
		response = buildRequest();
		return response;
	}

	protected void handleResponse(JSONObject response) {
		super.onPostExecute(response);
		try {
			if (response.getString("flag").equals("1")) {

				JSONArray extraData = response.getJSONArray("listpostData");
				for (int i = 0; i <= extraData.length() - 1; i++) {
					System.out.println("heeeee");
					JSONObject json = extraData.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					// adding each child node to HashMap key => value
					map.put("id", json.getString("id"));
					map.put("title", json.getString("title"));
					map.put("content", json.getString("content"));
					map.put("add_date", json.getString("add_date"));
					items.add(map);
					// Each row goes into the shared AppState list as soon as it is parsed, so a
					// failure partway through leaves the earlier rows in place.
					if (view.category.equals("CA_HIN") || view.category.equals("GK_HIN")) {
						AppState.getJobs().add(map);
					} else {

						AppState.getEvents().add(map);
					}

				}

				view.enabled = true;
				// E.g. limit 0 becomes 20, the offset of the next request.
				view.limit = view.limit + 20;

				Log.d(CurrentAffairView.TAG, view.limit + " limit");

			} else {
				view.enabled = false;
			}
		} catch (Exception e) {
			Log.e(CurrentAffairView.TAG, "Failed to load current affairs page", e);
			// Paging stops only when part of the page was already added; a failed request is
			// asked again at the last item.
			if (!items.isEmpty())
				view.enabled = false;
		}
	}

	private JSONObject buildRequest() {

		String userName;
		String regId;

		strURL = ApiUrl.LIST_POST.getUrl();

		SharedPreferences sPreferences = view.getSharedPreferences("user", Context.MODE_PRIVATE);
		userName = sPreferences.getString("user_id", "");
		regId = sPreferences.getString("regId", "");

		return apiRequest.getListPosts(strURL, userName, view.category, mInstitute, mType, mCourse, view.limit + "", regId);
	}
}
