/*
 * Loads one content item from the server and shows it in the Content screen. onPreExecute creates
 * the API client and shows a non-cancelable spinner. The worker thread then requests the item
 * using the URL, the stored user id and content.contentId. onPostExecute renders the returned HTML
 * into content.webViewText, fetching its images through HtmlImageGetter. Any flag other than "1",
 * or any exception while reading the result, shows a "No data available" toast, and the spinner is
 * dismissed in every case.
 */
package com.nortazo.radiant;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;
import android.content.Context;

import com.nortazo.api.ApiUrl;
import com.nortazo.classes.HtmlImageGetter;
import com.nortazo.network.UserFunctions;

import org.json.JSONObject;

class FetchDataTask extends AsyncTask {

	private ProgressDialog progressDialog;
	private UserFunctions apiClient;
	final Content content;
	private SharedPreferences preferences;

	@Override
	protected Object doInBackground(Object... param0) {
		return fetchData((String[]) param0);
	}

	@Override
	protected void onPostExecute(Object param1) {
		showData((JSONObject) param1);
	}

	FetchDataTask(Content content2) {
		super();
		this.content = content2;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Built on the UI thread before doInBackground starts, so requestData always sees a
		// client.
		apiClient = new UserFunctions();
		progressDialog = new ProgressDialog(content);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminateDrawable(content.getResources().getDrawable(
				R.drawable.progressbackground1));
		progressDialog.setMessage("Please Wait ...");
		progressDialog.setCancelable(false);
		progressDialog.show();

	}

	protected JSONObject fetchData(String... param) {

		JSONObject result = requestData();
		return result;
	}

	protected void showData(JSONObject param) {
		super.onPostExecute(param);
				
		try {
			// A null result makes getString throw, which lands in the catch below with the same
			// toast and dismissal.
			if (param.getString("flag").equals("1")) {
				content.webViewText
						.setText(
								content.trimTrailingNewlines(Html.fromHtml(((param
										.getString("content"))),
										new HtmlImageGetter(content.webViewText,content), null)));
				

			} else {
				Toast.makeText(content.getApplicationContext(),
						"No data available", Toast.LENGTH_SHORT).show();
			}
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		} catch (Exception e) {
			Log.e(Content.TAG, e.toString());
			Toast.makeText(content.getApplicationContext(),
					"No data available", Toast.LENGTH_SHORT).show();
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();

		}

	}

	private JSONObject requestData() {

		preferences = content.getSharedPreferences("user", Context.MODE_PRIVATE);
		JSONObject json = apiClient.fetchData(ApiUrl.FETCH_DATA.getUrl(),
				preferences.getString("user_id", ""), content.contentId);
		return json;
	}
}
