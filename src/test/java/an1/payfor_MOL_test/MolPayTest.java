/*
 * Robolectric tests for three MOL payment screens: a PIN screen and a list-then-web pair that post
 * a form to a pay page, and a grid screen whose item tap ends without a payment. setUp initialises
 * AirHost and applies pay-launch extras for passport 100001 and item code 1 through
 * AccountManager, and the posted bodies then carry passport=100001. The PostingWebView shadow is
 * installed for every WebView by the class-level Config. It records what each page posts, and
 * page() reads the record back from the screen's web view.
 */
package an1.payfor_MOL_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.R;
import an1.loginreg_new.payActivityForNet;
import app.jalvedex.mainface.AccountManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtenia.androidlibrary.AirHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MolPayTest.PostingWebView.class)
public class MolPayTest {

	/** Robolectric's WebView keeps no posted body: this one does. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		/**
		 * Both fields stay null until the page calls postUrl, and each later call overwrites them.
		 */
		String postedUrl;
		String postedBody;

		@Implementation
		protected void postUrl(String url, byte[] postData) {
			postedUrl = url;
			// The bytes are decoded with the platform default charset; the bodies asserted below
			// are plain ASCII, so the charset does not change them.
			postedBody = new String(postData);
		}
	}

	@Before
	public void setUp() {
		AirHost.init();
		// The passport=100001 expected in the posted bodies comes from these extras, so this has
		// to run before any screen is built.
		new AccountManager().applyLaunchParams(AirHost.payIntent(payActivityForNet.class, "100001", "1").getExtras());
	}

	private static PostingWebView page(Activity activity) {
		// Shadow.extract returns a PostingWebView rather than the stock ShadowWebView because the
		// class Config replaces the WebView shadow.
		return Shadow.extract(activity.findViewById(R.id.an1_yibaotestweb));
	}

	@Test
	public void pinPagePostsTheUsersGameAndClosesByTitle() {
		PayForAct_MOL_ST st = Robolectric.buildActivity(PayForAct_MOL_ST.class).setup().get();
		// The URL ends in a bare "?" and the fields travel as the POST body, which is why the body
		// is asserted on its own.
		assertEquals("https://pay.gameportal.example/store/mol/mobile/index_pin.jsp?", page(st).postedUrl);
		assertEquals("passport=100001&gameCode=NZSG&serverCode=nzsg1&siteCode=NZSG&payTag=payGpointAndLpoint&payGameLpoint=0",
				page(st).postedBody);

		// A null active network followed by the connectivity broadcast simulates a lost
		// connection. Idling the main looper delivers the broadcast, so the toast exists before it
		// is read.
		shadowOf((ConnectivityManager) st.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		st.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("網絡連接失敗，請檢查網絡後再試", ShadowToast.getTextOfLatestToast());
		// A click on the title button finishes the PIN screen even after the network-failure
		// toast.
		st.findViewById(R.id.an1_mytitlebut).performClick();
		assertTrue(st.isFinishing());
	}

	@Test
	public void listRowOpensTheWebPageWithItsCode() {
		PayForAct_MOL_LP lp = Robolectric.buildActivity(PayForAct_MOL_LP.class).setup().get();
		ListView list = lp.findViewById(R.id.listbastroot_listview);
		// The adapter is set later than setup, so the row count and texts are read only once it
		// exists.
		AirHost.waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getCount());
		assertEquals("Mol 1500點", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());

		// Row 1 is passed as both position and id. The unchanged count afterwards shows that the
		// click does not rebuild the list.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(3, list.getCount());
		// The intent the list screen started carries the picked row's code, and building the web
		// screen from it reproduces the system launch.
		Intent web = shadowOf(lp).getNextStartedActivity();
		PayForAct_MOL_LP_WEB page = Robolectric.buildActivity(PayForAct_MOL_LP_WEB.class, web).setup().get();
		assertEquals("https://pay.gameportal.example/store/mol/mobile/index.jsp?", page(page).postedUrl);
		// The lpoint value is not fixed by this test, so only the prefix is checked; the body is
		// the failure message.
		assertTrue(page(page).postedBody, page(page).postedBody.startsWith("passport=100001&gameCode=NZSG&serverCode=nzsg1&siteCode=NZSG&lpoint="));
		assertTrue(page(page).postedBody, page(page).postedBody.contains("&payCode=1500&"));
	}

	@Test
	public void gridItemPickedEndsUnpaid() {
		PayForAct_MOL_PW pw = Robolectric.buildActivity(PayForAct_MOL_PW.class).setup().get();
		GridView grid = pw.findViewById(R.id.an1_gridview);
		// The check waits for both the adapter and the hidden loading view, so the title and items
		// are read after loading ends.
		AirHost.waitFor(() -> grid.getAdapter() != null && !pw.findViewById(R.id.lunqi_loadView_new).isShown());
		assertEquals("NZSG - Mol", ((TextView) pw.findViewById(R.id.an1_mypayonetitle)).getText().toString());
		assertEquals(3, grid.getAdapter().getCount());
		TextView item = grid.getAdapter().getView(2, null, grid).findViewById(R.id.an1_checkservice_itemtext);
		assertEquals("3000點=30 USD", item.getText().toString());

		// Tapping the third item's text ends with the unpaid toast, while the screen stays open
		// and its paying flag is cleared.
		item.performClick();
		AirHost.waitFor(() -> "付款未完成，未扣款".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pw.isFinishing());
		assertFalse(pw.paying);
	}
}
