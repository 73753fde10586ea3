/*
 * Provides a set of analytics-related entry points in which each method has an empty body, so
 * calls return at once with no effect on the context or values passed.
 */
package an1.part.appsflyer;

import android.content.Context;

public class appsflyer_control {
    public void myOnCreat(Context context) {

    }

    public void callAppsFlyerOncreat(Context context) {

    }

    public void fbset() {

    }

    public void sentEvent(Context context, String eventName, String eventValue) {

    }

    public void setupMethod(Context context) {

    }

    public void setCurrencyCode() {

    }

    public void setCurrencyCode(String currencyCode) {

    }

    public void setLogShowDisableBeTrue() {

    }

    public void setUseHTTPFalbackFalse() {

    }
}
