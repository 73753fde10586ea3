/*
 * Shows the band-registration layout and wires its back image to BandBackListener, which finishes
 * this activity; the back image is the only view given a handler here.
 */
package an1.galrerio.usernamedba;

import an1.example.testfacec.R;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class NotRegisterBandActivity extends Activity {
    private ImageView backButton;

    private void initViews()
    {
        backButton = (ImageView) this.findViewById(R.id.band_myback);
        backButton.setOnClickListener(new BandBackListener(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band);

        initViews();
    }
}
