/*
 * Runs the email and password login screen as the view half of a presenter pair. onCreate binds
 * the views, builds the presenter over a repository with a Realm-backed local store and a remote
 * store, and then wires the listeners. Taps, typing and back presses go to the presenter, which
 * calls back into the view methods here to show loading, errors or the device-limit dialog, or to
 * move to another screen. isCreatingGuest decides whether loading shows the button spinner or a
 * modal dialog. isFromGuest, read from the launching intent, hides the skip button and makes back
 * simply finish.
 */
package co.ixsara.theanfieldwrap.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.utils.ActionCallback;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;
import co.ixsara.theanfieldwrap.data.Device;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.devices.DevicesActivity;
import co.ixsara.theanfieldwrap.dialog.LoadingDialog;
import co.ixsara.theanfieldwrap.forgotPassword.ForgotPasswordActivity;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.signUp.SignUpActivity;
import co.ixsara.theanfieldwrap.utils.BaseActivity;
import co.ixsara.theanfieldwrap.utils.DialogUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.TawController;
import co.ixsara.theanfieldwrap.utils.ViewAnimations;
import co.ixsara.theanfieldwrap.walkthrough.WalkthroughActivity;

import loginmvp.LoginPresenter;
import loginmvp.LoginView;
import loginmvp.LoginPresenterImpl;

import io.realm.Realm;

import java.util.List;

import org.parceler.Parcels;

import listeners.ConfirmListener;

import keyboard.KeyboardUtils;

public class LoginActivity extends BaseActivity implements LoginView {
    
    private static final String TAG = "LoginActivity";

    @BindView(R.id.ll_back) LinearLayout llBack;
    @BindView(R.id.btn_login) CircularProgressButton btnLogin;
    @BindView(R.id.btn_forgot_password) Button btnForgotPassword;
    @BindView(R.id.btn_skip) Button btnSkip;
    @BindView(R.id.pb_email) PBInputField pbEmail;
    @BindView(R.id.pb_password) PBInputField pbPassword;
    @BindView(R.id.txt_already_got_account) TextView txtAlreadyGotAccount;
    @BindView(R.id.ll_no_internet_header) LinearLayout llNoInternetHeader;
    @BindView(R.id.txt_no_internet_header) TextView txtNoInternetHeader;

    /**
     * Built anew on every guest-mode showLoading call; hideLoading can dismiss only the dialog
     * most recently stored here.
     */
    private LoadingDialog loadingDialog;
    /**
     * Opened in onCreate and handed to the local repository; it must stay open until onDestroy
     * closes it.
     */
    private Realm realm;
    /**
     * Set by the skip button and cleared by the login button, so showLoading and hideLoading use
     * the guest dialog only while the guest account is being created.
     */
    private boolean isCreatingGuest = false;
    /**
     * Assigned during the LoginPresenterImpl constructor through setPresenter, so every listener
     * wired after that line can call it without a null check.
     */
    private LoginPresenter presenter;
    /**
     * Fixed for the life of the screen; it also goes to presenter.login as the third argument.
     */
    private boolean isFromGuest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The local store holds the Realm default instance for as long as this screen's repository
        // lives; onDestroy closes it.
        // The presenter registers itself through setPresenter
        new LoginPresenterImpl(this, new DataRepository(new LocalRepository(
                realm = Realm.getDefaultInstance()), new RemoteRepository()));

        // Defaults to false when the launching intent carries no such extra, giving the normal
        // flow with skip shown and back leading to the walkthrough.
        isFromGuest = getIntent().getBooleanExtra("BOOL_FROM_GUEST", false);

