/*
 * Checks that a fixed list of named string resources resolves to non-empty text, logging each
 * one's id and text through DebugLogger as it goes. testString looks every name up twice through
 * one getIdStuff, once for the id and once for the text, using the context held by
 * keepData.getMyKind(), and hands both results to testStringItem. The walk stops at the first name
 * whose text is null or empty and returns false; true comes back only after the last name passes.
 * Most names are literals, and others are read from nextRoot_privateData.payMentName. testDrawable
 * and testView return false without examining anything.
 */
package calvator.paymentStuff.testFace;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import an1.zt.totalset.DebugLogger;
import calvator.paymentStuff.nextRoot.nextRoot_privateData;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.totoleJob.keepData;

/**
 * Instances hold no fields; each test method works only from the shared objects it reads at call
 * time.
 */
public class testresource {
    /**
     * The constructor is package-private, so instances can only be created from
     * calvator.paymentStuff.testFace.
     */
    testresource() {
    }
    /** 测试所有的语言包文件
     * @return true if success
     */
    public boolean testString() {
        // One getIdStuff serves every lookup below. Each check reads the context from
        // keepData.getMyKind() when it runs, so testString depends on that shared object holding a
        // context at that moment.
        getIdStuff temp = new getIdStuff();
        // Each check passes the id and the text found under the same name. Only the text decides
        // pass or fail, and the id is only logged. Checks run in order and the first failure
        // returns false at once, so later names are neither looked up nor logged.
        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_confirm_title")
                , temp.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_confirm_title")))
            return false;
        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_ensure")
                , temp.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_ensure")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_cancel")
                , temp.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_cancel")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_processing")
                , temp.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_processing")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_download")
                , temp.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_download")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_cancel_install_msp")
                , temp.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_cancel_install_msp")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_cancel_install_alipay")
                , temp.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_cancel_install_alipay")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_download_fail")
                , temp.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_download_fail")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_redo")
                , temp.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_redo")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_install_msp")
                , temp.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_install_msp")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_install_alipay")
                , temp.getStringByName(keepData.getMyKind().getContext(), "lzpayment_ali_install_alipay")))
            return false;

        // From here the names carry the LUNQIPAYMENT_ prefix; the same id-plus-text pattern
        // continues.
        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_STRING_RESULT_BACK")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_STRING_RESULT_BACK")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_JOINCORD")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_VIEWWORD_JOINCORD")))
            return false;
        if(!testStringItem(temp.getStringIdByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_TIPSWORD_SENTBACKMSG")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_TIPSWORD_SENTBACKMSG")))
            return false;
        // The name comes from nextRoot_privateData.payMentName at index 2 rather than a literal,
        // so whatever that array holds at that index is what gets tested.
        if(!testStringItem(temp.getStringIdByName(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[2])
                , temp.getStringByName(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[2])))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_BUTTONVALUE_FAMI")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_VIEWWORD_BUTTONVALUE_FAMI")))
            return false;

        // Indices 0 to 4 of payMentName are all read in this method, so the array needs at least
        // five entries, or an ArrayIndexOutOfBoundsException is thrown partway through the run.
        if(!testStringItem(temp.getStringIdByName(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[0])
                , temp.getStringByName(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[0])))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_ORDERID")
                , temp.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_ORDERID")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID")
                , temp.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_ORDERID")
                , temp.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_ORDERID")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID")
                , temp.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID")))
            return false;

        // Index 1 is checked between TRANID lookups. The order only decides which failure stops
        // the run and what appears in the log first.
        if(!testStringItem(temp.getStringIdByName(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[1])
                , temp.getStringByName(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[1])))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID")
                , temp.getStringByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID")))
            return false;


        // Index 3 is checked here, and index 4 is left for the final check whose result is
        // returned.
        if(!testStringItem(temp.getStringIdByName(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[3])
                , temp.getStringByName(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[3])))
            return false;

        if(!testStringItem(temp.getStringIdByName(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[2])
                , temp.getStringByName(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[2])))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_TRANID")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_VIEWWORD_TRANID")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), nextRoot_privateData.payMentName[2])
                , temp.getStringByName(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[2])))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_VIEWWORD_YANZHENGMA")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_VIEWWORD_YANZHENGMA")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_PICERROR")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_PHOTO_PICERROR")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_FILEERROR")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_PHOTO_FILEERROR")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_VALUE1")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_PHOTO_VALUE1")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_VALUE2")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_PHOTO_VALUE2")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_SDERROR")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_PHOTO_SDERROR")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_PHOTO_ORDERIDERROR")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_PHOTO_ORDERIDERROR")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "lzpayment_ali_ensure")
                , temp.getStringByName(keepData.getMyKind().getContext(),"lzpayment_ali_ensure")))
            return false;

        // The LUNQIPAYMENT_ALIPAY_ names run to the end, and any one of them with null or empty
        // text fails the whole method, just as the earlier names do.
        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYOK")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_ALIPAY_PAYOK")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYOKBUTERROR")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_ALIPAY_PAYOKBUTERROR")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYOKHTTPERROR")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_ALIPAY_PAYOKHTTPERROR")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYOKHTTPERROR2")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_ALIPAY_PAYOKHTTPERROR2")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERROR")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_ALIPAY_PAYERROR")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERROR2")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_ALIPAY_PAYERROR2")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERROR2")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_ALIPAY_PAYERROR2")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERRORINFO")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_ALIPAY_PAYERRORINFO")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERRORJSON")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_ALIPAY_PAYERRORJSON")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYERRORNOINFO")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_ALIPAY_PAYERRORNOINFO")))
            return false;

        if(!testStringItem(
                temp.getStringIdByName(keepData.getMyKind().getContext(), "LUNQIPAYMENT_ALIPAY_PAYIDERROR")
                , temp.getStringByName(keepData.getMyKind().getContext(),"LUNQIPAYMENT_ALIPAY_PAYIDERROR")))
            return false;
        // This last result is returned as it is. True here means every earlier check passed too,
        // since any failure has already returned false.
        return testStringItem(temp.getStringIdByName(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[4])
                , temp.getStringByName(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[4]));
    }

    /**
     * Judges one resource by its text alone. Null or empty text fails without logging; anything
     * else is logged with its id and passes.
     */
    private boolean testStringItem(int id, String str) {
        if (str!=null&&str.length()>0) {
            // Example: id 7 with text "Pay" logs "id = 7;str = Pay" under the tag testString.
            DebugLogger.getInstance().log("testString", "id = "+id+";str = "+str);
            return true;
        } else
        {
            return false;
        }
    }
    /** 测试图片资源，目前总是返回false
     * @return true if success
     */
    public boolean testDrawable() {
        // No drawable is examined, and the result is always false.
        return false;
    }
    /**
     * Passes when pic is non-null and logs the bitmap size. The cast requires a BitmapDrawable,
     * and any other Drawable subclass throws ClassCastException.
     */
    private boolean testDrawableItem(int id, Drawable pic){
        if (pic!=null) {
            BitmapDrawable bd = (BitmapDrawable) pic;
            // Width and height are only logged; they are not compared against any expected size.
            Bitmap bm = bd.getBitmap();
            int weight = bm.getWidth();
            int height = bm.getHeight();
            // No separator follows the label. For example, id 7 with a 48 by 32 bitmap logs "id =
            // 7;weight * height48*32".
            DebugLogger.getInstance().log("testDrawable", "id = "+id+";weight * height"+weight+"*"+height);
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * No view is examined, and the result is always false.
     */
    public boolean testView() {
        return false;
    }
    /**
     * A non-null view is made INVISIBLE as a side effect, keeping its layout space, and counts as
     * a pass. Null fails and nothing is changed.
     */
    private boolean testViewItem(int id, View vi) {
        if (vi!=null) {
            vi.setVisibility(View.INVISIBLE);
            return true;
        } else
        {
            return false;
        }
    }
}
