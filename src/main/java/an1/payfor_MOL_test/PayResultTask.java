/*
 * Stores the Bundle it receives in onData, then returns it to the caller as RESULT_OK extras and
 * finishes the payment screen.
 */
package an1.payfor_MOL_test;

import an1.loginreg_new.MsgTaskView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/** Hands a payment (object: the Bundle of referenceId and paymentId) back as the screen's result. */
class PayResultTask extends MsgTaskView {
    final PayForAct_MOL_PW owner;
    Bundle result;

    PayResultTask(PayForAct_MOL_PW activity, Context context, View view) {
        super(context, view);
        owner = activity;
    }

    @Override
    public void onData(int taskId, int arg1, int arg2, Object object) {
        result = (Bundle) object;
    }

    @Override
    public void runTask(Handler handler) {
        // onData must have run first, or result is still null here.
        owner.setResult(Activity.RESULT_OK, new Intent().putExtras(result));
        owner.finish();
    }
}
