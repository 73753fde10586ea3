/*
 * Worker thread that runs its MsgTaskView's runTask, passing that view's own msgHandler.
 */
package an1.loginreg_new;

class MsgTaskThread extends Thread {
    final MsgTaskView owner;

    MsgTaskThread(MsgTaskView msgTaskView) {
        super();
        owner = msgTaskView;
    }

    @Override
    public void run() {
        owner.runTask(owner.msgHandler);
    }
}
