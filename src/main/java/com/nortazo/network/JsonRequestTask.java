package com.nortazo.network;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the URL passed as the first execute() argument on a background thread, parses the body
 * as JSON and hands the result to the listener on the UI thread.
 */
public class JsonRequestTask extends AsyncTask<String, Integer, JSONObject> {
	// Members used for request
	private JSONObject jsonResult;
	String apiKeyParam = "ycabkey=YOUR_API_KEY&";
	String baseUrl = "http://www.api-server.example/apiLocal/";

	String geocodeUrl = "";
	private HttpClient httpClient;
	private String requestUrl;

	private InputStream responseStream;
	// Members used for results
	public static ArrayList<String> results = new ArrayList<String>();
	static String responseText = "";
	private String lastError = null;
	private Map<String, String> queryParams = new HashMap<String, String>();

	private ResponseListener resultCallback;

	private boolean busy = false;

	public JsonRequestTask() {
	}

	public JsonRequestTask(ResponseListener callback) {

		this.resultCallback = callback;
	}

	private void resetState() {

		// Reset some settings, starting a new overall request

		// Null the url
		this.requestUrl = null;

		this.busy = false;
	}

	/**
	 * A repeated key replaces the earlier value. Parameters are only used by buildGeocodeUrl().
	 */
	public void addParam(String key, String value) {

		queryParams.put(key, value);
	}

	/**
	 * Perform any important setup in here.
	 */
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground, so every execution gets a fresh client.
		this.httpClient = new DefaultHttpClient();
		this.resetState();
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		return (JSONObject) this.fetchJson(params);
	}

	/**
	 * Requests the url in params[0] and parses the response as JSON.
	 * 
	 * @param params
	 *            the url to request as first element
	 */
	protected JSONObject fetchJson(String... params) {

		try {
			String escapedUrl = params[0];

			HttpGet httpGet = new HttpGet(escapedUrl);

			HttpParams httpParameters = httpGet.getParams();
			// Set the socket timeout (SO_TIMEOUT) in milliseconds,
			// which is the timeout for waiting for data.
			int timeoutConnection = 60000;
			// The same value (60000 ms = 60 s) is used for the read and connection timeouts,
			// both logged below.
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutConnection);
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			httpGet.setParams(httpParameters);
			Log.v("connection timeout",
					String.valueOf(HttpConnectionParams.getConnectionTimeout(httpParameters)));
			Log.v("socket timeout",
					String.valueOf(HttpConnectionParams.getSoTimeout(httpParameters)));

			try {

				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();
				// Kept in a field for the read step below. If execute throws, the field keeps its
				// previous value (null on a first run), and the read step then fails and returns
				// null.
				responseStream = httpEntity.getContent();

			}

			catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("error has occurred inside encoding");
		}

		try {
			
			// Decodes the body as UTF-8, with an 8-character read buffer.
			BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream,"UTF-8"), 8);
			
			StringBuilder sb = new StringBuilder();
			String line = null;
			
			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators, so a newline is added back after each line.
				sb.append(line + "\n");
			}
			
			responseStream.close();
			// Static, so shared by all instances. If reading fails, null is returned and the
			// previous response is not parsed.
			responseText = sb.toString();
			System.out.println("here 3");
			Log.e("JSON", responseText);
		} catch (Exception e) {

			Log.e("Buffer Error", "Error converting result " + e.toString());
			try {
				if (responseStream != null) {
					responseStream.close();
				}
			} catch (Exception closeError) {
			}
			return null;
		}
		// try parse the string to a JSON object
		try {
			// On a parse error, jsonResult keeps its previous value, which is null for a new task.
			jsonResult = new JSONObject(responseText);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
		}

		return jsonResult;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		onProgress(progress);
	}

	protected void onProgress(Integer... p) {

	}

	@Override
	protected void onPostExecute(JSONObject result) {


		deliverResult(result);
	}

	/**
	 * Sends the result back to the caller.
	 * 
	 * @param result
	 */
	protected void deliverResult(JSONObject result) {
		System.out.println("SSSSSSSSSSSSS result =" +result);
		try {
			// The NullPointerException catch drops the result silently when no listener was given.
			// It also swallows one thrown inside the listener.
			this.resultCallback.onResponse(result);

		} catch (NullPointerException e) {
		}
	}

	public String buildGeocodeUrl() {
		// Reset on every call so repeated calls don't pile up parameters. The base already ends
		// with "&" for the first pair.
		geocodeUrl = "http://maps.googleapis.com/maps/api/geocode/json?sensor=true&";
		appendParams();
		return geocodeUrl;
	}

	public void appendParams() {

		try {
			boolean isFirst = true;

			for (Map.Entry<String, String> pair : queryParams.entrySet()) {

				String key = pair.getKey();
				// Only values are form-encoded ("a b" becomes "a+b"). Keys are appended as they
				// are.
				String encodedVal = URLEncoder.encode(pair.getValue());

				// The "&" goes only between pairs. Pair order follows HashMap iteration, not the
				// order of addParam calls.
				if (isFirst) {
					isFirst = false;
				} else {
					geocodeUrl += "&";
				}

				geocodeUrl += (key + "=" + encodedVal);
			}

			Log.d("MyCarService =", "url from map: " + geocodeUrl);

		} catch (NullPointerException e) {
		}
	}

}
