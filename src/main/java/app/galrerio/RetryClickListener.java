package app.galrerio;

import android.content.DialogInterface;

class RetryClickListener implements android.content.DialogInterface.OnClickListener {
  final MainActivitybff activity;

  RetryClickListener(MainActivitybff mainactivitybff) {
    activity = mainactivitybff;
  }

  @Override
  public void onClick(DialogInterface dialoginterface, int i) {
    // Mode 100 is set before signIn(), the same order GoogleLoginClickListener uses.
    activity.thirdPartyLogin.setPendingOperation(100);
    activity.thirdPartyLogin.signIn();
  }
}
