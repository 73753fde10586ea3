/*
 * Hosts the pay/exchange screen. onCreate records the display size, inflates the root layout and
 * applies launch extras through AccountManager, finishing with result 1001 if they are rejected;
 * otherwise it creates payState and builds the JalveDexPanel. UI changes are posted as numbered
 * messages to handler and applied in onMessage. Work runs through SessionLoginThread and
 * MsgTaskView subclasses that are handed this activity. Popups are created lazily and reused, and
 * back press and onLoginRequired are refused while payState reports busy.
 */
package an1.loginreg_new;

import an1.checkService.LocalStore;
import an1.example.testfacec.R;
import app.jalvedex.mainface.AccountManager;
import app.jalvedex.mainface.BiliPopWindow;
import app.jalvedex.mainface.JalveDexJumpPopup;
import app.jalvedex.mainface.JalveDexMsgPopup;
import app.jalvedex.mainface.SessionStore;
import app.jalvedex.mainface.TimedPopupWindow;
import calvator.paymentStuff.totoleJob.facesizedeal;
import an1.galrerio.usernamedba.lunqiBDServerNew;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

public class payActivityForNet extends Activity implements MessageListener{
	private JalveDexPanel jalveDexPanel =null;
	private TryPlayPanel tryPlayPanel =null;
	/**
	 * Cleared by the first onResume, so the resume that follows onCreate does not start a session
	 * check.
	 */
	private boolean isFirst=true;
	private ThreadCounter payState = null;
	
	WeakHandler handler = new WeakHandler(this);
	View rootView;
	
	private TimedPopupWindow loadingDialog = null;
	private View loadView = null;
	
	boolean exchangeAllowed = true;
	/**
	 * state 1 shows the loading overlay and any other value hides it with GONE. The overlay is
	 * looked up and given its click listener once, on first use.
	 */
	private void setLoading(int state){

		if (loadView==null) {
			loadView = rootView.findViewById(R.id.lunqi_loadView_new);//加载显示区域
			loadView.findViewById(R.id.lunqi_new_loadingview_rootlayout).setOnClickListener(new PayLoadingClickListener(this));//加载显示区域点击的结果
		}

		//加载显示区域存在
		if (loadView != null) {
			
			if (state==1) {
				loadView.setVisibility(View.VISIBLE);
			}else {
				loadView.setVisibility(View.GONE);
			}
			
		}
	}
	
	View payView, tryPlayView;
	/**
	 * Android calls onResume right after onCreate, so the first call only clears isFirst; every
	 * later resume runs startSessionCheck.
	 */
	private void skipFirstResume(){
		if (isFirst) {
			isFirst = false;
		}else {
			startSessionCheck();
		}
	}
	private void resetState(){
		showPopup(0, 0, "");
		getTipDialog().selectTab(0);
		getBiliDialog().sendPopupState(0);
		getBiliDialog().sendPopupState(0);
		
	}
	
	private void initLayout(){
		
		
		payView = rootView.findViewById(R.id.lunqi_newlpchange_paynow);
		jalveDexPanel = new JalveDexPanel(this, payView);
		
		startLoad();
		
	}
	
	/**
	 * Creates the try-play panel and posts its initViews (message 9) only once. Each call then
	 * posts message 10 twice, to show the try-play view and to make payView INVISIBLE.
	 */
	final void initTryPlay(){
		
		if (tryPlayPanel == null) {
			tryPlayView = rootView.findViewById(R.id.lunqi_newlpchange_tryplay);
			tryPlayPanel = new TryPlayPanel(this, tryPlayView);
			tryPlayPanel.setListener(new PayEventListener(this));
			handler.obtainMessage(9).sendToTarget();
		}
		
		handler.obtainMessage(10, 1, 0, tryPlayView).sendToTarget();
		handler.obtainMessage(10, 0, 0, payView).sendToTarget();
	}
	
	final boolean isBusy(){
		if (payState.isBusy()) {
			handler.obtainMessage(2,"通訊中，請勿退出") .sendToTarget();
			return true;
		}
		return false;
	}
	
	/**
	 * When payState.updateCount returns true, message 8 with arg1 1 shows the loading overlay;
	 * otherwise the overlay is hidden.
	 */
	void updateLoginStatus(boolean isSuc){
		if (payState.updateCount(isSuc)) {
			handler.obtainMessage(8, 1, 0).sendToTarget();
		}else {
			handler.obtainMessage(8, 0, 0).sendToTarget();
		}
	}
	

	
	/**
	 * A null or empty id runs SessionTask with state 1, step 0 and a toast, then returns false so
	 * the caller stops.
	 */
	boolean checkSession(String sessionId){
		if (sessionId==null || sessionId.length()==0)
		{
			runTask(1,0);
			handler.obtainMessage(2, "ssionid 過期，請重新進入").sendToTarget();
			return false;
		}
		return true;
	}
	
	final void openErrorWeb(){
		
		startActivity(new Intent(this, lunqiBDServerNew.class));
		
	}
	
