/*
 * Account details screen: shows the stored first name, last name and username in editable fields
 * and passes edits to an AccountPresenter. The presenter validates the fields, checks whether the
 * username is available and saves the update. The screen also opens email and password editing
 * through the host navigator. The presenter answers through the AccountView methods here, which
 * set field errors, the save button's alpha and alert dialogs. A connectivity callback, registered
 * in onStart and removed in onStop, re-runs refreshState on the UI thread, and so does each
 * resume. Online, the inputs are enabled and pending edits are checked again; offline, they are
 * dimmed, an overlay is shown and the no-internet header is requested. Save is only dimmed, never
 * disabled, so onSaveClicked repeats the checks itself.
 */
package co.ixsara.theanfieldwrap.accountDetails;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.utils.ActionCallback;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.DialogUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.TawController;
import co.ixsara.theanfieldwrap.utils.ValidationUtils;

import app.account.AccountPresenter;
import app.account.AccountPresenterImpl;
import app.account.AccountView;

import app.podcast.PodcastPlayer;
import app.podcast.PodcastStorage;

import app.presenter.ContentNavigator;

import io.realm.Realm;

import listeners.ConfirmListener;

import keyboard.KeyboardUtils;

public class AccountDetailsFragment extends AnimatedFragment implements AccountView {

    /**
     * Passed to TawController.setCurrentScreen on every resume as this screen's name.
     */
    private static final String TAG = AccountDetailsFragment.class.getSimpleName();
    /**
     * The bound fields are package-private because AccountDetailsFragment_ViewBinding assigns them
     * directly when ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.pb_edit_first_name)
    PBInputField pbEditFirstName;

    @BindView(R.id.pb_edit_last_name)
    PBInputField pbEditLastName;

    @BindView(R.id.pb_edit_user_name)
    PBInputField pbEditUserName;

    @BindView(R.id.txt_account_details_title)
    TextView txtAccountDetailsTitle;

    @BindView(R.id.txt_edit_email)
    TextView txtEditEmail;

    @BindView(R.id.txt_edit_password)
    TextView txtEditPassword;

    @BindView(R.id.ll_edit_email)
    LinearLayout llEditEmail;

    @BindView(R.id.ll_edit_password)
    LinearLayout llEditPassword;

    /**
     * Made VISIBLE by disableInputs while offline and GONE by enableInputs; its click listener
     * calls onStart2.
     */
    @BindView(R.id.input_stopper)
    View inputStopper;

    /**
     * Its alpha is the only enabled or disabled signal: 1 when saving is allowed, 0.2 otherwise.
     * Clicks reach onSaveClicked either way.
     */
    @BindView(R.id.btn_save)
    CircularProgressButton btnSave;

    /**
     * navigator and player are the host context cast in onAttach, so the hosting activity must
     * implement both ContentNavigator and PodcastPlayer or attach fails with ClassCastException.
     */
    private ContentNavigator navigator;

    private PodcastPlayer player;

    /**
     * The last answer passed to setUsernameAvailable, false until the first answer arrives. It
     * lets enableSubmitButton and onSaveClicked accept a username that differs from the stored
     * one.
     */
    private boolean allowSave;

    /**
     * Not created here: AccountPresenterImpl hands itself back through setPresenter. Every method
     * that reads presenter relies on that having happened during onCreate.
     */
    private AccountPresenter presenter;

    /**
     * Set in onAttach. It is used for connectivity checks, service lookup and dialogs, and
     * refreshStateOnUiThread casts it to HomeActivity, so the host must be that class too.
     */
    private Context context;

    /**
     * Looked up in each onStart; it stays null if context was null at that point.
     */
    private ConnectivityManager connectivityManager;

    /**
     * Replaced with a new callback on each onStart, and onStop unregisters whichever callback is
     * current.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Whether this view's fields were filled and watched, so a later resume keeps the user's edits.
     */
    private boolean fieldsFilled;

