/*
 * Hosts the points-exchange screen and wires its login flow. onCreate records the screen size and
 * validates the launch extras, finishing with code 1001 if they fail. It then creates the Facebook
 * helper and starts InitThread, which builds the login, check, register and exchange tasks and
 * posts 103 to the handler. The tasks and click listeners call back into this activity through
 * package-visible fields and methods, while popups are created by their getters on first use. The
 * state flag, set once a check has been requested, lets each onResume rerun the login check unless
 * skipResume was set by a Facebook login.
 */
package app.jalvedex.mainface;

import an1.example.testfacec.R;
import an1.loginreg_new.LoginReporter;
import an1.loginreg_new.MsgTaskView;
import calvator.paymentStuff.totoleJob.facesizedeal;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

//积分兑换主界面
public class jalvedex_mainface extends Activity {

    /**
     * Root view inflated in onCreate; the view lookups, popup anchors and tasks of this screen all
     * use it.
     */
    View mainView;
    //线程
    MsgTaskView passLoginTask = null;
    MsgTaskView registerTask = null;
    /**
     * Tasks stay null until initLoginTasks runs on InitThread, which is why runCheckTask and
     * onResume test checkTask for null.
     */
    MsgTaskView checkTask = null;
    MsgTaskView exchangeTask = null;
    FacebookLoginHelper fb = null;
    /**
     * Target for the what codes 100, 102 and 103 posted by the tasks, finishWithResult and
     * initLoginTasks.
     */
    JalvedexHandler handler = new JalvedexHandler(this);
    //状态
    private boolean state = false;
    /**
     * Set by the login panel before a Facebook login so the onResume after it skips one check;
     * onResume then clears it.
     */
    boolean skipResume = false;
    String account;
    String password;
    //兑换积分按钮
    ImageButton exchangeButton;
    //次数按钮
    ImageButton countButton;
    /**
     * Overwritten by each successful login task. CheckLoginTask passes it to the login report.
     */
    String loginMode = LoginReporter.loginBaseType;
    // Marks this screen's exchange answers in the log (PointExchangeTask).
    String logPrefix = "jalvedex_mainface: ";
    //窗口
    JalveDexLoginPopup loginPanel = null;
    RegPopupWindow registerPanel = null;
    /**
     * Created on first use by their getters, which also attach each dialog's listener.
     */
    private JalveDexJumpPopup noticeDialog = null;
    private JalveDexMsgPopup webDialog = null;
    private BiliPopWindow biliDialog = null;
    private TimedPopupWindow tipDialog = null;
    /**
     * Makes the login report run at most once per activity instance.
     */
    boolean loginTracked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, then set as the whole content view.
        mainView = this.getLayoutInflater().inflate(  R.layout.an1_jalvedex_layoutroot, null);

        setContentView(mainView);

        // The screen size must reach facesizedeal before any view is scaled with getDtr or
        // setTextSize.
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        int height = this.getWindowManager().getDefaultDisplay().getHeight();
        facesizedeal.getmykind().putin(width, height);
        // On missing launch data the activity finishes with 1001 and returns before the Facebook
        // helper or any task exists.
        if (!new AccountManager().applyLaunchParams(this.getIntent().getExtras()))
        {
            Toast.makeText(this, "数据不完整，请再次进入啊", Toast.LENGTH_SHORT).show();
            finishWithResult(1001);
            return;
        }
        MsgTaskView infotask = new InfoLoadTask(this, this, this.mainView);
        fb = new FacebookLoginHelper(this);
        fb.onCreate(savedInstanceState);

