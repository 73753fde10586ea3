/*
 * Dismisses the base popup when its root layout itself is clicked while the window is showing.
 */
package app.jalvedex.mainface;

import android.view.View;

class PopupRootClickListener implements View.OnClickListener{
	
	final BasePopupWindow owner;
	
	PopupRootClickListener(BasePopupWindow baseView) {
		owner = baseView;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(owner.rootView) && owner.popupWindow.isShowing())
			owner.popupWindow.dismiss();
	}
}
