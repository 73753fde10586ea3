package an1.example.testfacec;

import an1.payfor_MOL_test.PayForAct_MOL_LP;
import an1.payfor_MOL_test.PayForAct_MOL_ST;
import an1.zt.totalset.NetworkChecker;
import calvator.paymentStuff.totoleJob.facesizedeal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

/**
 * The top-up screen: a grid of the pay channels, the store notice and the order check. Its
 * threads and tasks report through MainHandler's messages.
 */
public class MainFaceActivity extends Activity {
	/** The channel codes of the grid, in the order ItemInfo knows them. */
	static final String[] CHANNELS = { "Google", "Alipay_mb", "D91pay", "Mo9USD", "Mo9CNY", "Mol_pin", "Mol",
			"Lcard_mobile", "Gash_mobile", "GashBeanfun_mobile", "GashATM_mobile", "GashPHONE_mobile",
			"MycardIngame_mobile", "m_JoinCard", "m_MobileAPT", "m_MobileFET", "m_Fami" };

	MainHandler handler;
	TextView eventTextView;
	int[] itemBgSize;
	int[] itemImageSize;
	/** keyPrefix + position → ItemInfo. */
	HashMap<String, ItemInfo> items = new HashMap<String, ItemInfo>();
	private Toast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.an1_activity_main_n);
		handler = new MainHandler(this);
		new MainFaceInitThread(this).start();
	}

	/** A channel's screen that hands back an order id ("tid") gets the order checked. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && data.getStringExtra("tid") != null) {
			new OrderCheckTask(this).execute(new String[] { data.getStringExtra("tid") });
		}
	}

	void prepareData() {
		facesizedeal.getmykind().putin(this);
		itemBgSize = facesizedeal.getmykind().facebyweight(150);
		itemImageSize = facesizedeal.getmykind().facebyweight(140);
	}

	void loadData() {
		for (int i = 0; i < CHANNELS.length; i++) {
			ItemInfo info = new ItemInfo(this);
			info.update(i, i, CHANNELS[i]);
			items.put(NetworkChecker.keyPrefix + i, info);
		}
	}

	void buildMainViews() {
		((GridView) findViewById(R.id.an1_gridview)).setAdapter(new PaymentAdapter(this, this, handler, items));
	}

	void showLoading() {
		findViewById(R.id.lunqi_loadView_new).setVisibility(View.VISIBLE);
	}

	void hideLoading() {
		findViewById(R.id.lunqi_loadView_new).setVisibility(View.GONE);
	}

	/** The grid is up: the store notice is fetched next. */
	void finishInit() {
		new NoticeFetchThread(this).start();
	}

	/** arg1 0: obj holds the string ids of title and text; 2: the title and text themselves. */
	void showError(int arg1, Object obj) {
		String title, text;
		if (arg1 == 0) {
			title = getString(((int[]) obj)[0]);
			text = getString(((int[]) obj)[1]);
		} else {
			title = ((String[]) obj)[0];
			text = ((String[]) obj)[1];
		}
		new AlertDialog.Builder(this).setTitle(title).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
	}

	void showNotice(int visible, String notice) {
		TextView view = (TextView) findViewById(R.id.lunqi_marquee);
		view.setText(notice);
		view.setVisibility(visible == 1 ? View.VISIBLE : View.GONE);
	}

	/** "Mol_pin" opens the MOL PIN page, "Mol" the MOL list; other channels have no screen here. */
	void onItemSelected(Object item) {
		String code = ((ItemInfo) item).code;
		if (code.equals("Mol_pin")) {
			startActivityForResult(new Intent(this, PayForAct_MOL_ST.class), ((ItemInfo) item).index);
		} else if (code.equals("Mol")) {
			startActivityForResult(new Intent(this, PayForAct_MOL_LP.class), ((ItemInfo) item).index);
		}
	}

	void onListBarEvent(String text) {
		if (eventTextView != null) {
			eventTextView.setText(text);
		}
	}

	void showSingleToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

	/** Sizes a view of a grid cell to w × h pixels. */
	void setAndSetSrcImage(View view, int w, int h) {
		view.getLayoutParams().width = w;
		view.getLayoutParams().height = h;
		view.setLayoutParams(view.getLayoutParams());
	}
}