        applyButtonTypefaces();
        setupClickListeners();
        setupNoInternetHeader();
        setupInputFields();
        setupImeListeners();
        setupTextWatchers();
    }

    @Override
    public void onPresenterDetached() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the progress button before the Realm instance that backs the repository is
        // closed.
        btnLogin.dispose();
        realm.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TawController.setCurrentScreen(TAG);
        // The flag never changes after onCreate, so each resume keeps the skip button hidden for a
        // screen opened from guest mode.
        if (isFromGuest) btnSkip.setVisibility(View.GONE);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retry the login after coming back from the devices screen
        if (requestCode == 789 && resultCode == RESULT_OK) {
            btnLogin.performClick();
        }
    }

    @Override public boolean isNetworkAvailable() {
        return NetworkUtils.isOnline(this);
    }

    @Override public void showNoInternetHeader() {
        // Slides in over 300 ms; the header is marked visible and the 3 s hide timer starts only
        // once the slide ends, so the slide out can't overlap the slide in.
        ViewAnimations.slideDownIn(llNoInternetHeader, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llNoInternetHeader.setVisibility(View.VISIBLE);
                hideNoInternetHeaderDelayed();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, new AccelerateInterpolator());
    }

    private void hideNoInternetHeaderDelayed() {
        // The no-argument Handler posts to the calling thread's looper, here the main thread, so
        // the hide runs on the UI thread 3000 ms later.
        new Handler().postDelayed(this::hideNoInternetHeader, 3000);
    }

    private void hideNoInternetHeader() {
        ViewAnimations.slideUpOut(llNoInternetHeader, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Set to invisible as the slide out begins rather than gone, so the header keeps
                // its space in the layout.
                llNoInternetHeader.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Opens the forgot-password screen without passing the email argument on.
     */
    @Override public void goToForgotPassword(String email) {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_left);
    }

    @Override public void showNetworkError() {
        showDialog(
            getString(R.string.network_error_title),
            getString(R.string.network_error_body),
            null
        );
    }

    @Override public void showTimeoutError() {
        showDialog(
            getString(R.string.timeout_title),
            getString(R.string.timeout_body),
            null
        );
    }

    /**
     * The body argument is not used. After a skip tap, isCreatingGuest is true and a modal dialog
     * with fixed text appears; after a login tap, it is false and the login button shows its
     * spinner instead.
     */
    @Override public void showLoading(String body) {
        if (!isCreatingGuest) {
            btnLogin.startAnimation();
        } else {
            loadingDialog = new LoadingDialog("Creating your guest account", this);
            loadingDialog.show();
        }
    }

    @Override public void hideLoading() {
        if (isCreatingGuest) {
            // Guards against dismissing a dialog that was never created, is already closed, or
            // belongs to a closing window.
            if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.dismiss();
            }
        } else {
            // Returns the button from its spinner to its normal state; the callback has nothing to
            // do on completion.
            btnLogin.revertAnimation(LoginActivity::nullCallback);
        }
    }

    @Override public void showError(String error) {
        if (!isFinishing()) {
            // If showing the dialog throws, the stack trace is printed and no error is shown.
            try {
                showDialog(getString(R.string.error), error, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override public void goBack() {
        onBackPressed();
    }

    /**
     * Nothing opens while the screen is finishing. On confirm, the device list is wrapped with
     * Parceler under "DEVICES", and the result comes back to onActivityResult; cancel leaves the
     * user on this screen.
     */
    @Override public void showDevices(List<Device> devices) {
        if (!isFinishing()) {
            DialogUtils.showDeviceLimitDialog(this, new ConfirmListener() {
                @Override public void onConfirm() {
                    Intent intent = new Intent(LoginActivity.this, DevicesActivity.class);
                    intent.putExtra("DEVICES", Parcels.wrap(devices));
                    startActivityForResult(intent, 789);
                    overridePendingTransition(
                            R.anim.slide_in_from_right,
                            R.anim.slide_out_left);
                }

                @Override public void onCancel() {

                }
            });
        }
    }

    @Override public void showEmailError(String emailText) {
        pbEmail.showError(emailText);
    }

    @Override public void showPasswordError(String passwordText) {
        pbPassword.showError(passwordText);
    }

    /**
     * On success, the spinner finishes by filling green and showing the tick icon.
     */
    @Override public void showLoginSuccess() {
        if (btnLogin != null) {
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ic_action_tick);
            btnLogin.doneLoadingAnimation(ContextCompat.getColor(this, R.color.green_switch_on),
                    icon);
        }
    }

    @Override public void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so back from home does not
        // return here.
        finish();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_left);
    }

    @Override public void goToSignUp(String email) {
        Intent intent = new Intent(this, SignUpActivity.class);
        // Sends the text typed into the email field; the email argument is ignored.
        intent.putExtra("STRING_USER_EMAIL", pbEmail.getText());
        intent.putExtra("FROM_LOGIN", true);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_left);
    }

    /**
     * A null presenter throws at once, during construction, instead of failing later on the first
     * tap or keystroke.
     */
    @Override public void setPresenter(LoginPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        } else {
            throw new RuntimeException();
        }
    }

    @Override public void closeScreen() {
        finish();
    }

    @Override public String getStringResource(int resourceId) {
        return getString(resourceId);
    }

    @Override public void showErrorDialog(String title, String message) {
        if (!isFinishing()) {
            DialogUtils.showSingleButtonDialog(title, message, this, null);
        }
    }

    @Override public void enableLoginButton() {
        // Only the opacity changes; the click listener stays attached in both states.
        btnLogin.setAlpha(1.0f);
    }

    @Override public void dimLoginButton() {
        btnLogin.setAlpha(0.2f);
    }

    /**
     * Handles both the system back key and the on-screen back row, which reaches here through
     * presenter.onBackPressed and goBack.
     */
    @Override public void onBackPressed() {
        if (isFromGuest) {
            finish();
        } else {
            goToWalkthrough();
        }
    }

    private void setupNoInternetHeader() {
        txtNoInternetHeader.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtAlreadyGotAccount.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtNoInternetHeader.setText(getString(R.string.no_internet_connection));
    }

    private void showDialog(String header, String info,
                            DialogInterface.OnDismissListener listener) {
        if (!isFinishing()) {
            DialogUtils.showSingleButtonDialog(header, info, this, listener);
        }
    }

    private void setupTextWatchers() {
        // A change in either field clears the error state on both fields and sends the current
        // text of both to the presenter, which can then dim or enable the login button.
        pbEmail.setTextWatcher(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                                                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pbEmail.resetErrorState();
                pbPassword.resetErrorState();
                presenter.onCredentialsChanged(pbEmail.getText(), pbPassword.getText(), false);
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });

        pbPassword.setTextWatcher(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                                                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pbPassword.resetErrorState();
                pbEmail.resetErrorState();
                presenter.onCredentialsChanged(pbEmail.getText(), pbPassword.getText(), false);
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupImeListeners() {
        pbEmail.setImeActionListener(this::onEmailImeAction);
        pbPassword.setImeActionListener(this::onPasswordImeAction);
    }

    /**
     * Any editor action on the email field moves focus to the password field; returning true
     * consumes the action.
     */
    private boolean onEmailImeAction(TextView textView, int actionId, KeyEvent event) {
        pbPassword.requestEditFocus();
        return true;
    }

    /**
     * The password field's action only hides the keyboard; logging in still needs the button.
     */
    private boolean onPasswordImeAction(TextView textView, int actionId, KeyEvent event) {
        KeyboardUtils.hideKeyboard(pbPassword);
        return true;
    }

    private void setupInputFields() {
        // Asks the keyboard for its email-address layout.
        pbEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        pbEmail.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        pbEmail.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        pbEmail.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());

        pbPassword.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        pbPassword.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        pbPassword.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    private void setupClickListeners() {
        llBack.setOnClickListener(this::onBackClicked);
        btnSkip.setOnClickListener(this::onSkipClicked);
        btnForgotPassword.setOnClickListener(this::onForgotPasswordClicked);
        btnLogin.setOnClickListener(this::onLoginClicked);
    }

    private void applyButtonTypefaces() {
        btnLogin.setTypeface(FontManager.getInstance().getDinAlternateBold());
        btnForgotPassword.setTypeface(FontManager.getInstance().getDinCondensedBold());
        btnSkip.setTypeface(FontManager.getInstance().getDinCondensedBold());
    }

    private void onLoginClicked(View v) {
        // Both fields are always read together, so login is skipped if either binding is missing.
        if (pbEmail != null && pbPassword != null) {
            // Cleared before the presenter runs so that showLoading and hideLoading use the button
            // spinner rather than the guest dialog.
            isCreatingGuest = false;
            presenter.login(pbEmail.getText(), pbPassword.getText(), isFromGuest);
        }
    }

    private void onForgotPasswordClicked(View v) {
        // Falls back to an empty string when the email view is not bound.
        String email = pbEmail != null ? pbEmail.getText() : "";
        presenter.forgotPassword(email);
    }

    private void onSkipClicked(View v) {
        isCreatingGuest = true;
        // Disabled for 200 ms, so a second tap right after the first can't start a second guest
        // creation.
        btnSkip.setEnabled(false);
        new Handler().postDelayed(this::enableSkipButton, 200);
        presenter.continueAsGuest();
    }

    private void enableSkipButton() {
        // Skipped once the screen is finishing, since the delayed post can arrive after the screen
        // has closed.
        if (!isFinishing()) {
            btnSkip.setEnabled(true);
        }
    }

    private void onBackClicked(View v) {
        presenter.onBackPressed();
    }

    private void goToWalkthrough() {
        Intent intent = new Intent(this, WalkthroughActivity.class);
        startActivity(intent);
        finish();
        // The slide runs in from the left, the reverse of the forward transitions used elsewhere
        // on this screen.
        overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_right);
    }

    // Completion callback for the revert animation; nothing to do
    private static ActionCallback nullCallback() {
        return null;
    }
}