	private void startLoad()
	{
		jalveDexPanel.setListener(new PayActionListener(this));
		handler.obtainMessage(6).sendToTarget();
		new SessionLoginThread(this) .start();
	}
	
	/**
	 * Only code 1000 takes extra as a String message; other codes pass null. Codes used here: 1001
	 * bad launch data, 1002 back pressed, 1003 login required. Message 5 is posted to reset the
	 * popups before finish().
	 */
	void finishWithResult(int resultCode, Object extra){
		String resultMsg = null;
		if (resultCode == 1000) {
			resultMsg = (String) extra;
		}
		
		new AccountManager().buildResultIntent(this, resultCode, resultMsg);
		
		handler.obtainMessage(5).sendToTarget();

		finish();
	}
	void saveUpgradedAccount(String username, String password)
	{
		String kStringKeepName = "TRYPLAY_GETDBDATA_KEEPNAME";
		String[] strKeyName = new String[]{"TRYPLAY_GETDBDATA_TILEDUSERNAME","TRYPLAY_GETDBDATA_TILEDPASSWORD"};
		String[] strKeyValue = new String[]{username,password};
		new LocalStore().saveValues(this, kStringKeepName, strKeyName, strKeyValue);
		
		new AccountManager().saveAccount(this, true, username, password);
	}
	
	final void onStatusText(String msg){
		
	}
	
	final void runCheck(final String nameAndPasswords){
		MsgTaskView task = new TryPlayBindTask(this, this, payView);
		task.onData(0, 0, 0, nameAndPasswords);
		task.startTask();
		
	}
	
	void runTask(int accountState, int step)
	{
		MsgTaskView task = new SessionTask(this, this, payView);
		task.onResult(accountState, step);
		task.startTask();
	}
	
	private void runQuery(){
		MsgTaskView task = new MsgBuildTask(this, this, payView);
		task.startTask();
		
	}
	
	final void startSessionCheck()
	{
		MsgTaskView task = new CheckSessionTask(this, this, payView);
		task.startTask();
	}
	
	/**
	 * When exchange is not allowed, posts the pay error dialog (13) and re-enables the panel
	 * buttons (7, arg1 1), undoing the disable that checkPoints posts first.
	 */
	final void startExchange()
	{
		if (!exchangeAllowed)
		{
			handler.obtainMessage(13).sendToTarget();
			handler.obtainMessage(7, 1, 0).sendToTarget();
		}else {
			MsgTaskView task = new ExchangeTask(this, this, payView);
			task.startTask();
		}
	}
	
	final void startQuery(){
		runQuery();
	}
	
	/**
	 * An Lpoint of -1 gets a retry toast. With Lpoint 50 and 80 available, the buttons are
	 * disabled and the exchange starts. With Lpoint 100 and 80 available, the jump popup shows the
	 * insufficient-points text.
	 */
	final void checkPoints(){//检查点数是否足够
		if (SessionStore.getInstance().getLpoint() == -1) {
			handler.obtainMessage(2, "儲值項錯誤，請再次嘗試").sendToTarget();
		}else {
			if (SessionStore.getInstance().getLpoint() <= SessionStore.getInstance().getAvailablePoint()) {
				handler.obtainMessage(7, 0, 0).sendToTarget();
				startExchange();
				return;
			}else if (SessionStore.getInstance().getLpoint() > SessionStore.getInstance().getAvailablePoint()) {
				
		
				
				showPopup(2, 1, getResources().getString(R.string.jalvedex_lesslpoint));
				return;
			}
		}
	}
	
	private PopupWindow popup =null;
	/**
	 * Caches both the PopupWindow and its JalveDexJumpPopup, because showPopup needs popupHelper
	 * to set text.
	 */
	PopupWindow getPopup()
	{
		if (popup == null)
		{
			JalveDexJumpPopup temp = new JalveDexJumpPopup(payActivityForNet.this);
			temp.setListener(new PayNetListener(this));
			popup = temp.getPopupWindow();
			popupHelper = temp;
		}
		return popup;
	}
	
	private JalveDexJumpPopup popupHelper =null;
	/**
	 * Index 0 dismisses. Indexes 2 and 3 set text through sendText and show the popup centred on
	 * payView if it is hidden. Case 1 shows it without new text, then falls into case 2, whose
	 * isShowing check now skips. Calling getPopup first guarantees popupHelper is set.
	 */
	final void showPopup(int index, int type, String msg)
	{
		PopupWindow popup = getPopup();//获取弹出层
		switch (index) {
		case 0:
			if (popup.isShowing()) {
				popup.dismiss();
			}
			break;
		case 1:
			if (!popup.isShowing()) {//没显示
				popup.showAtLocation(payView, Gravity.CENTER, 0, 0);
			}
		case 2:
			if (!popup.isShowing()) {//没显示
				popupHelper.sendText(type, msg);
				popup.showAtLocation(payView, Gravity.CENTER, 0, 0);
			}
			break;
		case 3:
			if (!popup.isShowing()) {//没显示
				
				popupHelper.sendText(type, msg);
				popup.showAtLocation(payView, Gravity.CENTER, 0, 0);
			}
		default:
			break;
		}
	}
	
