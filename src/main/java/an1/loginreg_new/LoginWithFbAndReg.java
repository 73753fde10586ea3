/*
 * Activity that hosts the login and register panels on top of the Facebook-login base. onCreate
 * inflates the root layout and reads the entry mode from the intent. It then either finishes with
 * code 1001 or starts LoginInitThread, which builds the panels and posts messages back. onMessage
 * handles codes 0 to 8: showing panels, switching tabs, fitting widths, toggling buttons, toasts
 * and the loading view. The loginState counter tracks running requests. sendLoginState updates it
 * and the loading view, and onBackPressed will not leave while it is busy.
 */
package an1.loginreg_new;

import an1.example.testfacec.R;
import an1.checkService.LocalStore;
import calvator.paymentStuff.totoleJob.facesizedeal;

import app.jalvedex.mainface.AccountManager;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

public class LoginWithFbAndReg extends LoginWithFbActivity implements MessageListener {

    /**
     * Root of the inflated layout. Every findViewById here and in LoginInitThread searches it, so
     * it must be set before the init thread starts.
     */
    View rootView;

    /*创建登录注册页面*/
    LoginRegPopupView loginView;
    RegisterView registerView;

    /*进入模式，决定初始显示登录(0)或注册(1)页*/
    int loginType = 0;

    /*管理登录事件*/
    WeakHandler handler = new WeakHandler(this);

    String userName = null;
    String password = null;

    /**
     * 登录状态控制
     */
    private ThreadCounter loginState = new ThreadCounter();

    /**
     * Tab 0 shows the login panel and hides the register panel, tab 1 does the reverse, and any
     * other value changes nothing.
     */
    private void switchTab(int tab) {
        if (tab == 0) {
            animateView(rootView.findViewById(R.id.lunqi_login_new), true);
            animateView(rootView.findViewById(R.id.lunqi_reg_new), false);
        } else if (tab == 1) {
            animateView(rootView.findViewById(R.id.lunqi_login_new), false);
            animateView(rootView.findViewById(R.id.lunqi_reg_new), true);
        }
    }

    /**
     * Builds the result through AccountManager before finishing. Back uses 1002 and a rejected
     * entry mode uses 1001.
     */
    void finishWithResult(int result, String msg) {
        new AccountManager().buildResultIntent(this, result, msg);
        finish();
    }

