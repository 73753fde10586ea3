/*
 * Static helpers shared by the login and registration tasks: input checks that return numeric
 * error codes, the Chinese text for each code, a first-trial flag kept in SharedPreferences,
 * activity result plumbing and progress handling. Tasks publish {"0","1"} and {"0","0"} to show
 * and hide their view and {"1", text} to toast. handleTaskUpdate decodes those, and
 * showResultToast turns a finished LoginResult into a toast.
 */
package an1.galrerio.helper;

import app.jalvedex.mainface.AccountManager;
import an1.zt.totalset.InputValidator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

public class LoginHelper {
	/**
	 * SharedPreferences file that holds the ISTRYPLAYFRIST flag.
	 */
	private static String PREFS_NAME = "NAMEOFTRYPLAYSIGN";
	
	//1返回结果（0成功，1账号或密码为空，2两次输入的密码不同，3账号只能是手机号码或邮箱号，4填入的保密邮箱不是邮箱格式，5账号只能是3-32位数字或字母（区分大小写）开头+数字字母的邮箱，或是3-32位数字组成的手机号，6原始密码为空或长度不够，7请输入6-20位数字或字母组合的密码,8新密码为空或长度不够）
	public static int validateAccountLength(String account) {
		// Returns 1 for null or empty, 5 for a length outside 3-32 (for example "ab" gives 5),
		// else 0; the format is not checked.
		int result = 0;
		
		if(account == null || account.length() <= 0) {
			result = 1;
		} else if (account.length() < 3 || account.length() > 32) {
			result = 5;
		}
		
		return result;
	}
	
	public static boolean isAccountLengthValid(String account) {
		// True only for non-null input of 3 to 32 characters.
		return (account != null && account.length() > 0 && account.length() >= 3 && account.length() <= 32);
	}
	
	public static boolean isPasswordLengthValid(String password) {
		// True only for non-null input of 6 to 20 characters; the characters themselves are not
		// checked.
		return (password != null && password.length() > 0 && password.length() >= 6 && password.length() <= 20);
	}
	
	public static int validateEmailAddress(String account) {
		// Returns 4 both for a missing address and for one InputValidator rejects, so callers
		// cannot tell the two apart.
		int result = 0;
		
		if(account != null && account.length() > 0) {
			if(!InputValidator.isEmail(account)) {
				result = 4;
			}
		} else {
			result = 4;
		}
		
		return result;
	}
	
	/**
	 * Checks run in this order and the first failure wins: account present (1), length 3-32 (5),
	 * phone or email (5), both passwords present (1), equal (2), 6-20 letters or digits (7),
	 * retrieve email valid (4). Code 3 is never returned.
	 */
	public static int validateRegistration(String account, String password, String confirmPassword, String retrieveAccount) {
		int result = 0;
		
		if(account == null || account.length() <= 0) {
			result = 1;
		} else if (account.length() < 3 || account.length() > 32) {
			result = 5;
		} else {
			// An account of valid length that is neither a phone number nor an email skips the
			// password checks and yields 5.
			if(InputValidator.isPhoneNumber(account) || InputValidator.isEmail(account)) {
				if(password == null || password.length() <= 0
						|| confirmPassword == null || confirmPassword.length() <= 0) {
					result = 1;
				} else if (!password.equals(confirmPassword)) {
					result = 2;
				} else if(!InputValidator.isValidPassword(password)) {
					result = 7;
				} else if(retrieveAccount == null || retrieveAccount.length() <= 0 
								|| !InputValidator.isEmail(retrieveAccount)) {
					result = 4;
				}
			} else {
				result = 5;
			}
		}
		
		return result;
	}
	
	public static String normalizeAccount(String account) {
		if(account != null && account.length() > 0) {
			if (!InputValidator.isEmail(account)) {
				account += "@mail.example";
			}
		} else {
			account = "";
		}
		
		return account;
	}
	
	public static String resolveAccount(String retrieveAccount, String account) {
		// Keeps retrieveAccount when it is an email, otherwise falls back to the normalized
		// account; a null retrieveAccount takes the same fallback.
		if(retrieveAccount == null) {
			retrieveAccount = normalizeAccount(account);
		} else {
			if(!InputValidator.isEmail(retrieveAccount)) {
				retrieveAccount = normalizeAccount(account);
			}
		}
		
		return retrieveAccount;
	}

	public static int getTryPlayFirst(Context context) {
		// Returns 0 until saveTryPlayFirst has stored a value; ServiceLoginTask stores 1 and
		// TrialBindTask stores 2.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt("ISTRYPLAYFRIST", 0);
	}
	
