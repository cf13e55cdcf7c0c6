// Temporary placeholder, not a stand-in: the real WalkthroughActivity is still excluded from the build
// and the login, sign-up and devices screens open it. It sits outside its package's folder so the
// pom's exclude of the real file does not match it. Delete it when the walkthrough is brought into the
// build (javac then reports a duplicate class).
package co.ixsara.theanfieldwrap.walkthrough;

import co.ixsara.theanfieldwrap.utils.BaseActivity;

public class WalkthroughActivity extends BaseActivity {
}