    /**
     * The animation is set before the visibility change so the change is animated. Hidden panels
     * use GONE, so they take no layout space.
     */
    private void animateView(View v, boolean show) {
        if (show) {
            v.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_enter));
            v.setVisibility(View.VISIBLE);
        } else {
            v.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_exit));
            v.setVisibility(View.GONE);
        }
    }

    void ignoreMessage(String msg) {
    }

    @Override
    public void onBackPressed() {
        // While the counter reports running requests, back posts message 6, which shows a toast
        // instead of leaving.
        if (loginState.isBusy()) {
            handler.obtainMessage(6, "通訊中，請勿退出").sendToTarget();
        } else {
            finishWithResult(1002, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes the display width and height to facesizedeal before the layout is inflated.
        facesizedeal.getmykind().putin(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
        rootView = getLayoutInflater().inflate(R.layout.lunqi_loginregroot_new, null);
        setContentView(rootView);

        int enterWay = new AccountManager().parseOptionType(getIntent().getExtras());

        // Modes 2 and 3 end the activity with 1001. Any other value becomes loginType, which
        // LoginInitThread sends as the tab in message 2, so 0 opens login and 1 opens register.
        if (enterWay == 2 || enterWay == 3) {
            Toast.makeText(this, "數據不完整，請再次進入", Toast.LENGTH_SHORT).show();
            finishWithResult(1001, null);
        } else {
            loginType = enterWay;
            startInitThread();
        }
    }

    private void startInitThread() {
        new LoginInitThread(this).start();
    }

    /**
     * arg1 1 shows the loading view and any other value hides it. A missing view is ignored.
     */
    private void setLoadingVisible(int msg) {
        View loading = rootView.findViewById(R.id.lunqi_loadView_new);
        if (loading != null)
            loading.setVisibility(msg == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.gc();
    }

    /**
     * LoginInitThread calls this after loginView exists. Posting message 0 hands loginView.init to
     * onMessage instead of running it on the init thread.
     */
    final void initViews() {

        loginView.setListener(new LoginFormCallback(this));
        getController().setListener(new FbTokenCallback(this));

        handler.obtainMessage(0).sendToTarget();
    }

    private void showLoginPanel() {
        loginView.init();
    }

    final void initRegisterViews() {

        registerView.setListener(new RegisterFormCallback(this));

        handler.obtainMessage(1).sendToTarget();
    }

    private void showRegisterPanel() {
        registerView.initView();
    }

    final void startLoginTask() {
        LoginTask task = new LoginTask(this, this, rootView);
        task.startTask();
    }

    final void startRegisterTask() {
        RegisterTask task = new RegisterTask(this, this, rootView);
        task.startTask();
    }

    final void startTryPlayTask() {
        TryPlayTask task = new TryPlayTask(this, this, rootView);
        task.startTask();
    }

    /**
     * Reads the tiled user name and password. When neither is the no-data marker, it saves them
     * through AccountManager. A null result does nothing.
     */
    final void autoLogin() {
        LocalStore store = new LocalStore();
        String[] localIds = store.readValues(this, "TRYPLAY_GETDBDATA_KEEPNAME",
                new String[]{"TRYPLAY_GETDBDATA_TILEDUSERNAME", "TRYPLAY_GETDBDATA_TILEDPASSWORD"});
        if (localIds != null) {
            if (!localIds[0].equals("LUNQI_LASTSERVICE_KEEP_NODATA") && !localIds[1].equals("LUNQI_LASTSERVICE_KEEP_NODATA")) {
                new AccountManager().saveAccount(this, true, localIds[0], localIds[1]);
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 0:
                showLoginPanel();
                break;
            case 1:
                showRegisterPanel();
                break;
            case 2:
                switchTab(msg.arg1);
                break;
            case 3:
                loginView.adjustPopupWidth(rootView.findViewById(R.id.lunqi_login_new));
                registerView.adjustPopupWidth(rootView.findViewById(R.id.lunqi_reg_new));
                break;
            case 4:
                loginView.enableButtons();
                break;
            case 5:
                registerView.enableButtons();
                break;
            case 6:
                String data = (String) msg.obj;
                Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
                break;
            case 7:
                setLoadingVisible(msg.arg1);
                break;
            case 8:
                loginView.disableButtons();
                break;
            default:
                break;
        }
    }

    /**
     * Returns {"no", name, password, site code, time} when both name and password are stored, and
     * {"yes"} otherwise, so the first element says whether the data is missing.
     */
    String[] getSavedAccount() {
        LocalStore store = new LocalStore();
        String[] localIds = store.readValues(this, "TRYPLAY_GETDBDATA_KEEPNAME",
                new String[]{"TRYPLAY_GETDBDATA_USERNAME", "TRYPLAY_GETDBDATA_USERPASSWORDS",
                        "TRYPLAY_GETDBDATA_USERSITECODE", "TRYPLAY_GETDBDATA_USERTIME"});
        if (!localIds[1].equals("LUNQI_LASTSERVICE_KEEP_NODATA") && !localIds[0].equals("LUNQI_LASTSERVICE_KEEP_NODATA"))
            return new String[]{"no", localIds[0], localIds[1], localIds[2], localIds[3]};
        else
            return new String[]{"yes"};
    }

    /**
     * The return value of updateCount picks arg1 for message 7: true shows the loading view and
     * false hides it.
     */
    void sendLoginState(boolean status) {
        if (loginState.updateCount(status)) {
            handler.obtainMessage(7, 1, 0).sendToTarget();
        } else {
            handler.obtainMessage(7, 0, 0).sendToTarget();
        }
    }
}
