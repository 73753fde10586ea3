/*
 * Supplies the task context and receives each login outcome with its type code.
 */
package an1.galrerio.helper;

import android.content.Context;

public interface LoginHost {
	Context getContext();
	void onLoginResult(int type, String accountName, Object result);
}
