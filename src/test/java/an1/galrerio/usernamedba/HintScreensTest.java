/*
 * Checks two hint screens with one helper, given the activity class and two view ids: the hint
 * must be visible with non-empty text, and a click on the back view must finish the screen.
 */
package an1.galrerio.usernamedba;

import static com.ixtenia.androidlibrary.AirHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import an1.example.testfacec.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.galrerio.PlayDemoActivity;

import com.ixtenia.androidlibrary.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HintScreensTest {

	static void showsHintAndClosesOnBack(Class<? extends Activity> type, int hint, int back) {
		AirHost.init();
		// Each screen is built from a plain explicit intent with no extras, so it must show its
		// hint without any launch data.
		Activity screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
		TextView text = screen.findViewById(hint);
		assertEquals(View.VISIBLE, text.getVisibility());
		assertTrue(text.getText().length() > 0);
		click(screen, back);
		// Only isFinishing is checked, so the back view needs to call finish and nothing more.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void playDemoAndNotRegisterBand() {
		showsHintAndClosesOnBack(PlayDemoActivity.class, R.id.hintband, R.id.demo_myback);
		showsHintAndClosesOnBack(NotRegisterBandActivity.class, R.id.band_title, R.id.band_myback);
	}
}
