/*
 * Click listener that opens DbaActivity with an explicit intent, using the stored activity as both
 * context and launcher.
 */
package app.galrerio;

import android.content.Intent;
import android.view.View;

class OpenDbaClickListener implements android.view.View.OnClickListener {
  final MainActivitybff activity;

  OpenDbaClickListener(MainActivitybff mainactivitybff) {
    activity = mainactivitybff;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, DbaActivity.class);
    activity.startActivity(intent);
  }
}
