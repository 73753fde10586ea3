/*
 * Receives the Facebook token event: a nonzero result code posts message 6 with an error text to
 * the owner's handler, and code 0 starts a FacebookLoginTask.
 */
package app.galrerio;

import an1.uiface.use.FacebookCallback;

class FacebookTokenCallback implements FacebookCallback
{
    final MainActivitybff owner;
    String token;

    FacebookTokenCallback(MainActivitybff owner)
    {
        this.owner = owner;
        this.token = null;
    }

    @Override
    public void onEvent(int resultCode, String accessToken, Object extra)
    {
        if (resultCode != 0)
        {
            this.owner.handler.obtainMessage(6, "獲取FaceBook AccessToken失敗，請重試").sendToTarget();
        }
        else
        {
            // The token must be stored before execute, because the task reads callback.token
            // rather than its argument array.
            this.token = accessToken;
            (new FacebookLoginTask(this)).execute(new String[]{this.token});
        }
    }
}
