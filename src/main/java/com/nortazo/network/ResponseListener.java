/*
 * Callback type whose single method is handed a JSONObject response.
 */
package com.nortazo.network;

import org.json.JSONObject;

public interface ResponseListener {
 
	void onResponse(JSONObject response);
	
}
