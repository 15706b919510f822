package com.nortazo.billing.util;

/**
 * Outcome of a billing call: the billing response code (0 is success; negative codes are the
 * helper's own errors) and a message.
 */
public class IabResult {

	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return response == BillingHelper.RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
