/*
 * Click handler that ends the hosting BandActivity with code 1025 and a bind-success message, then
 * hides the activity's bind panel.
 */
package app.galrerio;

import android.view.View;

class BandBindSuccessListener implements View.OnClickListener
{
    final BandActivity activity;

    BandBindSuccessListener(BandActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.finishWithResult(1025, "綁定成功,請重新登陸遊戲");
        this.activity.bindPanel.setVisibility(View.INVISIBLE);
    }
}
