/*
 * Shows the email, password and country step of sign-up and decides when the user may move on.
 * Typing in email or password revalidates all three fields through the presenter, and a
 * well-formed email also starts an availability check. That check's answer arrives in
 * onEmailAvailabilityChecked and is kept in emailAvailable. Country is chosen from a picker owned
 * by the host activity rather than typed. onPrepareTransition needs both a passing validation and
 * an available email, then hands the three values to the host and asks it for the normal or
 * alternate next step.
 */
package co.ixsara.theanfieldwrap.signUp.emailPassword;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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
import co.ixsara.theanfieldwrap.utils.ValidationUtils;

import io.realm.Realm;

import signupflow.CountriesView;

import emailpassword.SignUpEmailPasswordPresenter;
import emailpassword.SignUpEmailPasswordPresenterImpl;
import emailpassword.SignUpEmailPasswordView;

import keyboard.KeyboardUtils;

public class SignUpEmailPasswordFragment extends AnimatedFragment implements SignUpEmailPasswordView {

    /**
     * Class components
     */
    @BindView(R.id.pb_email)
    PBInputField pbEmail;
    @BindView(R.id.pb_password)
    PBInputField pbPassword;
    @BindView(R.id.pb_country)
    PBInputField pbCountry;

    /**
     * Class objects
     */
    private static final String TAG = SignUpEmailPasswordFragment.class.getSimpleName();
    /**
     * Host cast in onAttach. Besides forwarding button state, it owns the country picker, stores
     * the entered values and chooses the next step.
     */
    private CountriesView activityListener;
    private SignUpEmailPasswordPresenter presenter;
    private Context context;
    /**
     * Starts false, so moving on is blocked until an availability check has reported true for the
     * email now typed.
     */
    private boolean emailAvailable;

    /**
     * Set up Fragment
     */
    public static SignUpEmailPasswordFragment newInstance() {
        // The bundle is empty; this fragment reads no arguments.
        SignUpEmailPasswordFragment fragment = new SignUpEmailPasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Methods for setting up and handling user entry
     */
    private void configureFields() {
        // Set up Email Field
        pbEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        pbEmail.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        pbEmail.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        pbEmail.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());
        // Set up Password Field
        pbPassword.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        // No input type is set for the password field, so it keeps whatever PBInputField already
        // uses. Only the typefaces are set.
        pbPassword.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        pbPassword.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());
        // Set up Country Field
        pbCountry.setInputType(InputType.TYPE_CLASS_TEXT);
        // Input type is set, but typing is suppressed by setupCountryPicker, which turns the field
        // into a picker trigger.
        pbCountry.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        pbCountry.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        pbCountry.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    private void setupImeActions() {
        // Email's action moves focus to password. Password's action hides the keyboard and then
        // moves on to country.
        pbEmail.setImeActionListener((v, actionId, ev) -> onEmailImeAction(v, actionId, ev));
        pbPassword.setImeActionListener((v, actionId, ev) -> onPasswordImeAction(v, actionId, ev));
    }

    private boolean onEmailImeAction(TextView v, int actionId, KeyEvent keyEvent) {
        pbPassword.requestEditFocus();
        return true;
    }

    private boolean onPasswordImeAction(TextView v, int actionId, KeyEvent keyEvent) {
        KeyboardUtils.hideKeyboard(pbPassword);
        // The Handler is bound to the calling thread's looper and runs 100 ms later. Focus landing
        // on country fires onCountryFocusChange, which opens the picker.
        new Handler().postDelayed(() -> requestCountryFocus(), 100);
        return true;
    }

    private void requestCountryFocus() {
        pbCountry.requestEditFocus();
    }

