/*
 * Lazily created singleton holding a username and password; parse splits on commas, so "u1,pw1"
 * sets u1 and pw1, and input without a comma throws ArrayIndexOutOfBoundsException.
 */
package an1.loginreg_new;

public class LoginSession {
	private static LoginSession instance = null;
	
	private LoginSession() {
		username = null;
		password = null;
	}
	
	public static LoginSession getInstance() {
		if(instance == null) {
			instance = new LoginSession();
		}
		return instance;
	}
	
	public void parse(String data) {
		String[] adata = data.split(",");
		username = adata[0];
		password = adata[1];
	}
	
	public String getUsername() {
		return username;
	}
	
	public String getPassword() {
		return password;
	}
	
	private String username;
	private String password;
}
