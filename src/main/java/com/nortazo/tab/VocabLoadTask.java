/*
 * Loads one page of vocabulary posts from the server and appends it to the activity's list. The
 * background step reads user_id and regId from the "user" preferences and requests posts for
 * activity.type at offset pageNumber. The result step either appends the items and reopens the
 * scroll gate, or marks the end of the data. The firstLoad flag is the gate that
 * VocabScrollListener checks before asking for another page.
 */
package com.nortazo.tab;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.content.Context;

import com.nortazo.api.ApiUrl;
import com.nortazo.network.UserFunctions;
import com.nortazo.radiant.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class VocabLoadTask extends AsyncTask {

	final EngVocab activity;
	private UserFunctions client = new UserFunctions();
	private JSONObject response = null;
	private String filter = null;
	private String contentType = "article";
	private String query = null;
	private String action = "";

	public VocabLoadTask(EngVocab activity) {
		this.activity = activity;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... arg0) {

		return fetchPosts((String[]) arg0);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResponse((JSONObject) result);

	}

	protected JSONObject fetchPosts(String... params) {
		response = requestPosts();
		return response;
	}

	protected void handleResponse(JSONObject result) {
		super.onPostExecute(result);
		try {
			if (result.getString("flag").equals("1")) {
				JSONArray listpostData = result.getJSONArray("listpostData");
				for (int i = 0; i <= listpostData.length() - 1; i++) {
					System.out.println("heeeee");
					JSONObject obj_data = listpostData.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("id", obj_data.getString("id"));
					map.put("title", obj_data.getString("title"));
					map.put("content", obj_data.getString("content"));
					map.put("add_date", obj_data.getString("add_date"));
					System.out.println("hoooooo");
					// Items are appended and never cleared, so earlier pages stay in the list.
					activity.itemList.add(map);
				}
				
				activity.progressDialog.dismiss();
				// A pageNumber of 0 means the first page, which needs a new adapter; later pages
				// only refresh the existing one.
				if (activity.pageNumber == 0) {

					activity.adapter = new VocabAdapter(activity, activity);
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.adapter.notifyDataSetChanged();
				}
				activity.progressLayout.setVisibility(View.GONE);
				// pageNumber is an item offset, not a page count: successive requests send 0, then
				// 20, then 40.
				activity.pageNumber = activity.pageNumber + 20;
				activity.firstLoad = true;
			} else {
				// A flag other than "1" ends paging. firstLoad stays false, so scrolling no longer
				// triggers loads, and a footer marks the end of a non-empty list.
				activity.firstLoad = false;
				if (activity.itemList.size() > 0) {
					System.out.println("footerrrrr");
					ViewGroup footerView = (ViewGroup) activity
							.getLayoutInflater().inflate(R.layout.footer_layout,
									activity.listView, false);
					activity.listView.addFooterView(footerView, null, false);

					if (activity.pageNumber == 0) {

						activity.adapter = new VocabAdapter(activity, activity);
						activity.listView.setAdapter(activity.adapter);
					} else {
						activity.adapter.notifyDataSetChanged();
					}
				}else{
					activity.noRecordView.setVisibility(View.VISIBLE);
				}
				activity.progressDialog.dismiss();
				activity.progressLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// A later scroll to the end asks again.
			activity.firstLoad = true;
			activity.progressDialog.dismiss();
			activity.progressLayout.setVisibility(View.GONE);
		}
	}

	private JSONObject requestPosts() {

		action = ApiUrl.LIST_POST.getUrl();
		SharedPreferences sp = activity.getSharedPreferences(
				"user", Context.MODE_PRIVATE);
		String user_id = sp.getString("user_id", "");
		String regid = sp.getString("regId", "");
		// The offset is sent as text, and preferences that are not stored are sent as empty
		// strings.
		return client.getListPosts(action, user_id, activity.type, filter,
				contentType, query, "" + activity.pageNumber, regid);
	}	
}
