/*
 * Fetches one page of list posts for a ContentList on a background thread and merges it into the
 * screen on the UI thread. The request reads user_id and regId from the "user" preferences and
 * sends the list's category and page offset. Returned rows are appended to contentList.items. The
 * first page attaches a new adapter, later pages notify the existing one, and page then advances
 * by 20. Any flag other than "1" ends paging by clearing enabled, while a request or parse failure
 * sets enabled again so scrolling can retry.
 */
package com.nortazo.radiant;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.content.Context;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentListLoadTask extends AsyncTask<String, Void, JSONObject> {

	private UserFunctions		apiRequest	= new UserFunctions();
	private JSONObject			response	= null;

	final ContentList			contentList;

	private String				mInstitute	= null;
	private String				mCourse		= null;
	/**
	 * The type sent is always "article"; institute and course stay null.
	 */
	private String				mType		= "article";

	private String				strURL		= "";

	@Override
	protected JSONObject doInBackground(String... args) {
		return fetchInBackground(args);
	}

	@Override
	protected void onPostExecute(JSONObject response) {
		handleResponse(response);
	}

	public ContentListLoadTask(ContentList ql) {
		this.contentList = ql;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected JSONObject fetchInBackground(String... args) {
		// Runs off the UI thread, so it reads only preferences, plain fields and the network, not
		// views.
		response = buildRequest();
		return response;
	}

	protected void handleResponse(JSONObject response) {
		super.onPostExecute(response);

		try {
			// Flag "1" means rows came back; any other flag is taken as no more rows. A null
			// response throws here and lands in the catch block.
			if (response.getString("flag").equals("1")) {
				JSONArray extraData = response.getJSONArray("listpostData");
				for (int i = 0; i <= extraData.length() - 1; i++) {
					JSONObject json = extraData.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();

					// adding each child node to HashMap key => value
					map.put("id", json.getString("id"));
					map.put("title", json.getString("title"));
					map.put("add_date", json.getString("add_date"));
					map.put("url", json.getString("url"));
					contentList.items.add(map);
				}

				contentList.progressDialog.dismiss();

				// page still holds the offset this request used, so 0 means this was the first
				// page.
				if (contentList.page == 0) {

					contentList.adapter = new ContentListAdapter(contentList, contentList);
					contentList.faqList.setAdapter(contentList.adapter);

				} else {

					contentList.adapter.notifyDataSetChanged();
				}

				contentList.moreProgressLayout.setVisibility(View.GONE);
				// Advances the offset by one page of 20, e.g. from 0 to 20, for the next request.
				contentList.page = contentList.page + 20;
				// Re-enables scroll loading, which the scroll listener clears before it asks for
				// more.
				contentList.enabled = true;

			} else {

				contentList.enabled = false;
				// Only a list that already shows rows gets the end footer; an empty list shows
				// noRecordView through showItems instead.
				if (contentList.items.size() > 0) {

					System.out.println("footerrrrr");
					ViewGroup footer2 = (ViewGroup) contentList.getLayoutInflater().inflate(R.layout.footer_layout, contentList.faqList, false);
					contentList.faqList.addFooterView(footer2, null, false);
				}
				showItems();

				contentList.progressDialog.dismiss();

				contentList.moreProgressLayout.setVisibility(View.GONE);

			}

		} catch (Exception e) {
			e.printStackTrace();
			// The offset is not advanced on failure, so the next scroll to the end asks for the
			// same page again.
			showItems();
			contentList.enabled = true;
			contentList.progressDialog.dismiss();
			contentList.moreProgressLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Shows the rows held: page 0 attaches a new adapter, later pages refresh it. With no rows the
	 * empty-state view shows.
	 */
	private void showItems() {
		if (contentList.items.size() > 0) {
			if (contentList.page == 0) {

				contentList.adapter = new ContentListAdapter(contentList, contentList);
				contentList.faqList.setAdapter(contentList.adapter);

			} else {

				contentList.adapter.notifyDataSetChanged();
			}
		} else {

			contentList.noRecordView.setVisibility(View.VISIBLE);
		}
	}

	private JSONObject buildRequest() {

		JSONObject jsonObject = null;
		SharedPreferences preferences;

		strURL = ApiUrl.LIST_DATA.getUrl();

		String userName;
		String regId;

		preferences = contentList.getSharedPreferences("user", Context.MODE_PRIVATE);
		userName = preferences.getString("user_id", "");
		regId = preferences.getString("regId", "");

		// The offset is sent as a decimal string, e.g. page 40 as "40".
		jsonObject = apiRequest.getListPosts(strURL, userName, contentList.category, mInstitute, mType, mCourse, contentList.page + "", regId);
		return jsonObject;
	}

}
