/*
 * Lets the user change their account email. The field is pre-filled with the address stored under
 * PrefKey.EMAIL, and the presenter checks each edit for change, format and availability while the
 * save button is dimmed or restored to match. The fragment creates its presenter in onCreate and
 * receives it back through setPresenter, so every later presenter call depends on that step.
 * Presenter results come back through the EditEmailView methods, which update the field, the save
 * button or dialogs shown by the host activity. Saving either sends the new address through the
 * presenter or, when nothing changed, just navigates back.
 */
package co.ixsara.theanfieldwrap.editEmail;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.TawController;
import co.ixsara.theanfieldwrap.utils.AppPreferences;

import app.presenter.ContentNavigator;

import app.podcast.PodcastPlayer;
import app.podcast.PodcastStorage;

import io.realm.Realm;

import editemail.EditEmailPresenter;
import editemail.EditEmailPresenterImpl;
import editemail.EditEmailView;

public class EditEmailFragment extends AnimatedFragment implements EditEmailView {

    private static final String TAG = EditEmailFragment.class.getSimpleName();

    /**
     * Set in onAttach and used for the network check and logout; it is null before the fragment is
     * attached.
     */
    private Context context;
    /**
     * The host activity, cast in onAttach; it shows the alert dialogs and the no-internet header,
     * and handles back and welcome navigation.
     */
    private ContentNavigator host;

    private EditEmailPresenter presenter;
    /**
     * Changed only by setEmailValid; while it is false, saving is refused and showSaveEnabled
     * leaves the button dimmed.
     */
    private boolean emailValid = false;

    @BindView(R.id.btn_save) CircularProgressButton btnSave;
    @BindView(R.id.txt_edit_email_title) TextView txtEditEmailTitle;
    @BindView(R.id.ll_back) LinearLayout llBack;
    @BindView(R.id.pb_edit_email) PBInputField pbEditEmail;

    /**
     * The same host activity as host, cast to PodcastPlayer so playback can be stopped when the
     * session expires.
     */
    private PodcastPlayer player;

    public EditEmailFragment() {
        // Required empty public constructor
    }

    /**
     * Text the presenter reports as unchanged means there is nothing to save, so the screen just
     * closes. Changed text is sent only when the presenter's format check passes and the last
     * verdict stored by setEmailValid is positive. The format check is called with true here and
     * with false in the text watcher.
     */
    void onSaveClicked(View button) {
        if (this.presenter.hasEmailChanged(pbEditEmail.getText())) {
            if (this.presenter.isEmailValid(pbEditEmail.getText(), true) && this.emailValid) {
                this.presenter.updateEmail(pbEditEmail.getText());
            }
        } else {
            navigateBack();
        }
    }

    void onBackClicked(View button) {
        navigateBack();
    }

    /**
     * Hides the soft keyboard on the field's IME action and returns true to the listener bound in
     * bindImeActionListener; submitting stays with the save button.
     */
    boolean onImeAction(TextView view, int id, KeyEvent event) {
        keyboard.KeyboardUtils.hideKeyboard(pbEditEmail);
        return true;
    }

