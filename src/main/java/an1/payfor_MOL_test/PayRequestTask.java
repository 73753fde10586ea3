package an1.payfor_MOL_test;

import an1.loginreg_new.MsgTaskView;

import android.content.Context;
import android.os.Handler;
import android.view.View;

/**
 * Pays for one item through MOL (object: the item id). Back is blocked while it runs; unpaid, the
 * user is told; paid, PayResultTask hands the payment on.
 */
class PayRequestTask extends MsgTaskView {
    final PayForAct_MOL_PW owner;
    String itemId;

    PayRequestTask(PayForAct_MOL_PW activity, Context context, View view) {
        super(context, view);
        owner = activity;
    }

    @Override
    public void onData(int taskId, int arg1, int arg2, Object object) {
        itemId = (String) object;
    }

    @Override
    public void runTask(Handler handler) {
        owner.paying = true;
        owner.handler.obtainMessage(104, 1, 0).sendToTarget();
        String paymentId = owner.molPayment.pay(itemId);
        owner.paying = false;
        owner.handler.obtainMessage(104, 0, 0).sendToTarget();
        if (paymentId == null) {
            owner.handler.obtainMessage(100, "付款未完成，未扣款").sendToTarget();
        } else {
            owner.startPayment(false, owner.buildResultBundle(itemId, paymentId));
        }
    }
}
