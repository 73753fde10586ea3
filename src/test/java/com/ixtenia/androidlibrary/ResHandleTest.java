package com.ixtenia.androidlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.R;
import an1.galrerio.usernamedba.lunqiBDServerNew;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResHandleTest {

	@Test
	public void mapsNamesToPackagedIdsAndServicePageLoads() {
		Activity host = AirHost.init();

		int packaged = host.getResources().getIdentifier("lunqi_bdyld_mainserver_root", "layout", host.getPackageName());
		assertNotEquals(0, packaged);
		assertEquals(packaged, R.layout.lunqi_bdyld_mainserver_root);

		lunqiBDServerNew page = Robolectric.buildActivity(lunqiBDServerNew.class).setup().get();
		WebView web = (WebView) page.findViewById(R.id.an1_yibaotestweb);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/serviceCenter/53_service.html"));
		assertEquals(View.VISIBLE, page.findViewById(R.id.lunqi_dbyld_loading).getVisibility());
		page.findViewById(R.id.an1_mytitlebut).performClick();
		assertTrue(page.isFinishing());
	}
}
