// Stand-in for Google Play services' Plus (sign-in service): the account of the connected client.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

public class Plus {

	public static final Api<PlusOptions> API = new Api<PlusOptions>();
	public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
	public static final Account AccountApi = new Account();

	public static class PlusOptions {
		public static Builder builder() {
			return new Builder();
		}

		public static class Builder {
			public Builder addActivityTypes(String... types) {
				return this;
			}

			public PlusOptions build() {
				return new PlusOptions();
			}
		}
	}

	public static class Account {
		public String getAccountName(GoogleApiClient client) {
			return client.getAccountName();
		}

		public void clearDefaultAccount(GoogleApiClient client) {
			client.clearAccount();
		}

		/**
		 * The status is always success (0), with no request to Google's servers as the real revoke
		 * makes.
		 */
		public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) {
			client.clearAccount();
			client.disconnect();
			return new PendingResult<Status>(new Status(0));
		}
	}
}
