/*
 * Receives Facebook token events for xinViewActivity. A zero error code passes the token to
 * onFacebookToken; any other code sends handler message 6 with a fixed failure text.
 */
package app.galrerio;

import an1.uiface.use.FacebookCallback;

class TokenCallback implements FacebookCallback {
    final xinViewActivity activity;

    TokenCallback(xinViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int errorCode, String token, Object extra) {
        if (errorCode != 0) {
            activity.handler.obtainMessage(6, "獲取FaceBook AccessToken失敗，請重試").sendToTarget();
        } else {
            activity.onFacebookToken(token);
        }
    }
}
