/*
 * Collects a first name, last name and user name for sign-up and reports to the hosting activity
 * whether they can be used. The host must implement CountriesView. Each keystroke clears the
 * edited field's error and asks the presenter to revalidate all three fields, and a non-empty user
 * name also triggers an availability check. The presenter answers through the error, notify and
 * onNameAcceptedChanged callbacks, which keep the nameAccepted flag and forward the outcome to the
 * host. When the screen transitions away, names that pass validation and were accepted are copied
 * into the host.
 */
package co.ixsara.theanfieldwrap.signUp.name;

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

import androidx.annotation.Nullable;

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

import keyboard.KeyboardUtils;

import signupflow.CountriesView;

import signupname.SignUpNamePresenter;
import signupname.SignUpNamePresenterImpl;
import signupname.SignUpNameView;

public class SignUpNameFragment extends AnimatedFragment implements SignUpNameView {

  /**
   * Simple class name, reported as the current screen each time the fragment resumes.
   */
  private static final String TAG = SignUpNameFragment.class.getSimpleName();

  /**
   * Assigned only in setPresenter, which rejects null. Every validation call here dereferences it,
   * so setPresenter must have run before the view is created.
   */
  private SignUpNamePresenter presenter;

  /**
   * The host activity, set in onAttach. The null checks in the notify methods guard calls that
   * arrive while no host is set.
   */
  private CountriesView listener;

  private Context context;
  @BindView(R.id.pb_first_name)
  PBInputField pbFirstName;
  @BindView(R.id.pb_last_name)
  PBInputField pbLastName;
  @BindView(R.id.pb_user_name)
  PBInputField pbUserName;
  @BindView(R.id.txt_already_got_account)
  TextView txtAlreadyGotAccount;

  /**
   * Last result received through onNameAcceptedChanged. It stays false until the first callback,
   * so onPrepareTransition passes nothing to the host before then.
   */
  private boolean nameAccepted;

  public SignUpNameFragment() {

  }

  public static SignUpNameFragment newInstance() {

    Bundle args = new Bundle();

    SignUpNameFragment fragment = new SignUpNameFragment();
    // The arguments bundle is empty; nothing is read back from it in this class.
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the host does not implement CountriesView, so only such
    // activities can show this fragment.
    this.listener = (CountriesView) context;
    this.context = context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initTransition();

    // The new presenter is not stored here. The field is filled only if setPresenter is called
    // with it.
    new SignUpNamePresenterImpl(this, new DataRepository(
            new LocalRepository(Realm.getDefaultInstance()), new RemoteRepository()));
  }

  @Override
  public void onResume() {
    super.onResume();
    TawController.setCurrentScreen(TAG);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                 @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_sign_up_name, container, false);

    //Bind view
    ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Fields are set up and their listeners attached before the initial validateInput call. That
    // call uses the same false flag as the keystroke checks, so the presenter sees the starting
    // contents before any typing.
    setupInputFields();
    setImeActionListeners();
    setTextWatchers();

    txtAlreadyGotAccount.setTypeface(FontManager.getInstance().getDinAlternateBold());

