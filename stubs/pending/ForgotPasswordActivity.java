// Temporary placeholder, not a stand-in: the real ForgotPasswordActivity is still excluded from the
// build and the login screen opens it. It sits outside its package's folder so the pom's exclude of
// the real file does not match it. Delete it when the forgot-password screens are brought into the
// build (javac then reports a duplicate class).
package co.ixsara.theanfieldwrap.forgotPassword;

import co.ixsara.theanfieldwrap.utils.BaseActivity;

public class ForgotPasswordActivity extends BaseActivity {
}
