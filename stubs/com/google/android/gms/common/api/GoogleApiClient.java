// Stands in for Play services' GoogleApiClient: connects to a sign-in service that never reaches
// Google. It signs in with the account the settings name (nortazo.google.id, see Plus); with no
// nortazo.google.id the connection fails (ConnectionResult.SIGN_IN_FAILED). Callbacks arrive on
// the main thread.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * connect posts one attempt to the main looper; disconnect, or a new connect after disconnect,
 * makes a posted attempt that has not yet run do nothing, as it runs only while still pending.
 */
public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<ConnectionCallbacks> connectionCallbacks;
	private final List<OnConnectionFailedListener> failedListeners;
	private final List<Api> apis;
	private final List<Scope> scopes;
	private boolean connected;
	private Object pendingConnect;

	private GoogleApiClient(Builder builder) {
		connectionCallbacks = new ArrayList<ConnectionCallbacks>(builder.connectionCallbacks);
		failedListeners = new ArrayList<OnConnectionFailedListener>(builder.failedListeners);
		apis = new ArrayList<Api>(builder.apis);
		scopes = new ArrayList<Scope>(builder.scopes);
	}

	public void connect() {
		if (connected || pendingConnect != null) {
			return;
		}
		final Object attempt = new Object();
		pendingConnect = attempt;
		handler.post(new Runnable() {
			public void run() {
				if (pendingConnect != attempt) {
					return;
				}
				pendingConnect = null;
				// Play services is never contacted here: only this property decides the outcome,
				// and the failure offers no resolution.
				if (System.getProperty("nortazo.google.id") == null) {
					ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_FAILED, null);
					for (OnConnectionFailedListener listener : failedListeners) {
						listener.onConnectionFailed(result);
					}
					return;
				}
				connected = true;
				for (ConnectionCallbacks callbacks : connectionCallbacks) {
					callbacks.onConnected(null);
				}
			}
		});
	}

	public void disconnect() {
		connected = false;
		pendingConnect = null;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isConnecting() {
		return pendingConnect != null;
	}

	public boolean hasConnectedApi(Api api) {
		return connected && apis.contains(api);
	}

	public static class Builder {
		private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();
		private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();
		private final List<Api> apis = new ArrayList<Api>();
		private final List<Scope> scopes = new ArrayList<Scope>();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			connectionCallbacks.add(callbacks);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			failedListeners.add(listener);
			return this;
		}

		public Builder addApi(Api api) {
			apis.add(api);
			return this;
		}

		public Builder addScope(Scope scope) {
			scopes.add(scope);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
