/*
 * Lists payment items through MyListBuildActivity with the channel set to "Mol". Picking a row
 * stores its payCode in AppConfig and opens PayForAct_MOL_LP_WEB, which reads that code back.
 */
package an1.payfor_MOL_test;

import an1.example.testfacec.MyListBuildActivity;
import an1.uiface.use.PayItem;
import an1.zt.totalset.AppConfig;

import android.content.Intent;
import android.os.Bundle;

public class PayForAct_MOL_LP extends MyListBuildActivity {
    @Override
    public void onItemSelected(int position, Object item) {
        String payCode = ((PayItem) item).payCode;
        AppConfig.getInstance().setPayCode(payCode);
        startActivity(new Intent(this, PayForAct_MOL_LP_WEB.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and again before super.onResume, so the parent sees "Mol" at
        // both points.
        payChannel = "Mol";
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        payChannel = "Mol";
        super.onResume();
    }
}
