/*
 * Shows the auth code step of a sign-up flow and passes results between a presenter and the
 * hosting activity. onAttach keeps the host both as a CountriesView and as the Context. onCreate
 * reads the email, password and login flag from the arguments and builds the presenter over a
 * DataRepository made of a Realm-backed local source and a remote source. onViewCreated then wires
 * the single input field. Every keystroke revalidates the code, and onPrepareTransition validates
 * again and, only if that passes, asks the presenter to verify the code. Result callbacks are
 * forwarded to the host or shown on the field, each guarded so it does nothing once the fragment
 * is no longer added.
 */
package co.ixsara.theanfieldwrap.signUp.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.DialogUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.TawController;

import io.realm.Realm;

import signupflow.CountriesView;

import authcode.SignUpAuthCodePresenter;
import authcode.SignUpAuthCodePresenterImpl;
import authcode.SignUpAuthCodeView;

import keyboard.KeyboardUtils;

public class SignUpAuthCodeFragment extends AnimatedFragment implements SignUpAuthCodeView {

    /**
     * Class constants
     */
    private static final String USER_EMAIL = "USER_EMAIL";
    /**
     * Bundle keys written by newInstance and read back in onCreate. Both sides must use these same
     * constants or the values come back null and false.
     */
    private static final String USER_PASSWORD = "USER_PASSWORD";
    private static final String FROM_LOGIN = "FROM_LOGIN";

    /**
     * Class components
     */
    @BindView(R.id.pb_auth_code)
    PBInputField pbAuthCode;

    /**
     * Class objects
     */
    private static final String TAG = SignUpAuthCodeFragment.class.getSimpleName();
    /**
     * Host activity cast in onAttach. It is null before that, which is why the forwarding
     * callbacks check it before use.
     */
    private CountriesView activityListener;
    private SignUpAuthCodePresenter presenter;
    /**
     * Kept from onAttach for dialogs and the network check. It is null if either is used before
     * attachment.
     */
    private Context context;
    /**
     * Filled from the arguments in onCreate and passed unchanged to verifyAuthCode. Without
     * arguments, the email and password stay null and fromLogin stays false.
     */
    private String userEmail;
    private String userPassword;
    private boolean fromLogin;

