package calvator.paymentStuff.testFace;

import static org.junit.Assert.assertTrue;

import com.ixtenia.androidlibrary.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestresourceTest {

	@Test
	public void findsEveryPaymentString() {
		AirHost.init();
		assertTrue(new testresource().testString());
	}
}
