/*
 * Robolectric test of the top-up channel chooser. It launches the chooser through AccountManager
 * from pay launch extras, waits for the channel grid and the store notice, and touches a channel's
 * code text to open that channel's pay activity. It then feeds back order ids that the test server
 * does and does not know, and finally checks the dialog shown with no network. AirHost supplies
 * the host activity, intents, the test server and the wait helpers. post talks to that server
 * directly through HttpClient, which lets the test create a real order.
 */
package an1.example.testfacec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.loginreg_new.payActivityForNet;
import an1.payfor_MOL_test.PayForAct_MOL_ST;
import an1.zt.totalset.HttpClient;
import app.jalvedex.mainface.AccountManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixtenia.androidlibrary.AirHost;

import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainFaceActivityTest {

	/** "Top up" on the pay screen: channels, store notice, a channel chosen, the order check, no network. */
	@Test
	public void chooserShowsChannelsNoticeAndChecksOrders() throws Exception {
		// The chooser is not built directly: startMainActivity launches it from this host, and the
		// host's next started intent is what builds it below.
		Activity host = AirHost.init();
		// The pay intent for passport 100001 and item 1 supplies the extras that are applied as
		// launch parameters before the main activity starts.
		new AccountManager().applyLaunchParams(AirHost.payIntent(payActivityForNet.class, "100001", "1").getExtras());
		new AccountManager().startMainActivity(host);
		MainFaceActivity chooser = Robolectric.buildActivity(MainFaceActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		GridView grid = chooser.findViewById(R.id.an1_gridview);
		TextView notice = chooser.findViewById(R.id.lunqi_marquee);
		// The grid and the notice fill asynchronously. The wait needs more than five laid-out
		// tiles because child 5 is read below.
		AirHost.waitFor(() -> grid.getChildCount() > 5 && notice.getVisibility() == View.VISIBLE);
		// The adapter holds 17 channels, although only the laid-out children exist as views.
		assertEquals(17, grid.getAdapter().getCount());
		assertEquals("「NZSG」儲值公告：儲值點數即時到帳。", notice.getText().toString());

		// the MOL PIN tile shows its code, and a touch on the code goes to the tile
		TextView code = grid.getChildAt(5).findViewById(R.id.an1_itemtxt2);
		assertEquals("Mol_pin", code.getText().toString());
		// The code text's visible centre is touched through the window instead of performClick, so
		// the touch must reach the tile even though it lands on the text.
		Rect seen = new Rect();
		code.getGlobalVisibleRect(seen);
		AirHost.touch(chooser, seen.centerX(), seen.centerY());
		// The pay activity may start after the touch is handled, hence the wait before reading it.
		AirHost.waitFor(() -> shadowOf(chooser).peekNextStartedActivity() != null);
		Intent pin = shadowOf(chooser).getNextStartedActivity();
		assertEquals(PayForAct_MOL_ST.class.getName(), pin.getComponent().getClassName());

		// an order made by exchanging points is known to the server
		AirHost.server.addAccount("topup1", "pass123");
		// A real login followed by chargeToGame for 100 points gives an order id that the server
		// has on record.
		String sid = new JSONObject(post("/login.do", "method", "mobile_login", "username", "topup1", "password", "pass123")).getString("sessionID");
		String tid = new JSONObject(post("/pay.do", "method", "chargeToGame", "SessionID_LP", sid, "LPoint", "100",
				"gamecode", "NZSG", "servercode", "nzsg1")).getString("orderId");
		// Both results go back through the same pin intent: the known tid yields the
		// Error_003_w_ok message, and the unknown T0 yields 查無此訂單.
		shadowOf(chooser).receiveResult(pin, Activity.RESULT_OK, new Intent().putExtra("tid", tid));
		AirHost.waitFor(() -> chooser.getString(R.string.Error_003_w_ok).equals(dialogText()));
		shadowOf(chooser).receiveResult(pin, Activity.RESULT_OK, new Intent().putExtra("tid", "T0"));
		AirHost.waitFor(() -> "查無此訂單".equals(dialogText()));

		// With no active network, a freshly built chooser shows Error_002_w. The latest dialog is
		// checked, and it comes from that new activity.
		shadowOf((ConnectivityManager) chooser.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(MainFaceActivity.class).setup();
		AirHost.waitFor(() -> chooser.getString(R.string.Error_002_w).equals(dialogText()));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/**
	 * Message of the most recent alert dialog, or null when none has been shown; the waits poll
	 * this.
	 */
	private static String dialogText() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	/**
	 * Pairs up alternating name and value strings and posts them to the test server path,
	 * returning the response body. Six strings give three pairs, and an odd last string is dropped
	 * by the integer halving.
	 */
	private static String post(String path, String... pairs) {
		BasicNameValuePair[] p = new BasicNameValuePair[pairs.length / 2];
		for (int i = 0; i < p.length; i++) {
			p[i] = new BasicNameValuePair(pairs[2 * i], pairs[2 * i + 1]);
		}
		return HttpClient.getInstance().post(AirHost.server.address() + path, Arrays.asList(p));
	}
}