    /**
     * Reports network connectivity, not fragment state; refreshState uses it to choose between
     * enableInputs and disableInputs.
     */
    @Override
    public boolean isActive() {
        return NetworkUtils.isOnline(context);
    }

    /**
     * Reverts the save button's progress animation with an empty completion callback. The isAdded
     * check keeps it from touching btnSave when the fragment is not attached.
     */
    @Override
    public void onRetry() {

        if (isAdded()) {
            btnSave
                    .revertAnimation(
                            () -> {});
        }
    }

    @Override
    public void showError(String message) {

        // Starts the save button's progress animation; the message argument is not read.
        if (isAdded() && !isDetached()) {
            btnSave.startAnimation();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        navigator = (ContentNavigator) context;
        player = (PodcastPlayer) context;
    }

    /**
     * Asks the host for the no-internet header. It is called by refreshState when offline and by a
     * tap on the overlay, and refreshState can run from a network callback, hence the guard.
     */
    @Override
    public void onStart2() {

        if (navigator != null && isAdded()) {
            navigator.showNoInternetHeader();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

        // The instance is not kept. The presenter is expected to call setPresenter with itself,
        // which is what assigns the presenter field.
        new AccountPresenterImpl(
                this,
                new DataRepository(new LocalRepository(Realm.getDefaultInstance()), new RemoteRepository())
        );
    }

    /**
     * Delegates to the host without a null check, so it must only run while the fragment is
     * attached.
     */
    @Override
    public void navigateBack() {
        navigator.navigateBack();
    }

    /**
     * Returns true when no field differs, so the caller can act at once. Otherwise it shows a
     * confirm dialog and returns false; the callback then runs later, only on confirm, and cancel
     * does nothing.
     */
    public boolean confirmDiscardChanges(ActionCallback actionCallback) {
        // Check if fields hasChanged
        if (presenter.isUserDetailsChanged(pbEditFirstName.getText(), pbEditLastName.getText(), pbEditUserName.getText())) {
            // If changed, dialog to discard change
            DialogUtils.showTwoButtonDialog(getString(R.string.are_you_sure), getString(R.string.are_you_sure_changes_will_be_lost), context, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    actionCallback.onAction();
                }

                @Override
                public void onCancel() {
                    return;
                }
            });
            return false;
        } else {
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_account_details, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * fieldsFilled is reset last, so every newly created view is filled and given text watchers
     * once, on the next onResume.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setupTypefaces();
        setupButtonTypeface();
        setupClickListeners();
        setupInputFields();
        setupImeListeners();
        fieldsFilled = false;
    }

    /**
     * Changes only the alpha; the button stays clickable.
     */
    @Override
    public void disableSubmitButton() {
        btnSave.setAlpha(0.2f);
    }

    @Override
    public void showUsernameError() {
        if (pbEditUserName != null && isAdded()) {
            pbEditUserName.showError(getString(R.string.user_name_error));
        }
    }

    @Override
    public void showUsernameTaken() {
        if (pbEditUserName != null && isAdded()) {
            pbEditUserName.showError(getString(R.string.user_name_unavailable));
        }
    }

    /**
     * The result is stored before the check, so a later save click sees it as well. Save is
     * enabled only when the name is free and validateFields, called with false, returns true.
     */
    @Override
    public void setUsernameAvailable(boolean isAvailable) {
        allowSave = isAvailable;
        if (isAvailable && presenter.validateFields(pbEditFirstName.getText(), pbEditLastName.getText(), pbEditUserName.getText(), false)) {
            enableSubmitButton();
        } else {
            disableSubmitButton();
        }
    }

    @Override
    public void showLastNameError() {
        if (pbEditLastName != null && isAdded()) {
            pbEditLastName.showError(getString(R.string.last_name_error));
        }
    }

    /**
     * Here this logs out through the presenter, stops playback if it is playing, clears stored
     * podcast data and then shows the welcome screen.
     */
    @Override
    public void showLoading() {
        presenter.logout(context);
        if (player.isPlaying()) player.stop();
        PodcastStorage.requireInstance().clearPodcastData();
        navigator.showWelcome();
    }

    /**
     * Shows the network error alert, but only while the fragment is attached to a host.
     */
    @Override
    public void hideLoading() {
        if (navigator != null && isAdded()) {
            navigator.showAlertDialog(getString(R.string.network_error_title), getString(R.string.network_error_body), null);
        }
    }

    /**
     * Fields are filled before the text watchers are attached, so populating them does not trigger
     * change checks or username lookups. Both happen on the first resume of each view only.
     */
    @Override
    public void onResume() {
        super.onResume();
        TawController.setCurrentScreen(TAG);

        if (isAdded() && !isDetached() && !fieldsFilled) {
            fieldsFilled = true;
            populateFields();
            setupTextWatchers();
        }

        // The listener is attached 500 ms after each resume through a Handler on the calling
        // main-thread looper. On the first resume, back taps made before then do nothing.
        new android.os.Handler().postDelayed(() -> setupBackButton(), 500);
        // Applies the current connectivity state at once instead of waiting for a network
        // callback.
        refreshStateOnUiThread();

    }

    @Override
    public void onStart() {
        // Every callback method sends its event to refreshStateOnUiThread, because NetworkCallback
        // methods are not called on the main thread.
        super.onStart();

        if (context != null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // A request with no added criteria, so the callback follows networks that match the
        // builder defaults.
        NetworkRequest request = new NetworkRequest.Builder().build();

        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                refreshStateOnUiThread();

            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
                refreshStateOnUiThread();
            }

            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                super.onLinkPropertiesChanged(network, linkProperties);
                refreshStateOnUiThread();
            }

            @Override
            public void onLosing(Network network, int maxMsToLive) {
                super.onLosing(network, maxMsToLive);
                refreshStateOnUiThread();
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                refreshStateOnUiThread();
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                refreshStateOnUiThread();
            }
        };

