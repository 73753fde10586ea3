/*
 * Extends the shared list activity and registers itself as the listener of a WeakHandler.
 * onMessage ignores every message code, and onCreate only defers to the parent.
 */
package an1.payfor_MOL_test;

import an1.example.testfacec.MyListBuildActivity;
import an1.loginreg_new.MessageListener;
import an1.loginreg_new.WeakHandler;

import android.os.Bundle;
import android.os.Message;

public class PayForAct_MOL extends MyListBuildActivity implements MessageListener {
    private WeakHandler handler = new WeakHandler(this);

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
