/*
 * Thread whose only job is to call owner.runTask(0, 0), which moves that call off the calling
 * thread.
 */
package an1.loginreg_new;

final class SessionLoginThread extends Thread {
    final payActivityForNet owner;

    SessionLoginThread(payActivityForNet payActivityForNet) {
        super();
        owner = payActivityForNet;
    }

    @Override
    public void run() {
        owner.runTask(0, 0);
    }
}
