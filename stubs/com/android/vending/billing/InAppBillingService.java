/*
 * Stands in for the Google Play in-app billing service (version 3), which the billing helper
 * would bind to: a plain in-process object with the same calls. It answers unpaid: billing is
 * supported, no item can be bought ("item unavailable") and nothing is owned. Test code may turn
 * it paid with setSigningKey; no main code does.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppBillingService {

	static final int RESULT_OK = 0;
	static final int RESULT_BILLING_UNAVAILABLE = 3;
	static final int RESULT_ITEM_UNAVAILABLE = 4;
	static final int RESULT_ITEM_ALREADY_OWNED = 7;
	static final int RESULT_ITEM_NOT_OWNED = 8;

	/**
	 * Null: unpaid. Otherwise purchases succeed and their data is signed with this key.
	 */
	private static PrivateKey signingKey = null;

	/**
	 * Owned items by product id: purchase data, signature and purchase token.
	 */
	private static final Map<String, String[]> owned = new LinkedHashMap<String, String[]>();

	private final Context context;

	public InAppBillingService(Context context) {
		this.context = context;
	}

	/**
	 * Test hook: a key makes the service paid, null makes it unpaid. Either way nothing stays
	 * owned.
	 */
	static void setSigningKey(PrivateKey key) {
		synchronized (owned) {
			signingKey = key;
			owned.clear();
		}
	}

	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return apiVersion >= 3 && "inapp".equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
	}

	/**
	 * Unpaid: RESPONSE_CODE "item unavailable". Paid: the item becomes owned and BUY_INTENT
	 * carries the result the purchase screen would return (RESPONSE_CODE, INAPP_PURCHASE_DATA,
	 * INAPP_DATA_SIGNATURE).
	 */
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Bundle bundle = new Bundle();
		synchronized (owned) {
			if (signingKey == null) {
				bundle.putInt("RESPONSE_CODE", RESULT_ITEM_UNAVAILABLE);
				return bundle;
			}
			if (owned.containsKey(sku)) {
				bundle.putInt("RESPONSE_CODE", RESULT_ITEM_ALREADY_OWNED);
				return bundle;
			}
			long now = System.currentTimeMillis();
			String token = "token." + sku + "." + now;
			String data;
			try {
				JSONObject purchase = new JSONObject();
				purchase.put("orderId", "order." + now);
				purchase.put("packageName", packageName);
				purchase.put("productId", sku);
				purchase.put("purchaseTime", now);
				purchase.put("purchaseState", 0);
				purchase.put("developerPayload", developerPayload);
				purchase.put("purchaseToken", token);
				data = purchase.toString();
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			String signature = sign(data);
			owned.put(sku, new String[] { data, signature, token });

			Intent result = new Intent("com.android.vending.billing.PURCHASE");
			result.putExtra("RESPONSE_CODE", RESULT_OK);
			result.putExtra("INAPP_PURCHASE_DATA", data);
			result.putExtra("INAPP_DATA_SIGNATURE", signature);
			bundle.putInt("RESPONSE_CODE", RESULT_OK);
			bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, result,
					PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
			return bundle;
		}
	}

	public Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) {
		ArrayList<String> items = new ArrayList<String>();
		ArrayList<String> dataList = new ArrayList<String>();
		ArrayList<String> signatures = new ArrayList<String>();
		synchronized (owned) {
			for (Map.Entry<String, String[]> entry : owned.entrySet()) {
				items.add(entry.getKey());
				dataList.add(entry.getValue()[0]);
				signatures.add(entry.getValue()[1]);
			}
		}
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", RESULT_OK);
		bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", dataList);
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return bundle;
	}

	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		synchronized (owned) {
			for (Map.Entry<String, String[]> entry : owned.entrySet()) {
				if (entry.getValue()[2].equals(purchaseToken)) {
					owned.remove(entry.getKey());
					return RESULT_OK;
				}
			}
		}
		return RESULT_ITEM_NOT_OWNED;
	}

	private static String sign(String data) {
		try {
			Signature signer = Signature.getInstance("SHA1withRSA");
			signer.initSign(signingKey);
			signer.update(data.getBytes("UTF-8"));
			return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
