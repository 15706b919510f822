package com.nortazo.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase, read from the purchase data JSON the billing service signed.
 */
public class Purchase {

	private final String json;
	private final String orderId;
	private final String sku;
	private final int purchaseState;
	private final String developerPayload;
	private final String token;

	Purchase(String json) throws JSONException {
		this.json = json;
		JSONObject object = new JSONObject(json);
		orderId = object.optString("orderId");
		sku = object.optString("productId");
		purchaseState = object.optInt("purchaseState");
		developerPayload = object.optString("developerPayload");
		token = object.optString("purchaseToken");
	}

	public String getSku() {
		return sku;
	}

	public String getJson() {
		return json;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public int getPurchaseState() {
		return purchaseState;
	}

	String getToken() {
		return token;
	}
}
