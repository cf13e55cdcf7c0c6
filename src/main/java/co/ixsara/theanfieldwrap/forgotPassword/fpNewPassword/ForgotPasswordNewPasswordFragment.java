/*
 * Collects a new password and its confirmation for the forgot-password flow and passes the
 * password to the host activity. An edit to either field clears only that field's error, then
 * validates the pair with the flag false. onPrepareTransition validates again with true before
 * calling the host. Mismatch errors go on the confirm field and invalid-password errors on the
 * new-password field. onCreateView must bind both fields before onViewCreated styles them, wires
 * the IME actions and runs the first validation.
 */
package co.ixsara.theanfieldwrap.forgotPassword.fpNewPassword;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import resetpassword.ForgotPasswordNewPasswordPresenter;
import resetpassword.ForgotPasswordNewPasswordPresenterImpl;
import resetpassword.ForgotPasswordNewPasswordView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.TawController;

import forgotpassword.ForgotPasswordView;

import keyboard.KeyboardUtils;

public class ForgotPasswordNewPasswordFragment extends AnimatedFragment implements ForgotPasswordNewPasswordView {
    private static final String TAG = ForgotPasswordNewPasswordFragment.class.getSimpleName();
    @BindView(R.id.pb_new_password)
    PBInputField pbNewPassword;
    @BindView(R.id.pb_confirm_password)
    PBInputField pbConfirmPassword;
    /**
     * Set only by setPresenter; both watchers and onViewCreated dereference it.
     */
    private ForgotPasswordNewPasswordPresenter presenter;
    private ForgotPasswordView host;
    private Context context;

    /**
     * An IME action on the first field moves focus to the confirm field instead of closing the
     * keyboard, and returns true to report it handled.
     */
    private boolean onNewPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        pbConfirmPassword.requestEditFocus();
        return true;
    }

    /**
     * On the last field any IME action hides the keyboard; submission happens only through
     * onPrepareTransition.
     */
    private boolean onConfirmEditorAction(TextView v, int actionId, KeyEvent event) {
        KeyboardUtils.hideKeyboard(pbConfirmPassword);
        return true;
    }

    public static ForgotPasswordNewPasswordFragment newInstance() {
        ForgotPasswordNewPasswordFragment fragment = new ForgotPasswordNewPasswordFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void configureFields() {
        pbNewPassword.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        pbNewPassword.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        pbNewPassword.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());

        pbConfirmPassword.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        pbConfirmPassword.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        pbConfirmPassword.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());

    }

    private void setupImeActions() {
        pbNewPassword.setImeActionListener((v, actionId, event) -> ForgotPasswordNewPasswordFragment.this.onNewPasswordEditorAction(v, actionId, event));
        pbConfirmPassword.setImeActionListener((v, actionId, event) -> ForgotPasswordNewPasswordFragment.this.onConfirmEditorAction(v, actionId, event));
    }

    private void setupTextWatchers() {
        pbNewPassword.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both texts are passed even though only the new-password field changed, so a
                // mismatch is rechecked from either side.
                pbNewPassword.resetErrorState();
                presenter.validatePasswords(pbNewPassword.getText(), pbConfirmPassword.getText(), false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pbConfirmPassword.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears only this field's error; an error on the new-password field stays until
                // that field is edited.
                pbConfirmPassword.resetErrorState();
                presenter.validatePasswords(pbNewPassword.getText(), pbConfirmPassword.getText(), false);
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
     * Passes the new password to the host once both fields pass validation.
     */
    @Override public void onPrepareTransition() {
        // The password is forwarded only after validation passes with the submission flag, and
        // only while the fragment is added.
        if (presenter.validatePasswords(pbNewPassword.getText(), pbConfirmPassword.getText(), true)) {
            if (isAdded()) {
                // The host receives the confirm field's text; setNewPassword runs before
                // submitNewPassword.
                host.setNewPassword(pbConfirmPassword.getText());
                host.submitNewPassword();
            }
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureFields();
        setupImeActions();
        setupTextWatchers();
        // Validates the current pair once so the Next button state is right before any typing.
        presenter.validatePasswords(pbNewPassword.getText(), pbConfirmPassword.getText(), false);
    }

    @Override public void setPresenter(ForgotPasswordNewPasswordPresenter presenter) {
        if (presenter == null) {
            throw new RuntimeException("Presenter is null");
        } else {
            this.presenter = presenter;
        }
    }

    @Override public void enableNext() {
        // host is null until onAttach; isAdded drops calls after detachment.
        if (host != null && isAdded()) {
            host.enableNextButton();
        }
    }

    @Override public void disableNext() {
        if (host != null && isAdded()) {
            host.disableNextButton();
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
        // The created presenter is not stored here; the field is assigned through setPresenter.
        new ForgotPasswordNewPasswordPresenterImpl(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_passord_new_password, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override public void showPasswordMismatchError() {
        // The field is bound only after onCreateView, and getString needs an attached fragment.
        if (pbConfirmPassword != null && isAdded()) {
            pbConfirmPassword.showError(getString(R.string.password_no_match));
        }
    }

    @Override public void showInvalidPasswordError() {
        if (pbNewPassword != null && isAdded()) {
            pbNewPassword.showError(getString(R.string.invalid_password));
        }
    }
}
