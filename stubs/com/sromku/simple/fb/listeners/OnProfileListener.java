// Stands in for Simple Facebook's OnProfileListener: the outcome of a profile request.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

public abstract class OnProfileListener {

	public abstract void onComplete(Profile response);

	public abstract void onFail(String reason);

	public abstract void onException(Throwable throwable);
}
