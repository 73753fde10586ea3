/*
 * Base activity that forwards its lifecycle to a FacebookLoginHelper. The helper is created in
 * onCreate and then receives activity results, saved state and resume activation. Its callback is
 * registered in onStart and unregistered in onStop.
 */
package an1.loginreg_new;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.jalvedex.mainface.FacebookLoginHelper;

public class LoginWithFbActivity extends Activity {

    FacebookLoginHelper controller = null;

    public FacebookLoginHelper getController() {
        return controller;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // controller is null until this line runs, so subclasses must call getController only
        // after super.onCreate.
        controller = new FacebookLoginHelper(this);
        controller.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        controller.saveState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.activateApp();
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.registerCallback();
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.unregisterCallback();
    }
}
