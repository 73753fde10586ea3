package an1.example.testfacec;

import an1.uiface.use.PayItem;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.NetworkChecker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A selectable list of a pay channel's items (payChannel, set by the subclass before onCreate and
 * onResume). Each onResume loads the rows: ListRequestThread fetches them, ListLoadThread builds
 * the adapter, ListHandler shows them. A picked row reaches onItemSelected.
 */
public class MyListBuildActivity extends Activity {
	public static final String LIST_URL = "http://appsmobile.portal.example/store/mobile/dict/mobile_store_paylist.jsp";

	protected String payChannel = null;
	PayListAdapter listAdapter;
	Handler handler;
	/** The last list answer, read by buildAdapter. */
	String listData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview_baseview);
		handler = new ListHandler(this);
		((ListView) findViewById(R.id.listbastroot_listview)).setOnItemClickListener(new ListItemClickListener(this));
		findViewById(R.id.listbastroot_textbackgroup).setOnClickListener(new RefreshClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	void refresh() {
		List<BasicNameValuePair> p = new ArrayList<BasicNameValuePair>();
		p.add(new BasicNameValuePair("payChannel", payChannel));
		p.add(new BasicNameValuePair("gameCode", AppConfig.gameCode));
		new ListRequestThread(this, LIST_URL, p).start();
	}

	boolean checkNetwork() {
		if (new NetworkChecker().isNetworkAvailable(this)) {
			return true;
		}
		handler.obtainMessage(2, getString(R.string.Error_002_w)).sendToTarget();
		return false;
	}

	/** The rows of listData, or null (and the server's message shown) when it holds none. */
	PayListAdapter buildAdapter() {
		try {
			JSONObject j = new JSONObject(listData);
			if (!j.getString("code").equals("003")) {
				handler.obtainMessage(2, j.getString("msg")).sendToTarget();
				return null;
			}
			JSONArray list = j.getJSONArray("list");
			List<PayItem> rows = new ArrayList<PayItem>();
			for (int i = 0; i < list.length(); i++) {
				PayItem item = new PayItem();
				item.payCode = list.getJSONObject(i).getString("payCode");
				item.name = list.getJSONObject(i).getString("name");
				rows.add(item);
			}
			return new PayListAdapter(this, rows);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	void showList() {
		((ListView) findViewById(R.id.listbastroot_listview)).setAdapter(listAdapter);
		showRefresh(View.GONE);
	}

	/** The "loading, tap to reload" text: View.VISIBLE shows it, View.GONE hides it. */
	void showRefresh(int visibility) {
		findViewById(R.id.listbastroot_textbackgroup).setVisibility(visibility);
	}

	/** Called with the row picked and its PayItem. */
	public void onItemSelected(int position, Object item) {
	}
}
