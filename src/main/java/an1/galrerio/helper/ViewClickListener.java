package an1.galrerio.helper;

import an1.example.testfacec.R;

import android.view.View;
import android.widget.Toast;

/**
 * Taps on a loading overlay only show the loading text.
 */
class ViewClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		Toast.makeText(view.getContext(), view.getContext().getString(R.string.an1_dialog_loadword), Toast.LENGTH_SHORT).show();
	}
}
