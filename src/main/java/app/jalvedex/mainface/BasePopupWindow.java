/*
 * Builds a full-screen PopupWindow from the view a subclass returns from createView, then resizes
 * that view's content area and passes it to attachView. getPopupWindow is the entry point: the
 * first call builds the window, and later calls reuse it. If createView returns null, no window is
 * built and getPopupWindow returns null.
 */
package app.jalvedex.mainface;

import an1.example.testfacec.R;
import calvator.paymentStuff.totoleJob.facesizedeal;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopupWindow {
	PopupWindow popupWindow = null;
	protected Context context = null;
	View rootView = null;

	public BasePopupWindow(Context context) {
		super();
		this.context = context;
	}

	public View createView() {
		return null;
	}

	public void attachView(View view) {
	}

	private void createWindow(int phoneWidth, int phoneHeight,
			boolean backgroundIsOk) {
		if (popupWindow == null) {
			View view = createView();
			if (view != null) {
				popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, true);
				rootView = view.findViewById(R.id.lppopwindow_root_RelativeLayout);
				// A click on the root layout itself dismisses the showing window.
				rootView.setOnClickListener(new PopupRootClickListener(this));
				View contentView = view.findViewById(R.id.lunqi360_layout_pop_root);
				popupWindow.setTouchable(true);
				popupWindow.setOutsideTouchable(true);
				// The background drawable lets touches outside the content reach the window.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setAnimationStyle(R.style.PopupAnimation);

				popupWindow.update();
				ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
				// size[0] becomes the content width and size[1] its height.
				int[] size = facesizedeal.getmykind().facebyweight(layoutParams.width);
				layoutParams.width = size[0];
				layoutParams.height = size[1];
				contentView.setLayoutParams(layoutParams);
				// attachView runs after the resize, so subclasses get the content view with its
				// final layout params.
				attachView(contentView);
			}
		}
	}

	public PopupWindow getPopupWindow() {
		if (popupWindow == null) {
			createWindow(0, 0, true);
		}
		return popupWindow;
	}
}
