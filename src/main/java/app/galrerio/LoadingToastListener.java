/*
 * Click handler that shows a short toast with the an1_dialog_loadword string, taking the context
 * from the clicked view and the text from the owning activity.
 */
package app.galrerio;

import an1.example.testfacec.R;

import android.view.View;
import android.widget.Toast;

class LoadingToastListener implements View.OnClickListener
{
    final MainActivitybff activity;

    LoadingToastListener(MainActivitybff activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Every click only shows the loading notice.
        Toast.makeText(view.getContext(), this.activity.getString(R.string.an1_dialog_loadword), Toast.LENGTH_SHORT).show();
    }
}
