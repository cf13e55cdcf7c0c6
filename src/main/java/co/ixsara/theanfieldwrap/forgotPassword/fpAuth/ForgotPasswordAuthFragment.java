/*
 * Shows the auth code step of the password reset flow and checks the entered code through its
 * presenter. The code is validated with false when the view is created and on every text change.
 * enableNextButton and disableNextButton, which this view offers its presenter, pass straight to
 * the host's next button. When the host triggers the transition, the code is checked again with
 * true, stored on the host, and the new password step is shown. The host is the attached activity
 * cast to ForgotPasswordView, and every step change goes through it.
 */
package co.ixsara.theanfieldwrap.forgotPassword.fpAuth;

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

import keyboard.KeyboardUtils;

import forgotpassword.ForgotPasswordView;

import resetcode.ForgotPasswordAuthPresenter;
import resetcode.ForgotPasswordAuthPresenterImpl;
import resetcode.ForgotPasswordAuthView;

public class ForgotPasswordAuthFragment extends AnimatedFragment implements ForgotPasswordAuthView {
  /**
   * The simple class name, reported to TawController as the current screen on each resume.
   */
  private static final String TAG = ForgotPasswordAuthFragment.class.getSimpleName();
  private ForgotPasswordView host;
  private Context context;
  private ForgotPasswordAuthPresenter presenter;

  @BindView(R.id.pb_auth_code) PBInputField pbAuthCode;

  @Override
  public void onResume() {
    super.onResume();
    TawController.setCurrentScreen(TAG);
  }

  @Override
  public void showError(String message) {

  }

  @Override
  public void showInvalidCodeError() {
    // Skipped when the view is unbound or the fragment is not added, since getString needs an
    // attached fragment.
    if (pbAuthCode != null && isAdded()) {
      pbAuthCode.showError(getString(R.string.invalid_auth_code));
    }
  }

  @Override
  public void onViewDetached() {}

  @Override
  public void showNetworkError() {

  }

  @Override
  public void showTimeoutError() {

  }

  @Override
  public void showNextProgress() {

  }

  @Override
  public void enableNextButton() {
    // Forwarded only while a host is attached and the fragment is added; disableNextButton uses
    // the same guard.
    if (host != null && isAdded()) {
      host.enableNextButton();
    }
  }

  @Override
  public void disableNextButton() {
    if (host != null && isAdded()) {
      host.disableNextButton();
    }
  }

  @Override
  public void onPrepareTransition() {
    // Passing true is the user-facing check, so a bad code can surface showInvalidCodeError; the
    // code is then stored through setAuthCode, and the new password step is shown only if both
    // checks pass.
    if (presenter.validateAuthCode(pbAuthCode.getText(), true)) {
      if (host != null) {
        host.setAuthCode(pbAuthCode.getText());
        host.showNewPasswordStep();
      }
    }
  }

  @Override
  public void attachPresenter(ForgotPasswordAuthPresenter presenter) {
    if (presenter == null) {
      throw new RuntimeException("Presenter is null");
    }
    this.presenter = presenter;
  }

  /**
   * Builds the fragment with an empty argument bundle; the host's show method supplies its tag.
   */
  public static ForgotPasswordAuthFragment newInstance() {
    ForgotPasswordAuthFragment fragment = new ForgotPasswordAuthFragment();
    Bundle b = new Bundle();
    fragment.setArguments(b);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments is called before the presenter is created.
    getArguments();

    // The constructor's result is not kept here; the presenter field is set only through
    // attachPresenter.
    new ForgotPasswordAuthPresenterImpl(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Any host activity must implement ForgotPasswordView, or this cast throws ClassCastException
    // on attach.
    host  = (ForgotPasswordView) context;
    this.context = context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_forgot_password_auth, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupInput();
    setImeListener();
    setTextWatcher();
    // Run with false on the fresh field so the next button state is set before the user types,
    // without showing an error.
    presenter.validateAuthCode(pbAuthCode.getText(), false);
  }

  private void setupInput() {
    pbAuthCode.setInputType(InputType.TYPE_CLASS_TEXT);
    pbAuthCode.setTooltipTypeface(FontManager.getInstance().getDinAlternateBold());
    pbAuthCode.setEditTextTypeface(FontManager.getInstance().getDinAlternateBold());
    pbAuthCode.setTextInputTypeface(FontManager.getInstance().getDinAlternateBold());
  }

  private void setImeListener() {
    pbAuthCode.setImeActionListener(this::onImeAction);
  }

  /**
   * Returns true so the IME action counts as consumed once the keyboard is hidden; it does not
   * advance the step.
   */
  private boolean onImeAction(TextView textView, int i, KeyEvent keyEvent) {
    KeyboardUtils.hideKeyboard(pbAuthCode);
    return true;
  }

  private void setTextWatcher() {
    pbAuthCode.setTextWatcher(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each edit first clears any error left by a failed transition check, then revalidates
        // quietly.
        pbAuthCode.resetErrorState();
        presenter.validateAuthCode(pbAuthCode.getText(), false);
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }
}