    /**
     * Email, password and the login flag travel in the argument bundle so they can be read back in
     * onCreate through getArguments().
     */
    public static SignUpAuthCodeFragment newInstance(String email, String password, boolean fromLogin) {
        SignUpAuthCodeFragment fragment = new SignUpAuthCodeFragment();
        Bundle args = new Bundle();
        args.putString(USER_EMAIL, email);
        args.putString(USER_PASSWORD, password);
        args.putBoolean(FROM_LOGIN, fromLogin);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set up authCodeField
     */
    private void configureFields() {
        // Plain TYPE_CLASS_TEXT, so the keyboard is not limited to digits. All three parts of the
        // field get the same bold typeface.
        pbAuthCode.setInputType(InputType.TYPE_CLASS_TEXT);
        pbAuthCode.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        pbAuthCode.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        pbAuthCode.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    private void setupImeAction() {
        // Any IME action on the field goes to onAuthCodeImeAction, whatever its action id.
        pbAuthCode.setImeActionListener((v, actionId, ev) -> onAuthCodeImeAction(v, actionId, ev));
    }

    private boolean onAuthCodeImeAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Only hides the keyboard and returns true to report the action as handled. Verification
        // is not started here; it waits for onPrepareTransition.
        KeyboardUtils.hideKeyboard(pbAuthCode);
        return true;
    }

    private void setupTextWatcher() {
        pbAuthCode.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears any error shown from an earlier check as soon as the user edits. The
                // false flag is used while typing, and the true flag only in onPrepareTransition.
                pbAuthCode.resetErrorState();
                presenter.validateAuthCode(pbAuthCode.getText(), false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showRetry() {
        // Forwarding to the activity is skipped when the fragment is detached or isAdded() is false, so
        // late presenter callbacks do nothing.
        if (activityListener != null && isAdded()) {
            activityListener.showRetry();
        }
    }

    @Override
    public void enableNextButton() {
        if (activityListener != null && isAdded()) {
            activityListener.enableNextButton();
        }
    }

    @Override
    public void disableNextButton() {
        if (activityListener != null && isAdded()) {
            activityListener.disableNextButton();
        }
    }

    /**
     * Tags the session with this fragment's simple class name each time onResume runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        TawController.setCurrentScreen(TAG);
    }

    @Override
    public void onHostDetached() {
        // No implementations required here
    }

    @Override
    public void onPrepareTransition() {
        // Verification only starts when validation with the true flag passes. It uses the email
        // and password captured in onCreate plus the typed code, fromLogin, and the host's
        // alternate sign-up flag.
        if (presenter.validateAuthCode(pbAuthCode.getText(), true)) {
            presenter.verifyAuthCode(userEmail, userPassword, pbAuthCode.getText(), fromLogin,
                    activityListener.isAlternateSignUp());
        }
    }

    @Override
    public void showInvalidAuthCodeError() {
        // pbAuthCode is null before binding and after the binding's unbind. The check keeps late
        // presenter results from touching a missing view.
        if (pbAuthCode != null && isAdded()) {
            pbAuthCode.showError(getString(R.string.invalid_auth_code));
        }
    }

    @Override
    public void showIncorrectAuthCodeError() {
        if (pbAuthCode != null && isAdded()) {
            pbAuthCode.showError(getString(R.string.incorrect_auth_code));
        }
    }

    @Override
    public void showNetworkError() {
        // The error dialogs go through showDialog and so share its isAdded check. A null listener
        // means nothing runs when the dialog is dismissed.
        showDialog(getString(R.string.network_error_title), getString(R.string.network_error_body), null);
    }

    @Override
    public void showTimeoutError() {
        showDialog(getString(R.string.timeout_title), getString(R.string.timeout_body), null);
    }

    @Override
    public void showGenericError(String message) {
        showDialog(getString(R.string.error), message, null);
    }

    @Override
    public void showEmailError(String message) {
        if (activityListener != null && isAdded()) {
            activityListener.showEmailError(message);
        }
    }

    @Override
    public void showResendLoading() {
        if (activityListener != null && isAdded()) {
            activityListener.showResendLoading();
        }
    }

    @Override
    public void showResendSuccess() {
        if (activityListener != null && isAdded()) {
            activityListener.showResendSuccess();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter already exists here, because onCreate runs before onViewCreated. So the
        // text watcher can call it from the first keystroke.
        configureFields();
        setupImeAction();
        setupTextWatcher();
    }

    @Override
    public void setPresenter(SignUpAuthCodePresenter presenter) {
        // Rejects null, so once set the presenter field is never null.
        if (presenter != null) {
            this.presenter = presenter;
        }
        else {
            throw new RuntimeException("Presenter is null");
        }
    }

    @Override
    public void showDialog(String title, String body, DialogInterface.OnDismissListener dismissListener){
        // Dialogs are shown only while isAdded() holds. A network or timeout error reported in any
        // other state is silently lost.
        if (isAdded()) {
            DialogUtils.showSingleButtonDialog(title, body, context, dismissListener);
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        // Uses the Context stored in onAttach.
        return NetworkUtils.isOnline(context);
    }

    @Override
    public void onAuthCodeVerified() {
        if (activityListener != null && isAdded()) {
            activityListener.onAuthCodeVerified();
        }
    }

    @Override
    public void onSignUpComplete() {
        if (activityListener != null && isAdded()) {
            activityListener.onSignUpComplete();
        }
    }

    /**
     * Subclass lifecycle implementations
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement CountriesView.
        activityListener = (CountriesView) context;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get any passed extras
        if (getArguments() != null) {
            // The keys match those written by newInstance. A missing key gives null for the
            // strings and false for the flag.
            userEmail = getArguments().getString(USER_EMAIL);
            userPassword = getArguments().getString(USER_PASSWORD);
            fromLogin = getArguments().getBoolean(FROM_LOGIN);
        }

        // Set up dependencies
        // The presenter is not stored here. Its constructor is expected to call back
        // setPresenter(this). If it does not, the first text change throws a NullPointerException.
        new SignUpAuthCodePresenterImpl(this, new DataRepository(
                new LocalRepository(Realm.getDefaultInstance()), new RemoteRepository()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        // ButterKnife.bind then fills pbAuthCode before onViewCreated uses it.
        View fragmentView = inflater.inflate(R.layout.fragment_sign_up_auth_code, container, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }
}
