/*
 * Shares the host, its context, the view the tasks show and hide, and the fixed tempId key used
 * with SessionStore.
 */
package an1.galrerio.helper;

import android.content.Context;
import android.view.View;

public abstract class LoginViewBase {
	protected LoginHost host = null;
	protected Context context = null;
	protected View view = null;
	protected String tempId = "mytempid";
	
	public LoginViewBase(LoginHost host, View view) {
		this.host = host;
		this.context = host.getContext();
		this.view = view;
	}

}
