/*
 * Checks the payment library's form controller, its bottom button view and facesizedeal's scaling.
 * facesizedeal and keepData are singletons reached through getmykind and getMyKind. They are given
 * the host or a width and height before any layout is inflated, because the views scale their
 * sizes from them. Since the singletons carry state from one test to the next, each test sets the
 * screen size it relies on.
 */
package calvator.paymentStuff;

import static org.junit.Assert.assertEquals;

import an1.example.testfacec.R;

import android.app.Activity;
import android.graphics.drawable.LayerDrawable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import calvator.paymentStuff.nextRoot.nextRoot_controler;
import calvator.paymentStuff.totoleJob.facesizedeal;
import calvator.paymentStuff.totoleJob.keepData;
import calvator.paymentStuff.totoleView.bottomButTextView;
import com.ixtenia.androidlibrary.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PaymentStuffTest {

	@Test
	@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
	public void payFormIsFilledReadAndShowsMoney() {
		Activity host = AirHost.init();
		keepData.getMyKind().setContext(host);
		facesizedeal.getmykind().putin(host);
		View form = LayoutInflater.from(host).inflate(R.layout.lzpayment_layoutroot_nextroot, null);
		nextRoot_controler controler = new nextRoot_controler();
		// The xhdpi 640dp by 360dp qualifier gives a 1280 by 720 pixel screen, whose scale factor
		// is 1.5 (see scaleFitsTheDesignToTheScreen), so the nums margin comes out as 15 pixels.
		controler.buildEditText(form, 10700);
		EditText nums = (EditText) form.findViewById(R.id.lzpay_nextroot_edittextnums);
		assertEquals(15, ((ViewGroup.MarginLayoutParams) nums.getLayoutParams()).topMargin);

		((EditText) form.findViewById(R.id.lzpay_nextroot_edittextname)).setText(" 1234567890 ");
		nums.setText("8866");
		// getEditData takes the field index, 0 for name and 1 for nums; the name comes back with
		// its surrounding spaces trimmed.
		assertEquals("1234567890", controler.getEditData(form, 0));
		assertEquals("8866", controler.getEditData(form, 1));
		// the name-only form hides the nums field
		controler.buildEditText(form, 10701);
		assertEquals(View.INVISIBLE, nums.getVisibility());

		// landscape (801): "$100000" at half of 120 * 1.5 would take 630px of the 410 * 1.5 = 615px
		// area, so the font is cut to 615 / 7; digits 0.9 * 2 * that, "$" a fifth of the digits
		controler.setMoneyValue(form, "100000");
		Spanned money = (Spanned) ((TextView) form.findViewById(R.id.lzpay_nextroot_moneyvalue)).getText();
		assertEquals("$100000", money.toString());
		// 615 / 7 is about 87.86, so the digits get 0.9 * 2 * 87.86, about 158.1, shown as 158,
		// and the "$" gets a fifth of that, about 31.6, shown as 31.
		assertEquals(31, money.getSpans(0, 1, AbsoluteSizeSpan.class)[0].getSize());
		assertEquals(158, money.getSpans(1, 7, AbsoluteSizeSpan.class)[0].getSize());
	}

	@Test
	public void bottomButtonScalesTextOverTwoLayers() {
		Activity host = AirHost.init();
		// The button is measured against a portrait 720 by 1280 screen.
		facesizedeal.getmykind().putin(720, 1280);
		bottomButTextView button = (bottomButTextView) LayoutInflater.from(host)
				.inflate(R.layout.lzpayment_layoutroot_nextroot, null).findViewById(R.id.lzpay_nextroot_sendbutton);
		assertEquals(30f, button.getTextSize(), 0.01f);
		LayerDrawable background = (LayerDrawable) button.getBackground();
		assertEquals(2, background.getNumberOfLayers());
		// The background stacks two layers, and the top layer (index 1) is inset 4 pixels from the
		// bottom.
		assertEquals(4, background.getLayerInsetBottom(1));
	}

	@Test
	public void scaleFitsTheDesignToTheScreen() {
		facesizedeal sizes = facesizedeal.getmykind();
		int[][] screens = {{720, 1280}, {768, 1024}, {1280, 720}, {1024, 768}};
		float[] dtr = {1.5f, 1.28f, 1.5f, 1.28f};
		for (int i = 0; i < screens.length; i++) {
			sizes.putin(screens[i][0], screens[i][1]);
			assertEquals(dtr[i], sizes.getDtr(), 0.001f);
			// Portrait and landscape of one screen give the same factor, 1.5 for the 16:9 sizes
			// and 1.28 for the 4:3 ones, and getViewPagerSize(2) always equals the width passed
			// in.
			assertEquals(screens[i][0], sizes.getViewPagerSize(2));
		}
	}
}
