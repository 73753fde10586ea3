// Stand-in for Google Play services' GoogleApiClient (sign-in service): connecting succeeds, on the
// main thread as the real client reports, while an account is chosen. The account is the system
// property "stub.google.account"; once cleared (sign-out, revoke) a connect fails with
// SIGN_IN_REQUIRED until the user picks it again through the failure's resolution. While the
// system property "stub.google.error" holds a ConnectionResult error code, a connect fails with it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final GoogleApiClient client = new GoogleApiClient();

		public Builder(Context context) {
		}

		public <O> Builder addApi(Api<O> api, O options) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			client.connectionCallbacks.add(callbacks);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			client.failedListeners.add(listener);
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}

	private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();
	private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connected;
	private boolean connecting;
	private String accountName;
	private boolean accountCleared;

	public void connect() {
		if (connected || connecting) {
			return;
		}
		connecting = true;
		handler.post(new Runnable() {
			public void run() {
				connecting = false;
				String account = System.getProperty("stub.google.account", "");
				int error = Integer.getInteger("stub.google.error", ConnectionResult.SUCCESS);
				if (error == ConnectionResult.SUCCESS && (accountCleared || account.length() == 0)) {
					error = ConnectionResult.SIGN_IN_REQUIRED;
				}
				if (error != ConnectionResult.SUCCESS) {
					ConnectionResult failure = new ConnectionResult(error, GoogleApiClient.this);
					for (OnConnectionFailedListener listener : new ArrayList<OnConnectionFailedListener>(failedListeners)) {
						listener.onConnectionFailed(failure);
					}
					return;
				}
				accountName = account;
				connected = true;
				for (ConnectionCallbacks callbacks : new ArrayList<ConnectionCallbacks>(connectionCallbacks)) {
					callbacks.onConnected(null);
				}
			}
		});
	}

	public void disconnect() {
		connected = false;
		connecting = false;
	}

	public void reconnect() {
		disconnect();
		connect();
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isConnecting() {
		return connecting;
	}

	/** The account chosen for this client, or null while disconnected. */
	public String getAccountName() {
		return connected ? accountName : null;
	}

	/** Sign-out: the next connect needs the user to pick the account again. */
	public void clearAccount() {
		accountCleared = true;
	}

	/** The account picker of a SIGN_IN_REQUIRED resolution: the user picks the account again. */
	public void pickAccount() {
		accountCleared = false;
		connect();
	}
}
