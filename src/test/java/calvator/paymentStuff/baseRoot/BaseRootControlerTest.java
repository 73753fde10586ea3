/*
 * Builds the base payment root's pager and page dots with baseRoot_controler on a 720 by 1280
 * screen, moves to page 2, then checks the pager, the dots and the full-screen button. The
 * controller calls go in the order the screen uses them: build the pager, place the dots, switch
 * the page, then move the lit dot. The root is set as the host's content view so the views are
 * laid out in a real window.
 */
package calvator.paymentStuff.baseRoot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.R;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import calvator.paymentStuff.totoleJob.facesizedeal;
import com.ixtenia.androidlibrary.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseRootControlerTest {

	@Test
	public void pagerShowsPageAndDotFollows() {
		Activity host = AirHost.init();
		facesizedeal.getmykind().putin(720, 1280);
		View root = LayoutInflater.from(host).inflate(R.layout.lzpayment_layoutroot_baseroot, null);
		host.setContentView(root);
		baseRoot_controler controler = new baseRoot_controler();
		// A four-page adapter of plain TextViews is enough to give page and dot index 2 something
		// to show.
		controler.buildViewPager(root, new PagerAdapter() {
			public int getCount() {
				return 4;
			}

			public boolean isViewFromObject(View view, Object page) {
				return view == page;
			}

			public Object instantiateItem(ViewGroup pager, int position) {
				TextView page = new TextView(pager.getContext());
				pager.addView(page);
				return page;
			}

			public void destroyItem(ViewGroup pager, int position, Object page) {
				pager.removeView((View) page);
			}
		});
		controler.setGreenPointLocal(root);
		controler.runViewPager(root, 2);
		// Moving from dot 0 to dot 2 must turn dot 0 dark and dot 2 light, which the drawable
		// resource ids below confirm.
		controler.runGreenPoint(root, 0, 2);

		ViewPager pager = (ViewPager) root.findViewById(R.id.lzpay_baseroot_viewpager);
		assertEquals(2, pager.getCurrentItem());
		// The pager's width is set to the 720-pixel screen width given to putin.
		assertEquals(720, pager.getLayoutParams().width);
		ImageView from = (ImageView) root.findViewById(R.id.lzpay_baseroot_title_imageView0);
		ImageView to = (ImageView) root.findViewById(R.id.lzpay_baseroot_title_imageView2);
		assertEquals(R.drawable.lzpayment_yuandian_drak, shadowOf(from.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.lzpayment_yuandian_light, shadowOf(to.getDrawable()).getCreatedFromResId());
		// 10px scaled by 1.5, then moved left by 168 * 1.5
		assertEquals(15 - 252, ((ViewGroup.MarginLayoutParams) to.getLayoutParams()).leftMargin);

		controler.setFillScreen(root, true);
		controler.setFillScreenInClick(root);
		// With full screen on and the click handler set, a click on the button shows the toast
		// text checked below.
		root.findViewById(R.id.lzpay_baseroot_fillscreen).performClick();
		assertEquals("通訊中...", ShadowToast.getTextOfLatestToast());
	}
}
