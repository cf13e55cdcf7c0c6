/*
 * Shows the splash logo animation, then routes the user to home or to the walkthrough based on
 * stored login preferences. onCreate initialises the Facebook SDK, inflates the data-bound layout,
 * creates the presenter and requests device info for debug logging. It then posts the animation to
 * run after onCreate returns. When the animation ends, the preference check picks the next screen.
 * Both routes start the next activity, finish this one and slide it out, so back navigation does
 * not return to the splash.
 */
package co.ixsara.theanfieldwrap.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import androidx.databinding.DataBindingUtil;

import co.ixsara.theanfieldwrap.databinding.ActivitySplashBinding;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.BaseActivity;
import co.ixsara.theanfieldwrap.utils.DisplayUtils;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.TawController;
import co.ixsara.theanfieldwrap.utils.ViewAnimations;
import co.ixsara.theanfieldwrap.walkthrough.WalkthroughActivity;

import com.facebook.FacebookSdk;

import com.jaredrummler.android.device.DeviceName;
import com.jaredrummler.android.device.DeviceName.DeviceInfo;

import io.realm.Realm;

import splashscreen.SplashPresenter;
import splashscreen.SplashPresenterImpl;
import splashscreen.SplashView;

public class SplashActivity extends BaseActivity implements SplashView {

  private static final String TAG = SplashActivity.class.getSimpleName();

  private ActivitySplashBinding binding;
  private SplashPresenter presenter;

  /**
   * Logs five device fields at debug level; the exception argument is ignored.
   */
  private static void logDeviceInfo(DeviceInfo info, Exception e) {
    String manufacturer = info.manufacturer;
    String name = info.marketName;
    String model = info.model;
    String codename = info.codename;
    String deviceName = info.getName();
    Log.d("Manufacturer", manufacturer);
    Log.d("name", name);
    Log.d("model", model);
    Log.d("codename", codename);
    Log.d("deviceName", deviceName);
  }

  @Override
  public void setPresenter(SplashPresenter presenter) {

    // Fails immediately on a null presenter, which refreshSession would otherwise dereference
    // later.
    if (presenter == null) {
      throw new RuntimeException("Presenter is null");
    } else {
      this.presenter = presenter;
    }
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void onRetry() {

  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void showEmpty() {

  }

  private void animateSplash() {

    //Animate into view
    ViewAnimations.fadeAndSlideIn(binding.logo, DisplayUtils.dpToPx(50.0F, this), 0.0F, new
            Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      // Home needs LOGGED_IN plus either AUTH_LEVEL of at least 3 or a guest account. For example,
      // logged in at level 2 and not a guest goes to the walkthrough, while logged in at level 1
      // as a guest goes home. Home opens at once, and the walkthrough opens after a 400 ms delay.
      @Override
      public void onAnimationEnd(Animation animation) {
        // Set at the end so the logo stays shown once the animation finishes.
        binding.logo.setVisibility(View.VISIBLE);

        //Check if user is logged in
        if (AppPreferences.requireInstance().getBoolean(PrefKey.LOGGED_IN) &&
                (AppPreferences.requireInstance().getInt(PrefKey.AUTH_LEVEL)
                        >= 3 ||
                        AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT))) {
          //Open home if user is logged in.
          if (!AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
            // Only non-guest sessions are refreshed before home opens; guests go straight to home.
            presenter.refreshSession();
          }
          openHome();
        } else {
          //Open walkthrough if user is not logged in
          new Handler().postDelayed(() ->
                  openWalkthrough(), 400L);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }


  public void openWalkthrough() {
    Intent walkthrough = new Intent(this, WalkthroughActivity.class);
    startActivity(walkthrough);
    finish();
    // Called after startActivity and finish so this switch uses the slide animations.
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_left);
  }

  public void openHome() {

    // The notification payload is forwarded to home only when the launch intent carried one. The
    // walkthrough route never receives it.
    final String payload = getIntent().getStringExtra("NOTIF_PAYLOAD");

    Intent homeScreen = new Intent(this, HomeActivity.class);
    if (payload != null) {
      homeScreen.putExtra("NOTIF_PAYLOAD", payload);
    }
    startActivity(homeScreen);
    finish();
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_left);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    // The SDK is initialised before super.onCreate and before any other setup here.
    FacebookSdk.sdkInitialize(getApplicationContext());

    super.onCreate(savedInstanceState);
    binding = DataBindingUtil
            .setContentView(this, R.layout.activity_splash);

    // The presenter field is filled only through setPresenter.
    new SplashPresenterImpl(this, new DataRepository(
            new LocalRepository(Realm.getDefaultInstance()), new RemoteRepository()));

    // Asynchronous request whose callback only logs the result.
    DeviceName.with(this).request((info, e) -> logDeviceInfo(info, e));



    //Start animation
    new Handler().postDelayed(() ->
            animateSplash(), 0L);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Records this screen's simple class name on each resume.
    TawController.setCurrentScreen(TAG);
  }
}
