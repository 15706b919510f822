package com.android.vending.billing;

import java.security.KeyPairGenerator;

/**
 * The tests' switch for the billing stand-in: paid signs each purchase with a key of its own,
 * unpaid is how every run starts.
 */
public final class PaidBilling {

	private PaidBilling() {
	}

	public static void on() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		InAppBillingService.setSigningKey(generator.generateKeyPair().getPrivate());
	}

	public static void off() {
		InAppBillingService.setSigningKey(null);
	}
}
