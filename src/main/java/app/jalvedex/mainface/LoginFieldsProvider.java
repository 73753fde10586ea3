/*
 * Overrides parseAccount so that it ignores the message and returns the inherited pendingData
 * paired with the configured site code.
 */
package app.jalvedex.mainface;

import an1.loginreg_new.LoginReporter;
import an1.zt.totalset.AppConfig;

public class LoginFieldsProvider extends LoginReporter {
	
	LoginFieldsProvider() {
		super();
	}

	@Override
	public String[] parseAccount(String message) {
		return new String[]{pendingData, AppConfig.siteCode};
	}
}
