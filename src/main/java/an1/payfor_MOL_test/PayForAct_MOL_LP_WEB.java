package an1.payfor_MOL_test;

import app.jalvedex.mainface.SessionStore;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.NetworkChecker;

import android.os.Bundle;

/**
 * Uses the same page flow as PayForAct_MOL_ST, with a different endpoint and added lpoint and
 * payCode (the row picked on PayForAct_MOL_LP) parameters.
 */
public class PayForAct_MOL_LP_WEB extends PayForAct_MOL_ST {
    @Override
    public String[] getPayUrls() {
        // Element 0 is the URL and element 1 the query. Because element 1 is non-null, the base
        // loadPage posts it as the body.
        return new String[]{"https://pay.gameportal.example/store/mol/mobile/index.jsp?",
                "passport=" + AppConfig.passport + "&gameCode=" + AppConfig.gameCode + "&serverCode="
                        + AppConfig.serverCode + "&siteCode=" + AppConfig.siteCode + "&lpoint=" + SessionStore.getInstance().getLpoint()
                        + "&payCode=" + AppConfig.getInstance().getPayCode()
                        + "&payTag=payGpointAndLpoint&payGameLpoint=" + SessionStore.getInstance()
                        .getFixedZero()};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate has already skipped loading when there is no network, so this branch
        // adds nothing.
        if (!new NetworkChecker().isNetworkAvailable(this)) {

            return;
        }
    }
}
