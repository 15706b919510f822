package com.nortazo.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The verified purchases the user owns, by sku.
 */
public class Inventory {

	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	/**
	 * Null when the sku is not owned.
	 */
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}
}
