/*
 * Builds the login and register popups for LoginWithFbAndReg on a separate thread and loads the
 * saved accounts. It then posts message 3 to fit the widths and message 2 to show the tab chosen
 * by loginType, and wires the listeners through initViews and initRegisterViews.
 */
package an1.loginreg_new;

import an1.example.testfacec.R;

import app.jalvedex.mainface.AccountManager;

import android.view.View;

/**
 * 初始化thread
 */
class LoginInitThread extends Thread {

    final LoginWithFbAndReg owner;

    LoginInitThread(LoginWithFbAndReg fbLogin) {
        super();
        owner = fbLogin;
    }

    @Override
    public void run() {

        View credentialPopup = owner.rootView.findViewById(R.id.lunqi_login_new);
        owner.loginView = new LoginRegPopupView(owner, credentialPopup);
        owner.loginView.reloadAccounts();

        View registerPopup = owner.rootView.findViewById(R.id.lunqi_reg_new);
        owner.registerView = new RegisterView(owner, registerPopup);

        // Message 3 needs both views created above, because onMessage calls adjustPopupWidth on
        // each one.
        owner.handler.obtainMessage(3, owner.loginType, 0).sendToTarget();

        owner.handler.obtainMessage(2, owner.loginType, 0).sendToTarget();

        owner.loginView.setSavedAccount(new AccountManager().loadSavedCredentials(owner));

        owner.initViews();
        owner.initRegisterViews();

    }
}
