/*
 * Runs a three-step password reset screen with an email step, an auth code step and a new password
 * step. Each step is a fragment slid into one container under its own tag, and the screen advances
 * through showAuthStep and showNewPasswordStep. The fragments hand their input up through
 * setEmail, setAuthCode and setNewPassword. submitEmail, submitNewPassword and the resend button
 * then forward the held values to the presenter. The tag of the top back stack entry sets the step
 * title and decides whether resend is offered, and back pops one step or closes the screen on the
 * first. A Realm instance opened in onCreate backs the repository and is closed in onDestroy.
 */
package co.ixsara.theanfieldwrap.forgotPassword;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.forgotPassword.fpAuth.ForgotPasswordAuthFragment;
import co.ixsara.theanfieldwrap.forgotPassword.fpEmail.ForgotPasswordEmailFragment;
import co.ixsara.theanfieldwrap.forgotPassword.fpNewPassword.ForgotPasswordNewPasswordFragment;
import co.ixsara.theanfieldwrap.utils.BaseActivity;
import co.ixsara.theanfieldwrap.utils.DialogUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.FragmentUtils;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.ViewAnimations;

import io.realm.Realm;

import forgotpassword.ForgotPasswordPresenter;
import forgotpassword.ForgotPasswordPresenterImpl;
import forgotpassword.ForgotPasswordView;
import forgotpassword.NetworkView;