	public static void saveTryPlayFirst(Context context, int sign) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("ISTRYPLAYFRIST", sign);
		// commit writes synchronously, so the flag is persisted before the calling task goes on.
		editor.commit();
	}
	
	//1返回结果（0成功，1账号或密码为空，2两次输入的密码不同，3账号只能是手机号码或邮箱号，4填入的保密邮箱不是邮箱格式，5账号只能是3-32位数字或字母（区分大小写）开头+数字字母的邮箱，或是3-32位数字组成的手机号，6原始密码为空或长度不够，7请输入6-20位数字或字母组合的密码,8新密码为空或长度不够）
	public static String getErrorMessage(Context context, int errorCode) {
		// Codes outside 1-8, including 0, fall to the default and get the same text as code 3.
		String message = "";
		
		switch (errorCode) {
		case 1:
			message = "賬號或密碼為空";
			break;
		case 2:
			message = "兩次輸入的密碼不同";
			break;
		case 3:
			message = "帳號只能是手機號碼或郵箱號";
			break;
		case 4:
			message = "填入的保密郵箱不是郵箱格式";
			break;
		case 5:
			message = "帳號只能是3-32位數字或字母（區分大小寫）開頭+數字字母的郵箱，\n"
					+ "或3-32位數字組成的手機號";
			break;
		case 6:
			message = "原始密碼為空或長度不夠";
			break;
		case 7:
			message = "請輸入6-20位數字或字母組合的密碼";
			break;
		case 8:
			message = "新密碼為空或長度不夠";
			break;
		default:
			message = "帳號只能是手機號碼或郵箱號";
			break;
		}
		
		return message;
	}
	
	public static void setResultInfo(Activity activity, int result, String info) {
		if(activity != null) {
			Intent intent = new Intent();
			// Stored under the "info" key that getResultInfo reads back.
			intent.putExtra("info", info);
			activity.setResult(result, intent);
		}
	}
	
	/**
	 * When data is null no result is set; the activity finishes either way.
	 */
	public static void finishWithResult(Activity activity, int result, Intent data) {
		if(activity != null) {
			if(data != null) {
				activity.setResult(result, data);
			}
			activity.finish();
		}
	}
	
	public static void finishWithMessage(Activity activity, int result, String message) {
		if(activity != null) {
			AccountManager accountManager = new AccountManager();
			accountManager.buildResultIntent(activity, result, message);
			activity.finish();
		}
	}
	
	public static String getResultInfo(Intent data) {
		// Returned when data, its extras or the "info" string is missing.
		String result = "Unknown Result";
		
		if(data != null) {
			Bundle extras = data.getExtras();
			if(extras != null) {
				String info = extras.getString("info");
				if(info != null) {
					result = info;
				}
			}
		}
		
		return result;
	}
	
	public static String buildResultMessage(Context context, LoginResult result) {
		// A null result gives null, which showResultToast skips. Status 101 appends the base code,
		// and 102 appends the base and server codes, each on its own line. Any other status gives
		// "nodata".
		String message = null;
			
		if(result != null) {
			switch (result.getStatus()) {
			case 100:
				message = result.getMessage();
				break;
			case 101:
				// String.valueOf turns a null message into the text "null" instead of failing.
				StringBuilder newSession = new StringBuilder(String.valueOf(result.getMessage()));
				newSession.append("\n");
				newSession.append("base code:");
				newSession.append(result.getBaseCode());
				message = newSession.toString();
				break;
			case 102:
				StringBuilder newRegister = new StringBuilder(String.valueOf(result.getMessage()));
				newRegister.append("\n");
				newRegister.append("base code:");
				newRegister.append(result.getBaseCode());
				newRegister.append("\n");
				newRegister.append("server code:");
				newRegister.append(result.getServerCode());
				message = newRegister.toString();
				break;
			default:
				message = "nodata";
				break;
			}
		}
		
		return message;
	}
	
	public static void showResultToast(Context context, LoginResult result) {
		String message = buildResultMessage(context, result);
		if(message != null) {
			Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();;
		}
	}
	
	private static void setViewVisible(int visible, View view) {
		if(view != null) {
			if(visible == 1) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}
	
	public static void handleTaskUpdate(Context context, View view, String... progresses) {
		// progresses[0] selects the action and must parse as an integer. For type 0, a
		// progresses[1] of "1" shows the view and any other number hides it with GONE. For type 1,
		// progresses[1] is the toast text.
		int type = Integer.valueOf(progresses[0]);
		switch (type) {
		case 0:
			setViewVisible(Integer.valueOf(progresses[1]), view);
			break;
		case 1:
			Toast.makeText(context.getApplicationContext(), progresses[1], Toast.LENGTH_SHORT).show();;
			break;
		default:
			break;
		}
	}
	
	public static void attachClickHandler(View view) {
		if(view != null) {
			view.setOnClickListener(new ViewClickListener());;
		}
	}
}