        // InitThread and InfoLoadTask start back to back, so the task fields may still be null for
        // a while after onCreate returns.
        startInitThread();
        infotask.startTask();


    }

    /**
     * Only 1000 attaches the cached user info; 1001 (bad launch data) and 1002 (back press) send
     * null. The result intent is built before handler message 102 is posted and the activity
     * finishes.
     */
    void finishWithResult(int loginresult)
    {
        String userinfo = null;
        if (loginresult == 1000)
        {
            userinfo = SessionCache.getInstance().getUserInfo().toString();
        }
        new AccountManager().buildResultIntent(this, loginresult, userinfo);
        handler.obtainMessage(102).sendToTarget();
        this.finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult(1002);
    }

    //界面初始化
    void bindViews( View mainView)
    {
        // Wires each clickable view to its listener; the text sizing below needs facesizedeal to
        // already hold the screen size.
        this.exchangeButton = (ImageButton) mainView.findViewById(R.id.an1_lpchang_duihuannow);
        exchangeButton.setOnClickListener(new ExchangeClickListener(this));

        // Chooses the exchange image from the login state and also refreshes the count button's
        // visibility.
        updateExchangeButton(exchangeButton);

        exchangeButton.setClickable(true);
        View button = mainView.findViewById(R.id.an1_lpchang_paynow);
        button.setOnClickListener(new PayClickListener(this));
        button.setClickable(true);
        //更多信息
        button = mainView.findViewById(R.id.an1_lpchang_webmoremsg);
        button.setOnClickListener(new MoreMsgClickListener(this));
        button.setClickable(true);
        //哔哩
        button = mainView.findViewById(R.id.an1_lpchang_webbili);
        button.setOnClickListener(new BiliClickListener(this));
        button.setClickable(true);
        button = mainView.findViewById(R.id.an1_mytitlebut);
        button.setOnClickListener(new ReturnToLoginClickListener(this));
        button.setClickable(true);
        button = mainView.findViewById(R.id.an1_mytitlebut_service);
        button.setOnClickListener(new ServiceClickListener(this));
        button.setClickable(true);
        //次数
        this.countButton =(ImageButton) mainView.findViewById(R.id.an1_lpchang_count);
        this.countButton.setOnClickListener(new SwitchAccountClickListener(this));
        this.countButton.setClickable(true);
       this.bindMessageViews(mainView);
       // Runs last, after all views are wired; it also sets state so later resumes recheck the
       // login.
       runCheckTask();
    }

    //检查是否登录了
    void updateExchangeButton(ImageButton button) {
        // When the passport is not the last login, the login-now image shows; otherwise the
        // exchange image.
        if (!SessionStore.getInstance().isLastLogin(AppConfig.passport)) {
            button.setImageResource(R.drawable.an1_lp_loginnow);
        } else {
            button.setImageResource(R.drawable.an1_lp_changeright);
        }
        updateCountButton();
    }

    private void bindMessageViews(View mainView) {
        // Styles the background found under this.mainView rather than under the parameter.
        styleMsgBackground(this.mainView);
        TextView tv = (TextView) mainView.findViewById(R.id.an1_lpchang_msgtext);
        facesizedeal.getmykind().setTextSize(tv);//用户名
        tv = (TextView) mainView.findViewById(R.id.an1_lpchang_msgyuer);
        facesizedeal.getmykind().setTextSize(tv);//积分
        //标头
        tv = (TextView) mainView.findViewById(R.id.an1_lpchang_msgtext_title);
        facesizedeal.getmykind().setTextSize(tv);
        tv = (TextView) mainView.findViewById(R.id.an1_lpchang_msgyuer_title);
        facesizedeal.getmykind().setTextSize(tv);
        tv = (TextView)mainView.findViewById(R.id.an1_lpchang_lpservicetile);
        facesizedeal.getmykind().setTextSize(tv);
        tv = (TextView) mainView.findViewById(R.id.an1_lpchang_lpservicemsg);
        facesizedeal.getmykind().setTextSize(tv);
        tv = (TextView) mainView.findViewById(R.id.an1_lpchang_titlemsg);
        facesizedeal.getmykind().setTextSize(tv);

    }

    /**
     * LoginTask reads the loginPanel field directly so it never creates the panel; this getter
     * does.
     */
    final JalveDexLoginPopup getLoginPanel() {
        if (this.loginPanel == null) {
            this.loginPanel = new JalveDexLoginPopup(this);
            loginPanel.setListener(new LoginPanelCallback(this));
        }

        return this.loginPanel;
    }

    private void styleMsgBackground(View vg) {
        View view = vg.findViewById(R.id.an1_lpchang_msgtext_bg);
        // The background must be a GradientDrawable in the layout, otherwise this cast throws
        // ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        float r = facesizedeal.getmykind().getDtr() * 20;
        // Radii come as x,y pairs from top-left clockwise, so the top corners stay square and the
        // bottom two are rounded; with getDtr 1.5, r is 30 and the stroke is (int) 9.0 = 9 pixels.
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, r, r, r, r});
        gradientDrawable.setStroke((int) (facesizedeal.getmykind().getDtr() * 6), Color.parseColor("#18bbf6"));
        view.setBackgroundDrawable(gradientDrawable);
    }

    final RegPopupWindow getRegisterPanel() {
        if (this.registerPanel == null) {
            this.registerPanel = new RegPopupWindow(this);
            this.registerPanel.setCallback(new RegisterPanelCallback(this));
        }

        return this.registerPanel;
    }

    final JalveDexJumpPopup getNoticeDialog() {
        if (this.noticeDialog == null) {
            this.noticeDialog = new JalveDexJumpPopup(this);
            this.noticeDialog.setListener(new NoticeCallback(this));
        }

        return this.noticeDialog;
    }
    //更多信息
    final JalveDexMsgPopup getWebDialog() {
        if (this.webDialog == null) {
            this.webDialog = new JalveDexMsgPopup(this);
            this.webDialog.setListener(new NullCallback(this));
        }

        return this.webDialog;
    }

    final BiliPopWindow getBiliDialog() {
        if (this.biliDialog == null) {
            this.biliDialog = new BiliPopWindow(this);
            this.biliDialog.setCallback(new IdleCallback(this));
        }

        return this.biliDialog;
    }

    final TimedPopupWindow getTipDialog() {
        if (this.tipDialog == null) {
            this.tipDialog = new TimedPopupWindow(this);
            this.tipDialog.setCallback(new FinishCallback(this));
        }

        return this.tipDialog;
    }

    /**
     * Calls each getter except getTipDialog, creating those dialogs and sending each its state 0
     * message.
     */
    final void initDialogs() {
        this.getLoginPanel().requestPopupState(this.mainView, 0);
        this.getRegisterPanel().sendViewMessage(0, mainView);
        this.getNoticeDialog().sendState(0, 0, "");
        this.getWebDialog().selectTab(0);
        this.getBiliDialog().sendPopupState(0);
    }

    /**
     * Returns false only when loginCheckMode is 1 and the current user is not the last login. In
     * that case a visible register panel gets message 0 and the login panel opens with state 1.
     * In any other mode it returns true.
     */
    final boolean ensureLoggedIn() {
        boolean loggedIn = true;
        if ((AppConfig.loginCheckMode == 1) && !SessionStore.getInstance().isLastLogin(AppConfig.passport)) {
            // The register panel is located by its tag inside mainView and sent message 0 only
            // while visible, before the login panel opens in state 1.
            View popup = this.mainView.findViewWithTag(this.getRegisterPanel().getTagName());
            if (popup != null && popup.getVisibility() == View.VISIBLE) {
                this.getRegisterPanel().sendViewMessage(0, mainView);
            }

            this.getLoginPanel().requestPopupState(this.mainView, 1);
            loggedIn = false;
        }

        return loggedIn;
    }

    final void clearMessages() {
        // The session is cleared before the exchange button refresh, which reads the login state
        // again.
        SessionStore.getInstance().clearSession();
        TextView tv = (TextView) mainView.findViewById(R.id.an1_lpchang_msgtext);
        tv.setText("");
        tv = (TextView) mainView.findViewById(R.id.an1_lpchang_msgyuer);
        tv.setText("");
        this.updateExchangeButton(this.exchangeButton);
    }

    /**
     * Runs on InitThread. The Facebook listener is set after checkTask exists, so a token login
     * can always start the check; 103 is posted only when every task is built.
     */
    final void initLoginTasks() {
        passLoginTask = new LoginTask(this, this, this.mainView);
        checkTask = new CheckLoginTask(this, this, this.mainView);
        registerTask = new RegisterTask(this, this, this.mainView);
        exchangeTask = createExchangeTask();
        this.fb.setListener(new AccessTokenCallback(this));
        handler.obtainMessage(103).sendToTarget();
    }

    private void startInitThread() {
        new InitThread(this).start();
    }

    private void runCheckTask() {
        // state is set even when checkTask is still null, so the next onResume runs the check once
        // the tasks exist.
        this.state = true;
        if (this.checkTask != null) {
            this.checkTask.startTask();
        }

    }

    /**
     * Package-visible and non-final, so a subclass can supply a different exchange task.
     */
    MsgTaskView createExchangeTask() {
        return new PointExchangeTask(this, this, mainView);
    }

    /**
     * Name and points are read from SessionStore, not from the argument.
     */
    void showPointsInfo(String sess) {
       // Points come from getAvailablePoint and are joined to an empty string, so 250 becomes
       // "250".
       String name = SessionStore.getInstance().getUsername();
       String yuer = ""+ SessionStore.getInstance().getAvailablePoint();
       TextView tv = (TextView) mainView.findViewById(R.id.an1_lpchang_msgtext);
       tv.setText(name);
       tv = (TextView) mainView.findViewById(R.id.an1_lpchang_msgyuer);
       tv.setText(yuer);
    }

    //刷新兑换次数
    void updateCountButton() {
        if (!SessionStore.getInstance().isLastLogin(AppConfig.passport)) {
            // INVISIBLE rather than GONE keeps the button's layout space.
            mainView.findViewById(R.id.an1_lpchang_count).setVisibility(View.INVISIBLE);
        } else {
            mainView.findViewById(R.id.an1_lpchang_count).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the Facebook helper receives the result of its login screen.
        this.fb.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the Facebook helper keep its state across recreation.
        this.fb.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The callback is registered in onStart and removed in onStop, matching the activity's
        // visible lifetime.
        this.fb.registerCallback();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.fb.unregisterCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.fb.activateApp();
        // Each resume reruns the check once a check has been requested, except the one right after
        // a Facebook login started.
        if (!this.skipResume) {
            if (this.state && this.checkTask != null) {
                this.checkTask.startTask();
            }
        } else {
            this.skipResume = false;
        }
        DebugLogger.getInstance().log("jalvedex_mainface", "onResume");
    }

    @Override
    protected void onDestroy() {
        // Resets the game state and empties SessionStore before the superclass teardown.
        new AccountManager().resetGameState();
        SessionStore.getInstance().clear();
        super.onDestroy();
    }
}
