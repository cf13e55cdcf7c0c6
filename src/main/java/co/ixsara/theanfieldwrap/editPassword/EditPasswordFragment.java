/*
 * Lets the user change their password using three fields: current, new and confirmation. Every
 * edit in any field clears that field's error and sends all three values to the presenter for
 * validation. The presenter answers through the EditPasswordView methods, marking a field in
 * error, dimming or restoring the save button, or showing dialogs through the host activity. The
 * presenter is created in onCreate and registers itself via setPresenter. Save passes the three
 * raw texts to the presenter, and each field's IME action moves focus to the next field, hiding
 * the keyboard after the last.
 */
package co.ixsara.theanfieldwrap.editPassword;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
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
import co.ixsara.theanfieldwrap.utils.TawController;

import app.presenter.ContentNavigator;

import app.podcast.PodcastPlayer;
import app.podcast.PodcastStorage;

import io.realm.Realm;

import editpassword.EditPasswordPresenter;
import editpassword.EditPasswordPresenterImpl;
import editpassword.EditPasswordView;

public class EditPasswordFragment extends AnimatedFragment implements EditPasswordView {

    private static final String TAG = EditPasswordFragment.class.getSimpleName();

    /**
     * Set in onAttach and used for the network check and logout.
     */
    private Context context;
    /**
     * The host activity, cast in onAttach; it handles dialogs, the no-internet header and
     * navigation.
     */
    private ContentNavigator host;

    private EditPasswordPresenter presenter;

    @BindView(R.id.btn_save) CircularProgressButton btnSave;
    @BindView(R.id.txt_edit_password_title) TextView txtEditPasswordTitle;
    @BindView(R.id.pb_current_password) PBInputField pbCurrentPassword;
    @BindView(R.id.pb_new_password) PBInputField pbNewPassword;
    @BindView(R.id.pb_confirm_new_password) PBInputField pbConfirmNewPassword;
    @BindView(R.id.ll_back) LinearLayout llBack;

    /**
     * The same host activity, cast to PodcastPlayer so playback can be stopped when the session
     * expires.
     */
    private PodcastPlayer player;

    public EditPasswordFragment() {
        // Required empty public constructor
    }

    /**
     * Only forwards the three texts; checking them is left to updatePassword. The null and isAdded
     * guard stops a late click from reaching fields that have been cleared.
     */
    void onSaveClicked(View button) {
        if (this.pbNewPassword != null &&
                this.pbCurrentPassword != null &&
                this.pbConfirmNewPassword != null &&
                this.isAdded()) {

            this.presenter.updatePassword(
                    this.pbCurrentPassword.getText(),
                    this.pbNewPassword.getText(),
                    this.pbConfirmNewPassword.getText()
            );
        }
    }

    void onBackClicked(View button) {
        navigateBack();
    }

    /**
     * The IME action on the current-password field moves focus to the new-password field; returns
     * true to the listener bound in bindImeActions.
     */
    boolean onCurrentPasswordImeAction(TextView view, int id, KeyEvent event) {
        this.pbNewPassword.requestEditFocus();
        return true;
    }

    /**
     * Moves focus on to the confirmation field, the last step before the keyboard is hidden.
     */
    boolean onNewPasswordImeAction(TextView view, int id, KeyEvent event) {
        this.pbConfirmNewPassword.requestEditFocus();
        return true;
    }

    /**
     * The last field in the chain hides the keyboard instead of moving focus.
     */
    boolean onConfirmPasswordImeAction(TextView view, int id, KeyEvent event) {
        keyboard.KeyboardUtils.hideKeyboard(this.pbConfirmNewPassword);
        return true;
    }