	private void collectGarbage(){
		System.gc();
	}
	
	private BiliPopWindow biliDialog =null;
	final BiliPopWindow getBiliDialog(){
		
		if (biliDialog == null) {
			biliDialog = new BiliPopWindow(this);
			biliDialog.setCallback(new PayNetIdleListener(this));
		}
		
		return biliDialog;
	}
	
	private JalveDexMsgPopup tipDialog =null;
	final JalveDexMsgPopup getTipDialog(){
		if (tipDialog== null) {
			tipDialog = new JalveDexMsgPopup(this);
			tipDialog.setListener(new PayNetBlankListener(this));
		}
		return tipDialog;
	}
	
	final TimedPopupWindow getLoadingDialog(){
		if (loadingDialog == null) {
			loadingDialog = new TimedPopupWindow(this);
			loadingDialog.setCallback(new PayResultListener(this));
		}
		return loadingDialog;
	}
	
	/**
	 * Display size is stored in facesizedeal before the panels that scale sizes through it are
	 * built.
	 */
	protected void onCreate(Bundle savedState){
		super.onCreate(savedState);
		
		facesizedeal.getmykind().putin(getWindowManager().getDefaultDisplay().getWidth(),

				getWindowManager().getDefaultDisplay().getHeight());
		rootView = getLayoutInflater().inflate(R.layout.an1_newlpchange_layoutroot,null);
		this.setContentView(rootView);
		
		AccountManager ac = new AccountManager();
		Bundle data = getIntent().getExtras();
		if (!ac.applyLaunchParams(data)) {//失败
			Toast.makeText(this, "数据不完整，请再次进入啊", Toast.LENGTH_SHORT).show();
			finishWithResult(1001, null);
			return;
		}
		
		// Must precede initLayout, which starts the login thread, because isBusy and
		// updateLoginStatus call payState directly.
		payState = new ThreadCounter();
		
		initLayout();
	}

	/**
	 * By msg.what: 0 title, 1 service text (arg1 picks the field), 2 toast, 3 balance, 4 enables
	 * obj when arg1 is 1, 5 reset, 6 pay panel init, 7 panel buttons, 8 loading, 9 try-play init,
	 * 10 shows or hides obj, 11 showPopup(arg1, arg2, obj), 12 try-pay text, 13 pay error dialog;
	 * other codes are ignored.
	 */
	@Override
	public void onMessage(Message msg){
		
		switch (msg.what) {
		case 0:
			jalveDexPanel.setTitle((String)msg.obj);
			break;
		case 1:
			jalveDexPanel.setServiceText(msg.arg1, (String)msg.obj);
			break;
		case 2:
			Toast.makeText(this, (String)msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			jalveDexPanel.updateBalance();
			break;
		case 4:
			View view =(View) msg.obj;
			view.setEnabled(msg.arg1==1);
			break;
		case 5:
			resetState();
			break;
		case 6:
			jalveDexPanel.initViews();
			break;
		case 7:
			if (jalveDexPanel == null) {
				break;
			}
			if (msg.arg1==0) {
				jalveDexPanel.disableButtons();
			}else {
				jalveDexPanel.enableButtons();
			}
			break;
		case 8:
			setLoading(msg.arg1);
			break;
		case 9:
			tryPlayPanel.initViews();
			break;
		case 10:
			view = (View)msg.obj;
			// Any arg1 other than 1 makes the view INVISIBLE, which keeps its layout space, unlike
			// the GONE used by setLoading.
			view.setVisibility(msg.arg1 == 1?View.VISIBLE:View.INVISIBLE);
			break;
		case 11:
			showPopup(msg.arg1, msg.arg2, (String)msg.obj);
			break;
		case 12:
			if (jalveDexPanel != null) {
				jalveDexPanel.setTryPayText((String)msg.obj);
			}
			break;
		case 13:
			showPayError();
			break;
		default:
			break;
		}
	}
	
	public void onLoginRequired(){
		if (isBusy() == true)
			return;
		finishWithResult(1003, null);
	}
	
	@Override
	public void onBackPressed(){
		if (isBusy() == true)
			return;
		
		finishWithResult(1002, null);
	}
	
	private void showPayError(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(getResources().getText(R.string.jalvedex_payerrormsgtitle));
		builder.setMessage(getResources().getText(R.string.jalvedex_payerror));
		builder.setPositiveButton(getResources().getText(R.string.jalvedex_payerrormsgleft), new PayCancelDialogListener(this));
		builder.setNegativeButton(getResources().getText(R.string.jalvedex_payerrormsgright), new PayConfirmDialogListener(this));
		builder.create().show();
		
	}
	
	@Override
	public void onDestroy(){
		handler.obtainMessage(7, 1, 0).sendToTarget();
		handler.obtainMessage(8, 0, 0).sendToTarget();
		
		new AccountManager().resetGameState();
		
		collectGarbage();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		System.gc();//垃圾回收
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		skipFirstResume();
		System.gc();
	}

}
