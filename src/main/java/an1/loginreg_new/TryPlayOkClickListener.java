/*
 * On a click, reads the try-play panel's name, password and retype fields and has the panel
 * validate and join them. Only a non-null result is dispatched, as event 10000 carrying the joined
 * string, so failed validation sends no event.
 */
package an1.loginreg_new;

import an1.example.testfacec.R;

import android.view.View;
import android.widget.EditText;

class TryPlayOkClickListener implements View.OnClickListener{
    final TryPlayPanel panel;
    TryPlayOkClickListener(TryPlayPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onClick(View view)
    {
        String s = this.panel.validateAndJoin((EditText)panel.getView().findViewById(R.id.lunqi_tryplay_zhedit), 
            (EditText)panel.getView().findViewById(R.id.lunqi_tryplay_mimaedit), 
            (EditText)panel.getView().findViewById(R.id.lunqi_tryplay_mima2edit));
        if (s != null) {
            this.panel.dispatchClick(10000, s, view);
        }
    }
}