        // If context was null, connectivityManager stays null and no callback is registered. onStop
        // then catches the resulting failure.
        if (connectivityManager != null) {
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // unregisterNetworkCallback throws if the callback was never registered, and a null
        // connectivityManager throws too; both cases are caught and logged.
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            Log.d("NETWORK CALLBACK", "NetworkCallback for Wi-fi was not registered or already unregistered");
        }
    }

    /**
     * isAdded is checked before posting, and the cast requires the host to be a HomeActivity.
     */
    private void refreshStateOnUiThread() {
        if (isAdded()) {
            ((HomeActivity) context).runOnUiThread(() -> refreshState());
        }
    }

    /**
     * Unlike the other dialog methods, this checks only navigator and not isAdded.
     */
    @Override
    public void showError(String title, String body) {
        if (navigator != null) {
            navigator.showAlertDialog(title, body, null);
        }
    }

    /**
     * Restores full alpha only when the field matches the stored username or allowSave is true;
     * otherwise it leaves the alpha as it is. A null stored name counts as empty. For example,
     * stored "kop" and field "kop" enable save even with allowSave false.
     */
    @Override
    public void enableSubmitButton() {
        String savedUserName = AppPreferences.requireInstance().getString(PrefKey.USERNAME);
        if (savedUserName == null) savedUserName = "";
        if (savedUserName.equals(pbEditUserName.getText()) || allowSave) {
            btnSave.setAlpha(1f);
        }
    }

    /**
     * Dims the three fields and the two edit rows to 0.4, shows the overlay and dims save.
     */
    private void disableInputs() {
        pbEditFirstName.setAlpha(0.4f);
        pbEditLastName.setAlpha(0.4f);
        pbEditUserName.setAlpha(0.4f);
        llEditEmail.setAlpha(0.4f);
        llEditPassword.setAlpha(0.4f);
        inputStopper.setVisibility(View.VISIBLE);
        disableSubmitButton();
    }

    /**
     * After the inputs are restored, it re-runs the username watcher's checks, so save reflects
     * any edits made before the connection dropped. With no changes, save stays dimmed.
     */
    private void enableInputs() {
        if (isAdded()) {
            pbEditFirstName.setAlpha(1f);
            pbEditLastName.setAlpha(1f);
            pbEditUserName.setAlpha(1f);
            llEditEmail.setAlpha(1f);
            llEditPassword.setAlpha(1f);
            inputStopper.setVisibility(View.GONE);

            if (presenter.isUserDetailsChanged(pbEditFirstName.getText(), pbEditLastName.getText(), pbEditUserName.getText())) {
                presenter.validateFields(pbEditFirstName.getText(), pbEditLastName.getText(), pbEditUserName.getText(), false);
                if (ValidationUtils.isNotEmpty(pbEditUserName.getText()))
                    presenter.checkUsername(pbEditUserName.getText());
            } else {
                disableSubmitButton();
            }
        }
    }

    /**
     * Runs on the UI thread when called through refreshStateOnUiThread, which network events and
     * onResume both use.
     */
    private void refreshState() {
        if (isActive()) {
            enableInputs();
        } else {
            disableInputs();
            onStart2();
        }
    }

    /**
     * Disables llBack before navigating, so a second tap cannot navigate back twice.
     */
    private void onBackClicked(View v) {
        llBack.setEnabled(false);
        navigator.navigateBack();
    }

    private void setupBackButton() {
        llBack.setOnClickListener(v -> onBackClicked(v));
    }

    private void onEditEmailClicked(View view) {
        navigator.openEditEmail();
    }

    private void onEditPasswordClicked(View view) {
        navigator.openEditPassword();
    }

    private void onInputStopperClicked(View view) {
        onStart2();

    }

    /**
     * With no changes, save acts like back. With changes, it updates only after local validation
     * passes and the username is the stored one or was last reported free.
     */
    private void onSaveClicked(View view) {
        // If the stored username is null, the equals check below is false, so a changed username
        // can then pass only through allowSave.
        if (presenter.isUserDetailsChanged(pbEditFirstName.getText(), pbEditLastName.getText(), pbEditUserName.getText())) {
            if (presenter.validateFields(pbEditFirstName.getText(), pbEditLastName.getText(), pbEditUserName.getText(), false)
                    && (allowSave || pbEditUserName.getText().equals(AppPreferences.requireInstance().getString(PrefKey.USERNAME)))) {
                presenter.updateUserDetails(pbEditFirstName.getText(), pbEditLastName.getText(), pbEditUserName.getText());
            }
        } else {
            navigator.navigateBack();
        }

    }

    /**
     * The three IME handlers return true to consume the action. They move focus from first name to
     * last name to username, and the last one hides the keyboard.
     */
    private boolean onFirstNameImeAction(TextView v, int actionId, KeyEvent event) {
        pbEditLastName.requestEditFocus();
        return true;
    }

    private boolean onLastNameImeAction(TextView v, int actionId, KeyEvent event) {
        pbEditUserName.requestEditFocus();
        return true;
    }

    private boolean onUserNameImeAction(TextView v, int actionId, KeyEvent event) {
        KeyboardUtils.hideKeyboard(pbEditUserName);
        return true;
    }

    /**
     * Arguments are an empty Bundle; there are no parameters to pass.
     */
    public static AccountDetailsFragment newInstance() {
        AccountDetailsFragment fragment = new AccountDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupButtonTypeface() {
        btnSave.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    private void setupClickListeners() {
        llEditEmail.setOnClickListener(v -> onEditEmailClicked(v));
        llEditPassword.setOnClickListener(v -> onEditPasswordClicked(v));
        inputStopper.setOnClickListener(v -> onInputStopperClicked(v));
        btnSave.setOnClickListener(v -> onSaveClicked(v));
    }

    /**
     * Fills the fields from preferences. Because onResume calls this before setupTextWatchers,
     * setting the text does not reach the watchers.
     */
    private void populateFields() {

        String firstName = AppPreferences.requireInstance().getString(PrefKey.FIRSTNAME);
        String lastName = AppPreferences.requireInstance().getString(PrefKey.LASTNAME);
        String userName = AppPreferences.requireInstance().getString(PrefKey.USERNAME);

        pbEditFirstName.setText(firstName);
        pbEditLastName.setText(lastName);
        pbEditUserName.setText(userName);
    }

    /**
     * All three fields, username included, use text input with word capitalisation and the same
     * bold face for tooltip, edit text and input text.
     */
    private void setupInputFields() {
        pbEditFirstName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        pbEditFirstName.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        pbEditFirstName.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        pbEditFirstName.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());

        pbEditLastName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        pbEditLastName.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        pbEditLastName.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        pbEditLastName.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());

        pbEditUserName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        pbEditUserName.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        pbEditUserName.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        pbEditUserName.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    private void setupImeListeners() {
        pbEditFirstName.setImeActionListener((v, actionId, event) -> onFirstNameImeAction(v, actionId, event));
        pbEditLastName.setImeActionListener((v, actionId, event) -> onLastNameImeAction(v, actionId, event));
        pbEditUserName.setImeActionListener((v, actionId, event) -> onUserNameImeAction(v, actionId, event));
    }

    /**
     * Each watcher clears its own field's error first. If any field now differs, it validates all
     * three; if not, it dims save.
     */
    private void setupTextWatchers() {
        pbEditFirstName.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pbEditFirstName.resetErrorState();

                if (presenter.isUserDetailsChanged(pbEditFirstName.getText(), pbEditLastName.getText(), pbEditUserName.getText())) {
                    presenter.validateFields(pbEditFirstName.getText(), pbEditLastName.getText(), pbEditUserName.getText(), false);
                } else {
                    disableSubmitButton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pbEditLastName.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pbEditLastName.resetErrorState();
                if (presenter.isUserDetailsChanged(pbEditFirstName.getText(), pbEditLastName.getText(), pbEditUserName.getText())) {
                    presenter.validateFields(pbEditFirstName.getText(), pbEditLastName.getText(), pbEditUserName.getText(), false);
                } else {
                    disableSubmitButton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pbEditUserName.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pbEditUserName.resetErrorState();

                // Only the username watcher asks for an availability check, and it does so on
                // every change while the name is non-empty. The answer arrives through
                // setUsernameAvailable or showUsernameTaken.
                if (presenter.isUserDetailsChanged(pbEditFirstName.getText(), pbEditLastName.getText(), pbEditUserName.getText())) {
                    presenter.validateFields(pbEditFirstName.getText(), pbEditLastName.getText(), pbEditUserName.getText(), false);
                    if (ValidationUtils.isNotEmpty(pbEditUserName.getText()))
                        presenter.checkUsername(pbEditUserName.getText());
                } else {
                    disableSubmitButton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupTypefaces() {
        txtAccountDetailsTitle.setTypeface(FontManager.getInstance().getDinProBlack());
        txtEditEmail.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtEditPassword.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    @Override
    public void showFirstNameError() {
        if (pbEditFirstName != null && isAdded()) {
            pbEditFirstName.showError(getString(R.string.first_name_error));
        }
    }

    @Override
    public void showEmpty() {
        if (navigator != null && isAdded()) {
            navigator.showAlertDialog(getString(R.string.timeout_title), getString(R.string.timeout_body), null);
        }
    }

    /**
     * Throws on null, because every presenter call in this class assumes the field is set.
     */
    @Override
    public void setPresenter(AccountPresenter accountPresenter) {
        if (accountPresenter == null) throw new RuntimeException("Presenter is null");
        presenter = accountPresenter;
    }

    /**
     * Shows the message under the generic error title, but only while attached.
     */
    @Override
    public void showMessage(String message) {

        if (navigator != null && isAdded()) {
            navigator.showAlertDialog(getString(R.string.error), message, null);
        }
    }
}
