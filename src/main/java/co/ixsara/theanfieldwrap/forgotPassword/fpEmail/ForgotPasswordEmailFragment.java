/*
 * Collects the email address for the forgot-password flow and hands it to the hosting activity.
 * The host is cast from the attaching context to ForgotPasswordView. The presenter given to
 * setPresenter validates the text twice over: on each keystroke with the flag false, and once more
 * with true when onPrepareTransition runs. enableNext, disableNext and showInvalidEmailError pass
 * the result on to the host or the field, but only while the fragment is added. onCreateView must
 * bind pbEmail before onViewCreated styles it, wires its listeners and runs the first validation.
 */
package co.ixsara.theanfieldwrap.forgotPassword.fpEmail;

import resetemail.ForgotPasswordEmailPresenter;
import resetemail.ForgotPasswordEmailPresenterImpl;
import resetemail.ForgotPasswordEmailView;

import android.content.Context;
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
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.TawController;

import forgotpassword.ForgotPasswordView;

import keyboard.KeyboardUtils;

public class ForgotPasswordEmailFragment extends AnimatedFragment implements ForgotPasswordEmailView {
    private static final String TAG = ForgotPasswordEmailFragment.class.getSimpleName();
    @BindView(R.id.pb_email)
    PBInputField pbEmail;
    /**
     * Assigned only by setPresenter; every validation call below dereferences it, so it must be
     * set before onViewCreated runs.
     */
    private ForgotPasswordEmailPresenter presenter;
    /**
     * Cast from the context in onAttach; receives the email and the Next button state.
     */
    private ForgotPasswordView host;
    private Context context;

    /**
     * Any IME action on the email field only hides the keyboard and returns true to report it
     * handled; it never submits.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        KeyboardUtils.hideKeyboard(pbEmail);
        return true;
    }

    public static ForgotPasswordEmailFragment newInstance() {
        ForgotPasswordEmailFragment fragment = new ForgotPasswordEmailFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void configureFields() {
        pbEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        pbEmail.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        pbEmail.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        pbEmail.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    private void setupImeAction() {
        pbEmail.setImeActionListener((v, actionId, event) -> ForgotPasswordEmailFragment.this.onEditorAction(v, actionId, event));
    }

    private void setupTextWatcher() {
        pbEmail.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the previous error on every edit before re-validating, so a stale message
                // does not stay while the user types.
                pbEmail.resetErrorState();
                presenter.validateEmail(pbEmail.getText(), false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override public void onResume() {
        super.onResume();
        TawController.setCurrentScreen(TAG);
    }

    /**
     * Passes the email to the host once it passes validation.
     */
    @Override public void onPrepareTransition() {
        // Nothing reaches the host unless validation with the submission flag succeeds; setEmail
        // runs before submitEmail so the address is in place when the host submits.
        if (presenter.validateEmail(pbEmail.getText(), true)) {
            host.setEmail(pbEmail.getText());
            host.submitEmail();
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureFields();
        setupImeAction();
        setupTextWatcher();
        // Validates the empty or restored text once so the Next button state is right before any
        // typing.
        presenter.validateEmail(pbEmail.getText(), false);
    }

    @Override public void setPresenter(ForgotPasswordEmailPresenter presenter) {
        if (presenter == null) {
            throw new RuntimeException("Presenter is null");
        } else {
            this.presenter = presenter;
        }
    }

    @Override public void enableNext() {
        // host is null until onAttach, and isAdded drops calls that arrive after the fragment is
        // detached.
        if (host != null && isAdded()) {
            host.enableNextButton();
        }
    }

    @Override public void disableNext() {
        if (host != null && isAdded()) {
            host.disableNextButton();
        }
    }

    /**
     * Display invalid email error message.
     */
    @Override public void showInvalidEmailError() {
        // pbEmail exists only after onCreateView and getString needs an attached fragment, hence
        // both checks.
        if (pbEmail != null && isAdded()) {
            pbEmail.showError(getString(R.string.invalid_email));
        }
    }

    @Override public void onSessionExpired() {

    }

    @Override public void onNoInternet() {

    }

    @Override public void onRequestError(String message) {

    }

    @Override public void onTimeout() {

    }

    @Override public void hideLoader() {

    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement ForgotPasswordView.
        host = (ForgotPasswordView) context;
        this.context = context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // The new presenter is not stored here; the presenter field is set only through
        // setPresenter.
        new ForgotPasswordEmailPresenterImpl(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password_email, container, false);
        ButterKnife.bind(this, view);

        return view;
    }
}