public class ForgotPasswordActivity extends BaseActivity
    implements ForgotPasswordView, NetworkView {
  /**
   * Filled only by attachPresenter; onCreate builds the presenter but does not keep the
   * constructor's result itself.
   */
  private ForgotPasswordPresenter presenter;
  private FragmentManager fragmentManager;
  /**
   * Opened in onCreate and handed to LocalRepository; onDestroy closes it, so nothing may use it
   * after that.
   */
  private Realm realm;
  /**
   * These stay null until the step fragments report them through setEmail, setAuthCode and
   * setNewPassword; resend and reset pass whatever is held at that moment.
   */
  private String email, authCode, newPassword;

  @BindView(R.id.ll_back) LinearLayout llBack;
  @BindView(R.id.txt_forgot_password_step) TextView txtForgotPasswordStep;
  @BindView(R.id.btn_next) CircularProgressButton btnNext;
  @BindView(R.id.btn_resend_code) Button btnResendCode;
  @BindView(R.id.fl_frag_container) FrameLayout flFragContainer;
  @BindView(R.id.ll_no_internet_header) LinearLayout llNoInternetHeader;
  @BindView(R.id.txt_no_internet_header) TextView txtNoInternetHeader;

  @Override
  public void showPasswordResent() {
    Toast.makeText(this, "Password reset resent", Toast.LENGTH_LONG).show();
  }

  @Override
  public void setAuthCode(String authCode) {
    this.authCode = authCode;
  }

  public void showEmailStep() {
    FragmentUtils.showFragmentSlideHorizontal(fragmentManager,
        flFragContainer.getId(),
        ForgotPasswordEmailFragment.newInstance(),
        "FORGOT_PASS_EMAIL",
        true);
  }

  @Override
  public void showAuthStep() {
    FragmentUtils.showFragmentSlideHorizontal(fragmentManager,
        flFragContainer.getId(),
        ForgotPasswordAuthFragment.newInstance(),
        "FORGOT_PASS_AUTH",
        true);
  }

  @Override
  public void showNewPasswordStep() {
    FragmentUtils.showFragmentSlideHorizontal(fragmentManager,
        flFragContainer.getId(),
        ForgotPasswordNewPasswordFragment.newInstance(),
        "FORGOT_PASS_NEW_PASS",
        true);
  }

  @Override
  public void attachPresenter(ForgotPasswordPresenter presenter) {
    if (presenter == null) {
      throw new RuntimeException("Presenter is null");
    }
    this.presenter = presenter;
  }

  @Override
  public void onViewDetached() {}

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forgot_password);
    ButterKnife.bind(this);

    // The new presenter is not assigned here; the presenter field is set only when attachPresenter
    // receives it, and every click handler relies on that having happened before the first click.
    new ForgotPasswordPresenterImpl(this,
        new DataRepository(new LocalRepository(realm = Realm.getDefaultInstance()),
            new RemoteRepository()));

    setButtonFonts();
    setClickListeners();
    setStepFont();
    // The fragment manager must be set before showEmailStep, which passes it to FragmentUtils; the
    // back stack listener is also registered before the first step so that step's title gets set.
    // A recreated screen keeps the steps its fragment manager restored, and what they handed on.
    setupFragmentManager();
    if (savedInstanceState == null) {
      showEmailStep();
    } else {
      email = savedInstanceState.getString("EMAIL");
      authCode = savedInstanceState.getString("CODE");
      updateStepTitle();
    }
  }

  private void setButtonFonts() {
    btnNext.setTypeface(FontManager.getInstance().getDinAlternateBold());
    btnResendCode.setTypeface(FontManager.getInstance().getDinCondensedBold());
  }

  private void setupFragmentManager() {
    fragmentManager = getSupportFragmentManager();
    fragmentManager.addOnBackStackChangedListener(() -> {
      updateStepTitle();
    });
  }

  private void setStepFont() {
    txtForgotPasswordStep.setTypeface(FontManager.getInstance().getDinCondensedBold());
  }

  private void setClickListeners() {
    llBack.setOnClickListener(this::onBackClicked);
    btnNext.setOnClickListener(this::onNextClicked);
    btnResendCode.setOnClickListener(this::onResendClicked);
  }

  /**
   * Resend passes true with the current email, while submitEmail passes false with the same field;
   * if the email step never reported an address, null is passed.
   */
  private void onResendClicked(View v) {
    presenter.requestResetCode(email, true);
  }

  private void onNextClicked(View v) {
    presenter.handleNext(fragmentManager);
  }

  private void onBackClicked(View v) {
    onBackPressed();
  }

  /**
   * Matches the name of the top back stack entry against the three tags used by the show step
   * methods, then lets the entry count override the resend button. For example, after the email
   * and auth steps the count is 2, so resend is shown and enabled; pushing the new password step
   * makes it 3 and hides it again. A count of 0, a null name or an unknown name leaves the title
   * unchanged.
   */
  private void updateStepTitle() {
    if (fragmentManager.getBackStackEntryCount() > 0) {
      String tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
      if (tag != null) {
        switch (tag) {
          case "FORGOT_PASS_EMAIL":
            txtForgotPasswordStep.setText(getString(R.string.sign_up_step_1));
            btnResendCode.setVisibility(View.INVISIBLE);
            break;
          case "FORGOT_PASS_AUTH":
            txtForgotPasswordStep.setText(getString(R.string.sign_up_step_2));
            btnResendCode.setVisibility(View.VISIBLE);
            break;
          case "FORGOT_PASS_NEW_PASS":
            txtForgotPasswordStep.setText(getString(R.string.sign_up_step_3));
            btnResendCode.setVisibility(View.INVISIBLE);
            break;
          default:
            break;
        }
      }
    }

    // The resend button is only usable on the second step (auth code entry)
    if (fragmentManager.getBackStackEntryCount() == 2) {
      btnResendCode.setVisibility(View.VISIBLE);
      btnResendCode.setEnabled(true);
    } else {
      btnResendCode.setVisibility(View.INVISIBLE);
      btnResendCode.setEnabled(false);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("EMAIL", email);
    outState.putString("CODE", authCode);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    realm.close();
  }

  /**
   * With one entry, the email step, back closes the screen with the left-to-right slide instead of
   * popping. Deeper steps pop one level, and the back stack listener then retitles the screen.
   */
  @Override
  public void onBackPressed() {
    if (fragmentManager.getBackStackEntryCount() == 1) {
      finish();
      overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_right);
    } else {
      fragmentManager.popBackStack();
    }
  }

  @Override
  public void closeScreen() {
    finish();
    overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_right);
  }

  @Override
  public void enableNextButton() {
    btnNext.setAlpha(1.0f);
  }

  @Override
  public void disableNextButton() {
    btnNext.setAlpha(0.2f);
  }

  @Override
  public void showNextProgress() {
    // Skipped once the screen is finishing; the callback given to startAnimation does nothing.
    if (!isFinishing()) {
      btnNext.startAnimation(() -> null);
    }
  }

  @Override
  public void hideNextProgress(String toastMessage) {
    if (!isFinishing()) {
      btnNext.revertAnimation();
    }
  }

  @Override
  public void showNetworkError() {
    showDialog(getString(R.string.network_error_title),
        getString(R.string.network_error_body),
        null);
  }

  @Override
  public void showError(String message) {
    showDialog(getString(R.string.error),
        message,
        null);
  }

  @Override
  public void showDialog(String title, String message, DialogInterface.OnDismissListener listener) {
    // The three error methods here pass a null dismiss listener; like the progress methods,
    // nothing is shown once the screen is finishing.
    if (!isFinishing()) {
      DialogUtils.showSingleButtonDialog(title, message, this, listener);
    }
  }

  @Override
  public void showTimeoutError() {
    showDialog(getString(R.string.timeout_title),
        getString(R.string.timeout_body),
        null);
  }

  @Override
  public void submitNewPassword() {
    // Sends all three held values at once; after recreation newPassword is null until the new
    // password step reports it again.
    presenter.resetPassword(email, authCode, newPassword);
  }

  @Override
  public void submitEmail() {
    presenter.requestResetCode(email, false);
  }

  @Override
  public void setNewPassword(String password) {
    newPassword = password;
  }

  @Override
  public boolean isNetworkAvailable() {
    return NetworkUtils.isOnline(this);
  }

  @Override
  public void setEmail(String email) {
    this.email = email;
  }

  public void showNoInternetHeader() {
    // Slides the header down over 300 ms and makes it visible only when the slide ends, then
    // queues the slide back up. Each call queues its own hide.
    ViewAnimations.slideDownIn(llNoInternetHeader, 300, new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        llNoInternetHeader.setVisibility(View.VISIBLE);
        scheduleHideNoInternetHeader();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    }, new AccelerateInterpolator());
  }

  public void scheduleHideNoInternetHeader() {
    // A Handler built without a looper uses the calling thread's looper, here the UI thread, and
    // runs the hide 3000 ms later.
    new Handler().postDelayed(this::hideNoInternetHeader, 3000);
  }

  private void hideNoInternetHeader() {
    // The header turns invisible as soon as the upward 300 ms slide starts, not when it ends.
    ViewAnimations.slideUpOut(llNoInternetHeader, 300, new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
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

  @Override
  public void onNetworkLost() {
    showNoInternetHeader();
  }
}