    /**
     * The arguments Bundle is left empty and nothing is read from it.
     */
    public static EditPasswordFragment newInstance() {
        EditPasswordFragment fragment = new EditPasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rejects null so that a missing presenter fails here rather than at the validatePasswords
     * call in onViewCreated.
     */
    @Override
    public void setPresenter(EditPasswordPresenter presenter) {
        if (presenter == null) {
            throw new RuntimeException("Presenter is null");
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
        // The presenter registers itself through setPresenter, which must have run before onViewCreated calls
        // validatePasswords.
        new EditPasswordPresenterImpl(this, new DataRepository(new LocalRepository(Realm.getDefaultInstance()),
                new RemoteRepository()));
    }


    /**
     * Binds the six annotated view fields to the inflated layout before onViewCreated uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyButtonTypeface();
        bindClickListeners();
        applyTitleTypeface();
        applyFieldTypefaces();
        bindImeActions();
        bindTextWatchers();

        // Runs the same validation the text watchers run once, before any typing, with the fields'
        // starting text and the same false flag. This lets the presenter report the initial save
        // state.
        this.presenter.validatePasswords(
                this.pbCurrentPassword.getText(),
                this.pbNewPassword.getText(),
                this.pbConfirmNewPassword.getText(),
                false
        );
    }

    private void bindClickListeners() {
        btnSave.setOnClickListener(view -> onSaveClicked(view));
        llBack.setOnClickListener(view -> onBackClicked(view));
    }

    private void applyButtonTypeface() {
        btnSave.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    /**
     * The focus chain follows the form order: current to new to confirmation.
     */
    private void bindImeActions() {

        this.pbCurrentPassword.setImeActionListener((view, isFinished, event) ->
                onCurrentPasswordImeAction(view, isFinished, event));

        this.pbNewPassword.setImeActionListener((view, isFinished, event) ->
                onNewPasswordImeAction(view, isFinished, event));

        this.pbConfirmNewPassword.setImeActionListener((view, isFinished, event) ->
                onConfirmPasswordImeAction(view, isFinished, event));
    }

    private void applyFieldTypefaces() {
        this.pbCurrentPassword.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        this.pbCurrentPassword.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        this.pbCurrentPassword.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());
        this.pbNewPassword.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        this.pbNewPassword.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        this.pbNewPassword.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());
        this.pbConfirmNewPassword.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
        this.pbConfirmNewPassword.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
        this.pbConfirmNewPassword.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());
    }


    /**
     * Each watcher clears only its own field's error but validates all three together, because one
     * edit can change the result for another field. For example, retyping the new password after
     * the confirmation is entered can change whether a mismatch is reported on the confirmation
     * field.
     */
    private void bindTextWatchers() {
        this.pbCurrentPassword.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No operation
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error is reset before validation, so only the presenter's new verdict can
                // mark the field again.
                pbCurrentPassword.resetErrorState();
                presenter.validatePasswords(pbCurrentPassword.getText(), pbNewPassword.getText(),
                        pbConfirmNewPassword.getText(), false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No operation
            }
        });

        this.pbNewPassword.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No operation
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pbNewPassword.resetErrorState();
                presenter.validatePasswords(pbCurrentPassword.getText(), pbNewPassword.getText(),
                        pbConfirmNewPassword.getText(), false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No operation
            }
        });

        this.pbConfirmNewPassword.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No operation
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pbConfirmNewPassword.resetErrorState();
                presenter.validatePasswords(pbCurrentPassword.getText(), pbNewPassword.getText(),
                        pbConfirmNewPassword.getText(), false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No operation
            }
        });
    }

    private void applyTitleTypeface() {
        this.txtEditPasswordTitle.setTypeface(FontManager.getInstance().getDinProBlack());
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

    @Override
    public void showSaveError(String message) {
        if (this.isAdded() && btnSave != null) {
            btnSave.revertAnimation();
        }
    }

    /**
     * Unlike the email screen, no local flag gates this, so the presenter alone decides when save
     * brightens. Alpha is visual only, so a dimmed button still triggers onSaveClicked.
     */
    @Override
    public void showSaveEnabled() {
        if (this.isAdded() && btnSave != null) {
            btnSave.setAlpha(1.0F);
        }
    }

    /**
     * An alpha of 0.2 marks save as unavailable without blocking clicks.
     */
    @Override
    public void showSaveDisabled() {
        if (this.isAdded() && btnSave != null) {
            btnSave.setAlpha(0.2F);
        }
    }

    @Override
    public void showDialog(String title, String message) {
        // Unlike the other dialogs this does not check isAdded(), so it relies only on the host still
        // being set.
        if (host != null) {
            this.host.showAlertDialog(title, message, null);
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
        if (this.host != null && this.isAdded()) {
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

    /**
     * Reports an invalid current password; this and the incorrect case below both mark the
     * current-password field, each with its own message.
     */
    @Override
    public void showCurrentPasswordInvalid() {
        if (pbCurrentPassword != null && this.isAdded()) {
            pbCurrentPassword.showError(getString(co.ixsara.theanfieldwrap.R.string.current_password_invalid));
        }
    }

    @Override
    public void showCurrentPasswordIncorrect() {
        if (pbCurrentPassword != null && this.isAdded()) {
            pbCurrentPassword.showError(getString(co.ixsara.theanfieldwrap.R.string.current_password_incorrect));
        }
    }

    /**
     * A rejected new password is shown on the new-password field.
     */
    @Override
    public void showNewPasswordInvalid() {
        if (pbNewPassword != null && this.isAdded()) {
            pbNewPassword.showError(getString(co.ixsara.theanfieldwrap.R.string.invalid_password));
        }
    }

    /**
     * A mismatch is shown on the confirmation field, not on the new-password field.
     */
    @Override
    public void showPasswordMismatch() {
        if (pbConfirmNewPassword != null && this.isAdded()) {
            pbConfirmNewPassword.showError(getString(co.ixsara.theanfieldwrap.R.string.password_no_match));
        }
    }

    @Override
    public void onSessionExpired() {
        // Signs out, stops playback and clears cached podcast data before the welcome screen;
        // requires host and player to still be attached.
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

    @Override
    public void showNoInternetHeader() {
        if (this.isAdded() && this.host != null) {
            this.host.showNoInternetHeader();
        }
    }

    /**
     * Releases the save button's resources when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        btnSave.dispose();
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