    /**
     * The arguments Bundle is left empty and nothing is read from it.
     */
    public static EditEmailFragment newInstance() {
        EditEmailFragment fragment = new EditEmailFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rejects null so that a missing presenter fails here rather than at the first presenter call
     * in onViewCreated or a listener.
     */
    @Override
    public void setPresenter(EditEmailPresenter presenter) {
        if (presenter == null) {
            throw new RuntimeException("presenter is null");
        }
        this.presenter = presenter;
    }

    /**
     * Both casts require the hosting activity to implement ContentNavigator and PodcastPlayer;
     * otherwise attaching throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.host = (ContentNavigator) context;
        this.player = (PodcastPlayer) context;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // The presenter is not kept here; it is expected to register itself back through
        // setPresenter, which must happen before onViewCreated uses it.
        new EditEmailPresenterImpl(this, new DataRepository(new LocalRepository(Realm.getDefaultInstance()),
                new RemoteRepository()));
    }


    /**
     * Binds the annotated view fields to the inflated layout; onViewCreated and every UI callback
     * rely on them being set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(co.ixsara.theanfieldwrap.R.layout.fragment_edit_email, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helpers only need the bound views; the stored email is written last, after the text
        // watcher is already attached.
        applyButtonTypeface();
        bindClickListeners();
        applyTitleTypeface();
        configureEmailField();
        bindImeActionListener();
        bindTextWatcher();

        pbEditEmail.setText(AppPreferences
                .requireInstance()
                .getString(PrefKey.EMAIL));

    }

    private void bindClickListeners() {
        btnSave.setOnClickListener(view -> onSaveClicked(view));
        llBack.setOnClickListener(view -> onBackClicked(view));
    }

    private void applyButtonTypeface() {
        btnSave.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    private void bindImeActionListener() {
        pbEditEmail.setImeActionListener((view, isFinished, event) ->
                onImeAction(view, isFinished, event));
    }

    private void bindTextWatcher() {
        pbEditEmail.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No operation
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit clears any shown error first. A changed, well-formed address asks the
                // presenter for an availability check, while an address the presenter sees as
                // unchanged dims save. A changed but malformed address leaves the button as it
                // was.
                pbEditEmail.resetErrorState();
                if (presenter.hasEmailChanged(s.toString())) {
                    if (presenter.isEmailValid(s.toString(), false)) {
                        presenter.checkEmailAvailable(s.toString());
                    }
                } else {
                    showSaveDisabled();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No operation
            }
        });
    }

    private void configureEmailField() {
        // Combines the text class with the email-address variation, so the soft keyboard offers
        // its email layout.
        pbEditEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        pbEditEmail.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        pbEditEmail.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        pbEditEmail.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    private void applyTitleTypeface() {
        txtEditEmailTitle.setTypeface(FontManager.getInstance().getDinProBlack());
    }

    @Override
    public void showNoInternetHeader() {
        // Presenter callbacks can arrive after the fragment is detached, so every UI update checks
        // isAdded() and null views first.
        if (this.isAdded() && this.host != null) {
            this.host.showNoInternetHeader();
        }
    }

    @Override
    public void navigateBack() {
        if (this.host != null) {
            this.host.navigateBack();
        }
    }

    @Override
    public void startSaveAnimation() {
        if (this.isAdded() && btnSave != null) {
            btnSave.startAnimation(() -> null);
        }
    }

    /**
     * Returns the button from its progress animation to its normal state so the user can try
     * again.
     */
    @Override
    public void showSaveError(String message) {
        if (this.isAdded() && btnSave != null) {
            btnSave.revertAnimation();
        }
    }

    /**
     * Brightens only when emailValid is set. Alpha changes only how the button looks and it stays
     * clickable, which is why onSaveClicked repeats its checks.
     */
    @Override
    public void showSaveEnabled() {
        if (this.isAdded() && btnSave != null && this.emailValid) {
            btnSave.setAlpha(1.0F);
        }
    }

    /**
     * An alpha of 0.2 marks save as unavailable; clicks still reach onSaveClicked.
     */
    @Override
    public void showSaveDisabled() {
        if (this.isAdded() && btnSave != null) {
            btnSave.setAlpha(0.2F);
        }
    }

    @Override
    public void showEmailError(String message) {
        if (pbEditEmail != null && this.isAdded()) {
            pbEditEmail.showError(message);
        }
    }

    @Override
    public void showError(String message) {
        if (this.isAdded() && this.host != null) {
            this.host.showAlertDialog(
                    this.getString(co.ixsara.theanfieldwrap.R.string.error),
                    message, null
            );
        }
    }

    @Override
    public void showNetworkError() {
        if (this.isAdded() && this.host != null) {
            this.host.showAlertDialog(
                    this.getString(co.ixsara.theanfieldwrap.R.string.network_error_title),
                    this.getString(co.ixsara.theanfieldwrap.R.string.network_error_body), null
            );
        }
    }

    @Override
    public void showTimeoutError() {
        if (this.isAdded() && this.host != null) {
            this.host.showAlertDialog(
                    this.getString(co.ixsara.theanfieldwrap.R.string.timeout_title),
                    this.getString(co.ixsara.theanfieldwrap.R.string.timeout_body), null
            );
        }
    }

    @Override
    public void showInvalidEmailError() {
        if (pbEditEmail != null && this.isAdded()) {
            pbEditEmail.showError(getString(co.ixsara.theanfieldwrap.R.string.invalid_email));
        }
    }

    @Override
    public void showEmailInUseError() {
        if (pbEditEmail != null && this.isAdded()) {
            pbEditEmail.showError(getString(co.ixsara.theanfieldwrap.R.string.email_in_use));
        }
    }

    @Override
    public void onSessionExpired() {
        // Signs the user out, stops any playing podcast and clears cached podcast data before
        // returning to the welcome screen; host and player must still be attached.
        this.presenter.logout(this.context);
        if (player.isPlaying()) {
            player.stop();
        }
        PodcastStorage.requireInstance().clearPodcastData();
        this.host.showWelcome();
    }

    /**
     * Uses the context from onAttach, so it needs the fragment to be attached.
     */
    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isOnline(this.context);
    }

    /**
     * Stores the verdict passed in by the presenter. When it is positive and the text still
     * differs from the saved email, the format is rechecked on the current text, because the user
     * may have kept typing. For example, a positive verdict arriving while the field reads "a@b"
     * disables save. A negative verdict changes only the flag.
     */
    @Override
    public void setEmailValid(boolean valid) {
        emailValid = valid;

        if (valid && this.presenter.hasEmailChanged(pbEditEmail.getText())) {
            if (this.presenter.isEmailValid(pbEditEmail.getText(), false)) {
                showSaveEnabled();
            } else {
                showSaveDisabled();
            }
        }
    }

    /**
     * Releases the button and unsubscribes the presenter when the view goes away; the presenter
     * must have been set by then.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        btnSave.dispose();

        this.presenter.unsubscribe();
    }

    /**
     * Reports this screen's class name to TawController each time it resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        TawController.setCurrentScreen(TAG);
    }

}
