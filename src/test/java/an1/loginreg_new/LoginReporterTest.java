/*
 * Tests that LoginReporter sends exactly one report per login to the tracking path, with passport,
 * site code and type taken from the login JSON, that the URL is HTTPS, and that a report still
 * goes out when the phone-state permission is refused.
 */
package an1.loginreg_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixtenia.androidlibrary.AirHost;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginReporterTest {

	@Test
	public void aLoginIsReportedOnceWithItsPassport() throws Exception {
		Activity host = AirHost.init();
		// Earlier reports are counted first, so the checks hold whatever other tests have already
		// sent.
		int before = AirHost.server.requests("/adv/adv_mobile.jsp").size();

		new LoginReporter().start(host, "{\"username\":\"u1\",\"passport\":\"100777\",\"pnCode\":\"NZSG\"}",
				LoginReporter.loginBaseType);

		AirHost.waitFor(() -> AirHost.server.requests("/adv/adv_mobile.jsp").size() > before);
		// The pause after the first report arrives lets any duplicate send land before the count
		// is checked.
		Thread.sleep(200);
		List<Map<String, String>> reports = AirHost.server.requests("/adv/adv_mobile.jsp");
		assertEquals(before + 1, reports.size());
		Map<String, String> report = reports.get(reports.size() - 1);
		assertEquals("100777", report.get("passport"));
		assertEquals("NZSG", report.get("sitCode"));
		assertEquals(LoginReporter.loginBaseType, report.get("type"));
		// the phone's identifiers go over HTTPS
		assertTrue(ShadowLog.getLogsForTag("httpUrlRun").get(0).msg.startsWith("https://tracking.example/"));

		// a phone that refuses the app its identifiers (Android 10 and later) still reports
		shadowOf((TelephonyManager) host.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		// The second login, made with the permission withdrawn, must still add a report beyond the
		// first.
		new LoginReporter().start(host, "{\"username\":\"u2\",\"passport\":\"100778\",\"pnCode\":\"NZSG\"}",
				LoginReporter.loginBaseType);
		AirHost.waitFor(() -> AirHost.server.requests("/adv/adv_mobile.jsp").size() > before + 1);
	}
}
