/*
 * Click listener that closes the given MainActivitybff through finishToStep with result code 1002
 * and no message.
 */
package app.galrerio;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MainActivitybff activity;
	BackClickListener(MainActivitybff params){
		activity=params;
	}
	@Override
	public void onClick(View v) {
		activity.finishToStep(1002,null);
	}

}