    private void setupTextWatchers() {
        pbEmail.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pbEmail.resetErrorState();
                // A changed email may move on only once its own availability check reports back.
                emailAvailable = false;
                // Validation uses the false flag while typing. Only an email that ValidationUtils
                // accepts starts an availability check, so a malformed email leaves emailAvailable
                // false and Next blocked. Each keystroke on a well-formed email sends a new check.
                presenter.validateFields(pbEmail.getText(), pbPassword.getText(), pbCountry.getText(), false);
                if (ValidationUtils.isValidEmail(pbEmail.getText())) {
                    presenter.checkEmailAvailable(pbEmail.getText());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pbPassword.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing the password does not touch emailAvailable, so an earlier positive check
                // still counts.
                pbPassword.resetErrorState();
                presenter.validateFields(pbEmail.getText(), pbPassword.getText(), pbCountry.getText(), false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupCountryPicker() {
        // The country field acts as a button: no soft keyboard and no cursor. The outer view and
        // the inner EditText share one click listener, so a tap on either opens the picker, and so
        // does gaining focus.
        pbCountry.getEditText().setShowSoftInputOnFocus(false);
        pbCountry.getEditText().setCursorVisible(false);
        View.OnClickListener clickListener = this::onCountryClick;
        pbCountry.setOnClickListener(clickListener);
        pbCountry.getEditText().setOnClickListener(clickListener);
        pbCountry.getEditText().setOnFocusChangeListener(this::onCountryFocusChange);
    }

    private void onCountryClick(View v) {
        showCountryPicker();
    }

    private void onCountryFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            showCountryPicker();
        }
    }

    private void showCountryPicker() {
        // The host shows the picker and reports the choice to onCountrySelected.
        activityListener.openCountryPicker(this::onCountrySelected);
    }

    private void onCountrySelected(int which, int position, String countryName) {
        // Only the name is kept; which and position are ignored. pbCountry has no text watcher, so
        // validation must be run here explicitly.
        pbCountry.setText(countryName);
        presenter.validateFields(pbEmail.getText(), pbPassword.getText(), pbCountry.getText(), false);
    }

    @Override
    public void showRetry() {
        if (activityListener != null && isAdded()) {
            activityListener.showRetry();
        }
    }

    @Override
    public void enableNextButton() {
        // Unlike the auth code screen, Next is only enabled while the email is known to be
        // available.
        if (emailAvailable && activityListener != null && isAdded()) {
            activityListener.enableNextButton();
        }
    }

    @Override
    public void disableNextButton() {
        if (activityListener != null && isAdded()) {
            activityListener.disableNextButton();
        }
    }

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
        // validateFields is checked first, so it always runs with the true flag even when the
        // email is unavailable. Example: all fields valid but emailAvailable false gives abort
        // true, and nothing is handed to the host.
        boolean abort = !presenter.validateFields(pbEmail.getText(), pbPassword.getText(), pbCountry.getText(), true)
                || !emailAvailable;
        if (!abort && activityListener != null) {
            activityListener.setEmail(pbEmail.getText());
            activityListener.setPassword(pbPassword.getText());
            activityListener.setCountry(pbCountry.getText());
            // The host's alternate sign-up flag picks which next step it shows.
            if (activityListener.isAlternateSignUp()) {
                activityListener.showAlternateNextStep();
            }
            else {
                activityListener.showNextStep();
            }
        }
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void showInvalidEmailError() {
        // The field is null before binding and after unbind, so late presenter results are
        // dropped.
        if (pbEmail != null && isAdded()) {
            pbEmail.showError(getString(R.string.invalid_email));
        }
    }

    @Override
    public void showInvalidPasswordError() {
        if (pbPassword != null && isAdded()) {
            pbPassword.showError(getString(R.string.invalid_password));
        }
    }

    @Override
    public void showInvalidCountryError() {
        if (pbCountry != null && isAdded()) {
            pbCountry.showError(getString(R.string.invalid_country));
        }
    }

    @Override
    public void showEmailUnavailableError() {
        if (pbEmail != null && isAdded()) {
            // Shown on the email field itself, next to the input being checked.
            pbEmail.showError(getString(R.string.email_unavailable));
        }
    }

    @Override
    public void showNetworkError() {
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureFields();
        setupImeActions();
        setupTextWatchers();
        setupCountryPicker();

        // One validation with the current field contents before any typing. emailAvailable is
        // still false here, so an enableNextButton call from it has no effect.
        presenter.validateFields(pbEmail.getText(), pbPassword.getText(), pbCountry.getText(), false);
    }

    @Override
    public void setPresenter(SignUpEmailPasswordPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
        else {
            throw new RuntimeException("Presenter is null");
        }
    }

    /**
     * Unlike the auth code screen, this has no isAdded() guard, so it also runs when detached.
     */
    public void showDialog(String title, String body, DialogInterface.OnDismissListener dismissListener){
        DialogUtils.showSingleButtonDialog(title, body, context, dismissListener);
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isOnline(context);
    }

    @Override
    public void onEmailAvailabilityChecked(boolean isAvailable) {
        // The stored value is read again by enableNextButton and onPrepareTransition. Example:
        // true from the check but an empty password gives a failed validation, so Next is
        // disabled.
        this.emailAvailable = isAvailable;
        // The Next button is the ready-to-continue signal: enabled only when the email
        // is free and all fields validate.
        if (emailAvailable
                && presenter.validateFields(pbEmail.getText(), pbPassword.getText(), pbCountry.getText(), false)) {
            enableNextButton();
        }
        else {
            disableNextButton();
        }
    }

    /**
     * Subclass lifecycle implementations
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement CountriesView. The same Context
        // is used for dialogs and the network check.
        activityListener = (CountriesView) context;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter built below is not stored by this method. The presenter field is filled
        // only through setPresenter, which onViewCreated's first validation depends on.
        super.onCreate(savedInstanceState);
        getArguments();
        // Set up dependencies
        new SignUpEmailPasswordPresenterImpl(this, new DataRepository(
                new LocalRepository(Realm.getDefaultInstance()), new RemoteRepository()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view. Binding fills the
        // three fields before onViewCreated uses them.
        View fragmentView = inflater.inflate(R.layout.fragment_sign_up_email_password, container, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }
}
