package an1.zt.totalset;

public class InputValidator {
	/** 3-32 characters: a letter or digit first, then letters, digits, "_", "@" or ".". */
	public static boolean isValidAccount(String account) {
		return account != null && account.matches("[A-Za-z0-9][A-Za-z0-9_@.]{2,31}");
	}

	/** 6-20 letters or digits. */
	public static boolean isValidPassword(String password) {
		return password != null && password.matches("[A-Za-z0-9]{6,20}");
	}

	/** 3-32 digits. */
	public static boolean isPhoneNumber(String account) {
		return account != null && account.matches("[0-9]{3,32}");
	}

	public static boolean isEmail(String email) {
		return email != null && email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
	}
}
