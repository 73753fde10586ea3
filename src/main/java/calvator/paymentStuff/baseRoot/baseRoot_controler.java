/*
 * Drives a paged screen and its row of indicator dots, looking every view up by resource name
 * through getIdStuff and scaling sizes by facesizedeal's getDtr factor. buildViewPager sets up the
 * pager, and runViewPager later turns it to a page. setGreenPointLocal scales the left margins of
 * four dots once, and runGreenPoint slides two dots while swapping their dark and light images.
 * setFillScreen and setFillScreenInClick show, hide and arm a full-screen overlay.
 */
package calvator.paymentStuff.baseRoot;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import calvator.paymentStuff.totoleJob.facesizedeal;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.totoleJob.layoutStuff;

public class baseRoot_controler {

    /**
     * Package-private, so only classes in this package can create a controller.
     */
    baseRoot_controler(){

    }

    public void buildFace(View vi){

    }

    public void buildViewPager(View vi, PagerAdapter data){
        ViewPager temp = (ViewPager)vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_baseroot_viewpager"));
        // Writing the width into the existing params does not relayout on its own; setLayoutParams
        // on the next line applies it.
        temp.getLayoutParams().width = facesizedeal.getmykind().getViewPagerSize(2);
        temp.setLayoutParams(temp.getLayoutParams());
        temp.setAdapter(data);
        temp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the pager still handles its own
                // swipes.
                return false;
            }
        });
    }

    public void runGreenPoint(View vi, int oldID, int reValue){
        int negativeInt;
        // The sign follows the move: going from dot 0 to dot 2 gives -1, and going from 2 to 0
        // gives +1.
        if(oldID < reValue){
            negativeInt = -1;
        }else{
            negativeInt = 1;
        }
        // The slide distance scales with the density factor, so a factor of 2 gives 336 pixels.
        int headW = (int)(168.0F * facesizedeal.getmykind().getDtr());

        View vitempa = vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_baseroot_title_imageView" + oldID));
        int[] ddda = new int[2];
        vitempa.getLocationOnScreen(ddda);
        vitempa.setVisibility(View.GONE);

        View vitempb = vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_baseroot_title_imageView" + reValue));
        int[] dddb = new int[2];
        vitempb.getLocationOnScreen(dddb);
        vitempb.setVisibility(View.GONE);

        layoutStuff LocalTemp = new layoutStuff();

        LocalTemp.dealMarginChangeByTime(vitempa, 10702, 1, negativeInt * headW);
        LocalTemp.dealMarginChangeByTime(vitempb, 10702, 1, negativeInt * headW);

        // With sign -1 and headW 336, the slide starts 336 pixels to the right and ends at the
        // view's own place. fillAfter keeps the end position. One animation object is shared by
        // both dots.
        Animation tempa = new TranslateAnimation(negativeInt * (-1) * headW, 0, 0, 0);
        tempa.setDuration(500);
        tempa.setFillAfter(true);

        ((ImageView)vitempa).setImageResource(new getIdStuff().getDrawableIdByName(vi.getContext(), "lzpayment_yuandian_drak"));
        ((ImageView)vitempb).setImageResource(new getIdStuff().getDrawableIdByName(vi.getContext(), "lzpayment_yuandian_light"));

        vitempa.startAnimation(tempa);
        vitempb.startAnimation(tempa);

        vitempa.setVisibility(View.VISIBLE);
        vitempb.setVisibility(View.VISIBLE);

    }

    public void runViewPager(View vi, int id){
        ViewPager vitemp = (ViewPager)vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_baseroot_viewpager"));
        vitemp.setCurrentItem(id);
    }

    public void setGreenPointLocal(View vi){

        // Each call multiplies the current margins again, so call this once per inflated layout.
        // For example, a margin of 10 with a factor of 1.33 gives 13.3, which rounds up to 14.
        for(int index=0; index<4; index++) {
            View temp = vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_baseroot_title_imageView" + index));
            float size = ((ViewGroup.MarginLayoutParams) temp.getLayoutParams()).leftMargin * facesizedeal.getmykind().getDtr();
            ((ViewGroup.MarginLayoutParams)temp.getLayoutParams()).leftMargin = (int) Math.ceil(size);
            temp.setLayoutParams(temp.getLayoutParams());
        }
    }

    public void setFillScreen(View vi, boolean pd){
        vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_baseroot_fillscreen")).setVisibility(pd ? View.VISIBLE : View.GONE);
    }

    public void setFillScreenInClick(View vi){
        // Adding a click listener makes the overlay clickable, so taps on it are consumed here and
        // only raise the short message.
        vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_baseroot_fillscreen")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "通訊中...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
