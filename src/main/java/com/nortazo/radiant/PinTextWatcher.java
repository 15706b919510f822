/*
 * Watches the verification code field and acts only when its whole text equals verification.pin.
 * It closes the wait dialog, calls showDialog(0), hides the keyboard and schedules
 * PinRedirectRunnable three seconds later.
 */
package com.nortazo.radiant;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

class PinTextWatcher implements TextWatcher {
	final NumVarification verification;

	PinTextWatcher(NumVarification verification) {
		this.verification = verification;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (editable.toString().equals(verification.pin)) {
			if (verification.waitDialog != null) {
				verification.waitDialog.dismiss();
			}
			verification.showDialog(0);
			try {
				InputMethodManager inputManager = (InputMethodManager) verification
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// getCurrentFocus can be null when no view has focus; the resulting exception is
				// caught and only logged.
				inputManager.hideSoftInputFromWindow(verification
						.getCurrentFocus().getWindowToken(), 0);
			} catch (Exception e) {
				Log.e("NumVerification", "Error in hiding window");
			}
			try {
				// The Handler is created on the thread running afterTextChanged, the UI thread, so
				// the runnable runs there after 3000 ms.
				new Handler().postDelayed(new PinRedirectRunnable(this), 3000L);
			} catch (Exception e) {
				Log.e("NumVerification", "Error in Parsing status content");
			}
		}
	}

}
