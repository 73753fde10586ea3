/*
 * Base class for screen wrappers: holds a context, an optional root view, a callback and a handler
 * whose messages reach onMessage, which does nothing here so subclasses override it.
 */
package an1.loginreg_new;

import an1.uiface.use.FacebookCallback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class BaseView implements MessageListener {
	private Context context;
	private View view;
	private FacebookCallback listener = null;
	/**
	 * Built with this instance as its listener, so anything posted through getHandler reaches this
	 * object's onMessage on the main looper.
	 */
	private WeakHandler handler = new WeakHandler(this);
	
	public BaseView(Context con) {
		context = con;
	}
	
	public BaseView(Context con, View view) {
		context = con;
		this.view = view;
	}
	
	public void setListener(FacebookCallback listen) {
		listener = listen;
	}
	
	@Override
	public void onMessage(Message msg) {
		//各子類實作其內容
		
	}
	
	public View getView() {
		return view;
	}
	
	public Context getContext() {
		return context;
	}
	
	public Handler getHandler() {
		return handler;
	}
	
	public FacebookCallback getListener() {
		return listener;
	}
	
}
