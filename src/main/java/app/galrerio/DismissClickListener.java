/*
 * Dialog button listener that cancels the clicked dialog, which also runs any cancel listener, and
 * then dismisses it.
 */
package app.galrerio;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {
  final MainActivitybff activity;

  DismissClickListener(MainActivitybff mainactivitybff) {
    activity = mainactivitybff;
  }

  @Override
  public void onClick(DialogInterface dialoginterface, int i) {
    dialoginterface.cancel();
    dialoginterface.dismiss();
  }
}
