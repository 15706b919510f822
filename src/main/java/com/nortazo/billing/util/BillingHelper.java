package com.nortazo.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * In-app billing (version 3) for one-time products: setup, purchase flow, owned purchases and
 * consumption. Every purchase is accepted only when its data verifies against the app's licence
 * key (base64 RSA public key); with no valid key no purchase is ever accepted.
 */
public class BillingHelper {

	private static final String TAG = BillingHelper.class.getSimpleName();

	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";

	// Billing response codes
	static final int RESULT_OK = 0;
	static final int RESULT_USER_CANCELED = 1;
	static final int RESULT_ITEM_NOT_OWNED = 8;

	// The helper's own errors
	static final int ERROR_NOT_SET_UP = -1001;
	static final int ERROR_BAD_RESPONSE = -1002;
	static final int ERROR_VERIFICATION_FAILED = -1003;
	static final int ERROR_SEND_INTENT_FAILED = -1004;

	private final Context context;
	private final String licenseKey;
	private InAppBillingService service = null;

	/**
	 * The purchase flow waiting for its result in handleActivityResult.
	 */
	private int purchaseRequestCode;
	private BillingListener purchaseListener = null;

	public BillingHelper(Context context, String base64LicenseKey) {
		this.context = context.getApplicationContext();
		this.licenseKey = base64LicenseKey;
	}

	/**
	 * Connects to the billing service and tells the listener whether one-time products can be
	 * bought.
	 */
	public void startSetup(SetupListener listener) {
		InAppBillingService billingService = new InAppBillingService(context);
		int response = billingService.isBillingSupported(API_VERSION,
				context.getPackageName(), ITEM_TYPE_INAPP);
		if (response == RESULT_OK) {
			service = billingService;
			listener.onSetupFinished(new IabResult(response, "Setup successful."));
		} else {
			listener.onSetupFinished(new IabResult(response,
					"Billing v3 is not supported for this package."));
		}
	}

	/**
	 * Starts the purchase of sku. The result comes back to the activity's onActivityResult under
	 * requestCode, and from there through handleActivityResult to the listener.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			BillingListener listener, String payload) {
		if (service == null) {
			listener.onPurchaseFinished(new IabResult(ERROR_NOT_SET_UP,
					"Billing is not set up."), null);
			return;
		}
		Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(),
				sku, ITEM_TYPE_INAPP, payload);
		int response = buyIntentBundle.getInt("RESPONSE_CODE");
		if (response != RESULT_OK) {
			Log.w(TAG, "Unable to buy " + sku + ", response " + response);
			listener.onPurchaseFinished(new IabResult(response, "Unable to buy item."), null);
			return;
		}
		PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
		purchaseRequestCode = requestCode;
		purchaseListener = listener;
		try {
			activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode,
					new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			purchaseListener = null;
			listener.onPurchaseFinished(new IabResult(ERROR_SEND_INTENT_FAILED,
					"Failed to send the purchase intent."), null);
		}
	}

	/**
	 * Takes the result of the pending purchase flow. Returns false when the result is not the
	 * purchase's, so the activity handles it.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (purchaseListener == null || requestCode != purchaseRequestCode) {
			return false;
		}
		BillingListener listener = purchaseListener;
		purchaseListener = null;

		if (data == null) {
			listener.onPurchaseFinished(new IabResult(ERROR_BAD_RESPONSE,
					"No data in the purchase result."), null);
			return true;
		}
		int response = data.getIntExtra("RESPONSE_CODE", RESULT_OK);
		if (resultCode == Activity.RESULT_OK && response == RESULT_OK) {
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			if (!verify(purchaseData, signature)) {
				listener.onPurchaseFinished(new IabResult(ERROR_VERIFICATION_FAILED,
						"Purchase signature verification failed."), null);
				return true;
			}
			try {
				listener.onPurchaseFinished(new IabResult(RESULT_OK, "Success"),
						new Purchase(purchaseData));
			} catch (JSONException e) {
				listener.onPurchaseFinished(new IabResult(ERROR_BAD_RESPONSE,
						"Purchase data could not be read."), null);
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onPurchaseFinished(new IabResult(RESULT_USER_CANCELED,
					"User canceled."), null);
		} else {
			listener.onPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
		}
		return true;
	}

	/**
	 * Reads the owned purchases in the background; the listener gets those that verify.
	 */
	public void queryInventoryAsync(InventoryListener listener) {
		new InventoryQueryTask(this, listener).execute();
	}

	/**
	 * Consumes the purchase in the background, so that it can be bought again.
	 */
	public void consumeAsync(Purchase purchase, ConsumeListener listener) {
		new ConsumeTask(this, purchase, listener).execute();
	}

	/**
	 * Releases the billing service; the helper is not used afterwards.
	 */
	public void dispose() {
		service = null;
		purchaseListener = null;
	}

	/**
	 * Blocking: fills inventory with the owned one-time purchases whose signature verifies.
	 */
	IabResult queryPurchases(Inventory inventory) {
		if (service == null) {
			return new IabResult(ERROR_NOT_SET_UP, "Billing is not set up.");
		}
		Bundle ownedItems = service.getPurchases(API_VERSION, context.getPackageName(),
				ITEM_TYPE_INAPP, null);
		int response = ownedItems.getInt("RESPONSE_CODE");
		if (response != RESULT_OK) {
			return new IabResult(response, "Error querying owned items.");
		}
		ArrayList<String> dataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
		ArrayList<String> signatureList = ownedItems
				.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
		for (int i = 0; i < dataList.size(); i++) {
			if (!verify(dataList.get(i), signatureList.get(i))) {
				Log.w(TAG, "Owned purchase skipped, signature not verified : " + dataList.get(i));
				continue;
			}
			try {
				inventory.addPurchase(new Purchase(dataList.get(i)));
			} catch (JSONException e) {
				return new IabResult(ERROR_BAD_RESPONSE, "Owned purchase data could not be read.");
			}
		}
		return new IabResult(RESULT_OK, "Inventory refresh successful.");
	}

	/**
	 * Blocking: consumes one purchase.
	 */
	IabResult consume(Purchase purchase) {
		if (service == null) {
			return new IabResult(ERROR_NOT_SET_UP, "Billing is not set up.");
		}
		if (purchase == null) {
			return new IabResult(RESULT_ITEM_NOT_OWNED, "No purchase to consume.");
		}
		int response = service.consumePurchase(API_VERSION, context.getPackageName(),
				purchase.getToken());
		if (response != RESULT_OK) {
			return new IabResult(response, "Error consuming sku " + purchase.getSku());
		}
		return new IabResult(RESULT_OK, "Successful consume of sku " + purchase.getSku());
	}

	/**
	 * True only when signature is a valid SHA1withRSA signature of data under the licence key. A
	 * key that is empty or not a base64 RSA public key verifies nothing.
	 */
	private boolean verify(String data, String signature) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(licenseKey, Base64.DEFAULT)));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			verifier.update(data.getBytes("UTF-8"));
			return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			Log.e(TAG, "Purchase not verified : " + e.toString());
			return false;
		}
	}
}