    // Do an initial validation check
    presenter.validateInput(pbFirstName.getText(), pbLastName.getText(),
            pbUserName.getText(), false);
  }

  /**
   * Names reach the host only when validateInput with the true flag passes and the last presenter
   * result accepted them. For example, if validation passes but nameAccepted is still false, the
   * host keeps whatever names it already had.
   */
  @Override
  public void onPrepareTransition() {
    // Clear previously entered names and pass on the new ones
    if (presenter.validateInput(pbFirstName.getText(), pbLastName.getText(),
            pbUserName.getText(), true) && nameAccepted) {
      if (listener != null) {
        // Clearing comes first so that earlier values held by the host are replaced rather than
        // mixed with the new ones.
        listener.clearNameFields();
        listener.setFirstName(pbFirstName.getText());
        listener.setLastName(pbLastName.getText());
        listener.setUserName(pbUserName.getText());
      }
    }
  }

  // Async events/Callback

  @Override
  public void onRetry() {

  }

  @Override
  public void showLoading() {

  }

  /**
   * The dialog is shown only while attached, because getString throws when the fragment has no
   * host.
   */
  @Override
  public void hideLoading() {

    if (isAdded()) {
      // Show network error
      showDialog(getString(
              R.string.network_error_title),
              getString(R.string.network_error_body),
              null);
    }
  }

  // Field actions
  private void setupInputFields() {

    // FIRST NAME
    pbFirstName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
    // All three fields get the same word-capitalising text input type and the same bold font for
    // tooltip, edit text and input label.
    pbFirstName.setTooltipTypeface(FontManager.getInstance().
            getDinAlternateBold());
    pbFirstName.setEditTextTypeface(FontManager.getInstance().
            getDinAlternateBold());
    pbFirstName.setTextInputTypeface(FontManager.getInstance().
            getDinAlternateBold());

    // LAST NAME
    pbLastName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
    pbLastName.setTooltipTypeface(FontManager.getInstance().
            getDinAlternateBold());
    pbLastName.setEditTextTypeface(FontManager.getInstance().
            getDinAlternateBold());
    pbLastName.setTextInputTypeface(FontManager.getInstance().
            getDinAlternateBold());

    // USER NAME
    pbUserName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
    pbUserName.setTooltipTypeface(FontManager.getInstance().
            getDinAlternateBold());
    pbUserName.setEditTextTypeface(FontManager.getInstance().
            getDinAlternateBold());
    pbUserName.setTextInputTypeface(FontManager.getInstance().
            getDinAlternateBold());
  }

  /**
   * The IME actions chain focus from first name to last name to user name. The action on the last
   * field hides the keyboard.
   */
  private void setImeActionListeners() {

    pbFirstName.setImeActionListener((v, actionId, event)
            -> onFirstNameImeAction(v, actionId, event));

    pbLastName.setImeActionListener((v, actionId, event)
            -> onLastNameImeAction(v, actionId, event));

    pbUserName.setImeActionListener((v, actionId, event)
            -> onUserNameImeAction(v, actionId, event));
  }

  /**
   * Returns true for any action id, so the editor action is consumed and the IME's default
   * handling does not also run.
   */
  private boolean onFirstNameImeAction(TextView v, int actionId, KeyEvent event) {
    pbLastName.requestEditFocus();
    return true;
  }

  private boolean onLastNameImeAction(TextView v, int actionId, KeyEvent event) {
    pbUserName.requestEditFocus();
    return true;
  }

  private boolean onUserNameImeAction(TextView v, int actionId, KeyEvent event) {
    KeyboardUtils.hideKeyboard(pbUserName);
    return true;
  }

  /**
   * Each watcher does its work in onTextChanged; the before and after hooks are empty.
   */
  private void setTextWatchers() {
    pbFirstName.setTextWatcher(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Resets only this field's error. The other fields keep theirs until they are edited or
        // flagged again by the presenter.
        pbFirstName.resetErrorState();
        presenter.validateInput(pbFirstName.getText(), pbLastName.getText(),
                pbUserName.getText(), false);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    // LAST NAME
    pbLastName.setTextWatcher(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        pbLastName.resetErrorState();
        presenter.validateInput(pbFirstName.getText(), pbLastName.getText(),
                pbUserName.getText(), false);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    // USER NAME
    pbUserName.setTextWatcher(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        pbUserName.resetErrorState();
        presenter.validateInput(pbFirstName.getText(), pbLastName.getText(),
                pbUserName.getText(), false);

        // Availability is checked only for non-empty text, and again on every change. Clearing the
        // field only revalidates it.
        if (ValidationUtils.isNotEmpty(pbUserName.getText())) {
          presenter.checkUserNameAvailability(pbUserName.getText());
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }


  // Field error callbacks

  @Override
  public void showFirstNameError() {
    // The view reference is null before binding and after unbinding, and presenter callbacks may
    // arrive in either state.
    if (pbFirstName != null && isAdded()) {
      pbFirstName.showError(getString(R.string.first_name_error));
    }
  }

  @Override
  public void showLastNameError() {
    if (pbLastName != null && isAdded()) {
      pbLastName.showError(getString(R.string.last_name_error));
    }
  }

  @Override
  public void showUserNameError() {
    if (pbUserName != null && isAdded()) {
      pbUserName.showError(getString(R.string.user_name_error));
    }
  }

  @Override
  public void showUserNameUnavailableError() {
    if (pbUserName != null && isAdded()) {
      pbUserName.showError(getString(R.string.user_name_unavailable));
    }
  }

  @Override
  public void showMessage(String message) {
    // Any presenter message is shown under the generic error title.
    if (isAdded()) {
      showDialog(getString(R.string.error), message, null);
    }
  }

  @Override
  public void showEmpty() {

    // Shows the timeout dialog from string resources while attached.
    if (isAdded()) {
      // Show timeout error
      showDialog(getString(
              R.string.timeout_title),
              getString(R.string.timeout_body),
              null);
    }
  }

  /**
   * Uses the context captured in onAttach. Every caller here passes a null dismiss listener.
   */
  private void showDialog(String title, String message,
          DialogInterface.OnDismissListener listener) {
    if (isAdded()) {
      DialogUtils.showSingleButtonDialog(title, message, context, listener);
    }
  }

  @Override
  public void setPresenter(SignUpNamePresenter presenter) {

    // Fails immediately on a null presenter instead of failing later on the first validation call.
    if (presenter == null) {
      throw new RuntimeException("Presenter is null");
    } else {
      this.presenter = presenter;
    }
  }

  @Override
  public void notifyNameAccepted() {

    // Returns early unless the stored flag is true, so the host hears of acceptance only after
    // onNameAcceptedChanged(true).
    if (!nameAccepted) {
      return;
    }

    if (listener != null) {
      listener.onNameAccepted();
    }
  }

  @Override
  public void notifyNameRejected() {

    // Rejection is forwarded only while a host is set and the fragment is attached.
    if (listener != null && isAdded()) {
      listener.onNameRejected();
    }
  }

  @Override
  public void notifyInputError() {
    if (listener != null && isAdded()) {
      listener.onInputError();
    }
  }

  @Override
  public void onNameAcceptedChanged(boolean nameAccepted) {

    // Stored before validating so that notifyNameAccepted, which reads the field again, sees the
    // new value.
    this.nameAccepted = nameAccepted;

    // Acceptance needs both the presenter's flag and a passing validateInput. For example, an
    // accepted name whose fields fail validation still leads to notifyNameRejected.
    if (nameAccepted && presenter.validateInput(pbFirstName.getText(), pbLastName.getText(),
            pbUserName.getText(), false)) {
      notifyNameAccepted();
    } else {
      notifyNameRejected();
    }
  }

  @Override
  public boolean isActive() {
    // Reports the device's online state, using the context from onAttach.
    return NetworkUtils.isOnline(context);
  }
}
