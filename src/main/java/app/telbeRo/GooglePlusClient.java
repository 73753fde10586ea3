/*
 * Wraps a Google API client for Google+ sign-in and reports to a GooglePlusListener with numbered
 * events: 103 when connected or already connected, 104 on failure, and 105 when a logout or revoke
 * starts. init must run first. It builds the client and takes the Activity context that error
 * resolution casts to. Callers set a pending operation and then connect, and onConnected carries
 * it out. operationInProgress marks a logout or revoke, so the sign-in-required failure from its
 * reconnect resets state instead of starting a resolution.
 */
package app.telbeRo;

import an1.example.testfacec.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.plus.Plus;

import java.io.IOException;

public class GooglePlusClient implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	public static final int PENDING_OP_NONE = 0;
	public static final int PENDING_OP_CONNECT = 100;
	public static final int PENDING_OP_LOGOUT = 101;
	public static final int PENDING_OP_REVOKE = 102;

	/**
	 * Request code for the sign-in resolution; onActivityResult also accepts 10020, the code given
	 * to the Play services error dialog.
	 */
	private final static int REQUEST_CODE_RESOLVE_ERROR = 10010;
	private final static int DIALOG_ERROR_PANEL = 1;

	GoogleApiClient apiClient;
	private Context context = null;
	private GooglePlusListener callback = null;
	private ConnectionResult connectionResult;
	private boolean resolving;
	/**
	 * Counts the reconnects made after a resolution intent fails to start; resolveConnectionError
	 * caps it at 10.
	 */
	private int resolveAttempts = 0;
	private boolean operationInProgress = false;

	private int pendingOperation = PENDING_OP_NONE;

	/**
	 * Starts the resolution that onConnectionFailed stored, if it has one; the result returns
	 * through onActivityResult. Without a resolution it does nothing.
	 */
	private void resolveConnectionError() {
		if (connectionResult.hasResolution()) {
			try {
				resolving = true;
				connectionResult.startResolutionForResult((Activity) context, 
						REQUEST_CODE_RESOLVE_ERROR);
			} catch (IntentSender.SendIntentException e) {
				resolving = false;
				// retry the connection up to 10 times before reporting failure
				if (resolveAttempts < 10) {
					apiClient.connect();
					resolveAttempts++;
				} else {
					resolveAttempts = 0;
					callback.onGooglePlusEvent(104, "");
				}
			}
		}
	}

	/**
	 * Returns null for any id other than DIALOG_ERROR_PANEL, or when Play services are available.
	 * A recoverable code gets the platform error dialog; any other code gets an empty cancellable
	 * alert.
	 */
	protected Dialog createErrorDialog(Context context, int dialogID) {
		if (dialogID != DIALOG_ERROR_PANEL) {
			return null;
		}
		// check if the device has Google Play Services or not.. 
		// And show the Error Dialog.
		int errorCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(context);
		if (errorCode == ConnectionResult.SUCCESS) {
			return null;
		} else if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
			return GooglePlayServicesUtil.getErrorDialog(errorCode,
					(Activity) context, 10020);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("");
			builder.setCancelable(true);
			return builder.create();

		}
		
	}

	/**
	 * Needs a connected client to read the account name. The token is scoped to the given client
	 * id, and the method returns null if any of the three caught errors occurs.
	 */
	public String getAccessToken(String Id) {

		String accountName = Plus.AccountApi.getAccountName(apiClient);
		String scope = "audience:server:client_id:" + Id;
		String access_token = "";

		try {
			access_token = GoogleAuthUtil.getToken(context, accountName, scope);
		} catch (UserRecoverableAuthException userAuthEx) {
			userAuthEx.printStackTrace();
			access_token = null;
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
			access_token = null;
		} catch (GoogleAuthException authEx) {
			authEx.printStackTrace();
			access_token = null;
		}

		return access_token;
	}

	public void disconnect() {
		apiClient.disconnect();
	}

	public void setPendingOperation(int type) {
		pendingOperation = type;
	}

	/**
	 * Only the two request codes this class starts are handled; a successful result reconnects
	 * unless a connection is already up or under way.
	 */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		if (requestCode == REQUEST_CODE_RESOLVE_ERROR
				|| requestCode == 10020) {
			resolving = false;
			if (responseCode == Activity.RESULT_OK && !apiClient.isConnected()
					&& !apiClient.isConnecting()) {
				apiClient.connect();
			}
		}
	}

	/**
	 * Must run before connect, signIn and the other client calls, because apiClient is built only
	 * here.
	 */
	public void init(GooglePlusListener listener) {
		context = listener.getActivityContext();
		callback = listener;
		apiClient = new GoogleApiClient.Builder(context)
				.addApi(Plus.API, Plus.PlusOptions.builder()
						.addActivityTypes(PlusConfig.ACTIVITY_TYPES)
						.build()).addScope(Plus.SCOPE_PLUS_LOGIN)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.build();
	}

	/**
	 * Clears the default account and reconnects; the flag is set first, so the expected failure
	 * from that reconnect only resets state.
	 */
	public void logout() {
		if (apiClient.isConnected()) {
			Plus.AccountApi.clearDefaultAccount(apiClient);
			operationInProgress = true;
			apiClient.reconnect();
			callback.onGooglePlusEvent(105,
					context.getString(R.string.an1_google_plus_opoutmsg));
		}
	}

	/**
	 * SignOutResultCallback reconnects once the revoke completes; the flag keeps the failure that
	 * follows from starting a sign-in resolution.
	 */
	public void revokeAccess() {
		if (apiClient.isConnected()) {
			PendingResult result = Plus.AccountApi
					.revokeAccessAndDisconnect(apiClient);
			operationInProgress = true;
			result.setResultCallback(new SignOutResultCallback(this));
			callback.onGooglePlusEvent(105,
					context.getString(R.string.an1_google_plus_opremovemsg));
		}
	}

	/**
	 * Returns true only while a connection is already under way. When already connected it sends
	 * 103 at once; otherwise it starts connecting and returns false.
	 */
	public boolean signIn() {
		if (apiClient.isConnected()) {
			callback.onGooglePlusEvent(103, "");
			return false;
		} else {
			if (apiClient.isConnecting()) {
				return true;
			} else {
				apiClient.connect();
				return false;
			}
		}
	}

	public void connect() {
		apiClient.connect();
	}

	public boolean isConnected() {
		return apiClient.isConnected();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// With PENDING_OP_NONE nothing happens; a queued logout or revoke runs now that the client
		// is connected.
		switch (pendingOperation) {
		case PENDING_OP_CONNECT:
			callback.onGooglePlusEvent(103, "");
			operationInProgress = false;
			break;
		case PENDING_OP_LOGOUT:
			logout();
			break;
		case PENDING_OP_REVOKE:
			revokeAccess();
			break;
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		this.connectionResult = connectionResult;

		switch (this.connectionResult.getErrorCode()) {
		case ConnectionResult.SIGN_IN_REQUIRED:

			if (!operationInProgress) {
				resolveConnectionError();
			} else {
				pendingOperation = PENDING_OP_NONE;
				operationInProgress = false;
			}

			break;
		default:
			 
			// Any other error code is sent as event 104, with the code as its message.
			callback.onGooglePlusEvent(104, ""
					+ this.connectionResult.getErrorCode());
			break;
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		apiClient.connect();
	}

}
