/*
 * Hosts the change-password form. initViews binds four text fields, a back image and a submit
 * button. The submit listener hands the entered text to a background task, which calls
 * validateInputs before contacting the server. The fields and loadingView are package-visible so
 * those listeners and the task can read them, and they stay null until onCreate has run initViews.
 * The system back key and the back image both call LoginHelper.finishWithMessage, with codes 1002
 * and 1003 respectively.
 */
package an1.galrerio.usernamedba;

import an1.example.testfacec.R;
import an1.galrerio.helper.LoginHelper;
import an1.galrerio.helper.ScaleHelper;
import an1.zt.totalset.InputValidator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class ModifyPwdActivity extends Activity {
    /**
     * Loading overlay that the background task passes to LoginHelper.handleTaskUpdate, so it must
     * be set before the submit button can be used.
     */
    View loadingView = null;
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    EditText rawPasswordInput;
    EditText usernameInput;
    private ImageView backButton;

    // Returns 0 when all inputs are valid, otherwise an error code
    final int validateInputs(String username, String rawPassword, String newPassword, String confirmPassword) {
        // Checks run in this order, so the first failing rule sets the code: 1 empty username, 5
        // account length, 6 old password length, 8 new or confirm missing, 2 mismatch, 7 new
        // password not 6 to 20 letters or digits.
        if (username == null || username.length() <= 0) {
            return 1;
        } else if (!LoginHelper.isAccountLengthValid(username)) {
            return 5;
        } else if (!LoginHelper.isPasswordLengthValid(rawPassword)) {
            return 6;
        } else if (newPassword == null || confirmPassword == null || newPassword.length() <= 0 || confirmPassword.length() <= 0) {
            // Only reached once the account and old password pass their length checks, so an empty
            // new password combined with a bad old password still reports 6.
            return 8;
        } else if (!newPassword.equals(confirmPassword)) {
            // With new "abc123" and confirm "abc124" the strings differ, so 2 is returned even
            // though each would pass rule 7 on its own.
            return 2;
        } else if (!InputValidator.isValidPassword(newPassword)) {
            return 7;
        } else {
            return 0;
        }
    }

    /**
     * Looks up every widget by id in the layout set in onCreate, so it must run after
     * setContentView or findViewById returns null.
     */
    private void initViews() {
        backButton = (ImageView) this.findViewById(R.id.modify_myback);
        backButton.setOnClickListener(new ModifyPwdBackListener(this));

        Button submitButton = (Button) findViewById(R.id.suremodiry);
        submitButton.setOnClickListener(new ModifyPwdSubmitListener(this));

        usernameInput = (EditText) findViewById(R.id.modify_username);
        rawPasswordInput = (EditText) findViewById(R.id.modify_rawpassword);
        newPasswordInput = (EditText) findViewById(R.id.modify_newpassword);
        confirmPasswordInput = (EditText) findViewById(R.id.modify_newpassword2);

        ScaleHelper.getInstance().scaleText(usernameInput);
        ScaleHelper.getInstance().scaleText(rawPasswordInput);
        ScaleHelper.getInstance().scaleText(newPasswordInput);
        ScaleHelper.getInstance().scaleText(confirmPasswordInput);

        TextView title = (TextView) this.findViewById(R.id.changepes_titlevalue);
        ScaleHelper.getInstance().scaleText(title);
        ScaleHelper.getInstance().scaleText(submitButton);

        loadingView = findViewById(R.id.lunqi_loadView_new);
        // The overlay gets its click handler from LoginHelper, which decides what a tap on it
        // does.
        LoginHelper.attachClickHandler(loadingView);
    }

    @Override
    public void onBackPressed() {
        // The system back key reports code 1002, distinct from the 1003 used by the on-screen back
        // image.
        LoginHelper.finishWithMessage(this, 1002, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lunqi_loginregroot_modifypwd);

        initViews();
    }
}
