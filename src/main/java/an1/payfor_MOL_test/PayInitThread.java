package an1.payfor_MOL_test;

import com.mol.payment.MOLPayment;

/** Sets up the MOL payment SDK off the main thread while PayInitTask loads the items. */
final class PayInitThread extends Thread {
    final PayForAct_MOL_PW owner;

    PayInitThread(PayForAct_MOL_PW activity) {
        super();
        owner = activity;
    }

    @Override
    public void run() {
        owner.molPayment = new MOLPayment(owner);
    }
}
