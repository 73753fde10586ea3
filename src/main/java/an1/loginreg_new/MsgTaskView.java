/*
 * Base class for background tasks. startTask runs runTask on a new MsgTaskThread and passes
 * msgHandler. Subclasses post messages to that handler, and onMessage turns them into toasts,
 * loading-view changes, onReady or onTaskMessage calls. onResult and onData let callers hand a
 * task its inputs before startTask, and here they and the other hooks do nothing.
 */
package an1.loginreg_new;

import an1.example.testfacec.R;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

public class MsgTaskView implements MessageListener {

    /**
     * Built with this object as listener, so messages that runTask posts come back to onMessage.
     */
    public WeakHandler msgHandler = new WeakHandler(this);
    private Context context = null;
    private View view;

    public MsgTaskView(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Each call starts a new thread, so calling it twice runs runTask twice at the same time.
     */
    public void startTask() {
        MsgTaskThread thread = new MsgTaskThread(this);
        thread.start();
    }

    public void onReady() {
        return;
    }

    //主要操作
    public void runTask(Handler handler) {
        return;
    }

    public void onResult(int taskId, int result) {
        return;
    }

    public void onData(int taskId, int arg1, int arg2, Object object) {
        return;
    }

    /**
     * Codes: 0 calls onReady, 1 calls onTaskMessage, 2 shows obj (a String) as a toast, 3 sets
     * loading by arg1. Other codes are ignored.
     */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 0:
                onReady();
                break;
            case 1:
                onTaskMessage(msg);
                break;
            case 2:
                String data = (String) msg.obj;
                Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                showLoading(msg.arg1);
                break;
            default:
                break;
        }
    }

    public void onTaskMessage(Message msg) {
        return;
    }

    /**
     * The loading view is searched under the view given to the constructor.
     */
    void showLoading(int isLoad) {
        View loading = view.findViewById(R.id.lunqi_loadView_new);
        if (loading != null)
            if (isLoad == 1) loading.setVisibility(View.VISIBLE);
            else loading.setVisibility(View.GONE);
    }

    public Context getContext() {
        return context;
    }
}
