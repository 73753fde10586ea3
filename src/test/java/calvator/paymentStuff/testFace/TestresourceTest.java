/*
 * Runs testresource's string check against the payment resources once keepData holds the host
 * activity, and passes when testString returns true.
 */
package calvator.paymentStuff.testFace;

import static org.junit.Assert.assertTrue;

import calvator.paymentStuff.totoleJob.keepData;
import com.ixtenia.androidlibrary.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestresourceTest {

	@Test
	public void findsEveryPaymentString() {
		// The library's caller hands its context in.
		keepData.getMyKind().setContext(AirHost.init());
		assertTrue(new testresource().testString());
	}
}
