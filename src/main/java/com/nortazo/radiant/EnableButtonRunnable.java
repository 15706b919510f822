/*
 * Turns the verification screen's resend button back on, making it both enabled and clickable
 * again when run.
 */
package com.nortazo.radiant;

class EnableButtonRunnable implements Runnable {
	final NumVarification verification;

	EnableButtonRunnable(NumVarification verification) {
		this.verification = verification;
	}

	@Override
	public void run() {
		verification.resendButton.setEnabled(true);
		verification.resendButton.setClickable(true);
	}
}
