/*
 * Runs a swipeable three-page introduction with a fading subtitle, a row of page indicators, and
 * login, sign-up and terms buttons. onCreate binds the views, creates the presenter, sets up the
 * subtitle animations and typefaces, wires the clicks, and then builds the pager and indicator.
 * Login and sign-up clicks go to the presenter, while goToLogin and goToSignUp start the next
 * screen and close this one. The terms button opens a web page directly, without the presenter.
 * Each page change updates the indicator selection and the subtitle text.
 */
package co.ixsara.theanfieldwrap.walkthrough;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.buyTokens.IndicatorAdapter;
import co.ixsara.theanfieldwrap.login.LoginActivity;
import co.ixsara.theanfieldwrap.signUp.SignUpActivity;
import co.ixsara.theanfieldwrap.utils.BaseActivity;
import co.ixsara.theanfieldwrap.utils.TawController;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.walkthrough.fragments.WalkthroughOneFragment;
import co.ixsara.theanfieldwrap.walkthrough.fragments.WalkthroughThreeFragment;
import co.ixsara.theanfieldwrap.walkthrough.fragments.WalkthroughTwoFragment;

import java.util.ArrayList;
import java.util.List;

import walkthrough.WalkthroughPresenter;
import walkthrough.WalkthroughPresenterImpl;
import walkthrough.WalkthroughView;

public class WalkthroughActivity extends BaseActivity implements WalkthroughView {
    /**
     * Simple class name, reported as the current screen on every resume.
     */
    private static final String TAG = WalkthroughActivity.class.getSimpleName();
    @BindView(R.id.btn_login) Button btnLogin;
    @BindView(R.id.btn_sign_up) Button btnSignUp;
    @BindView(R.id.btn_terms_of_service) Button btnTermsOfService;
    @BindView(R.id.rv_pager_indicator) RecyclerView rvPagerIndicator;
    @BindView(R.id.txt_walkthrough_header) TextView txtWalkthroughHeader;
    @BindView(R.id.txt_walkthrough_header_2) TextView txtWalkthroughHeader2;
    @BindView(R.id.text_switcher) TextSwitcher textSwitcher;
    @BindView(R.id.pager) ViewPager pager;
    /**
     * Null until setPresenter runs; the login and sign-up click handlers dereference it.
     */
    private WalkthroughPresenter presenter;

    /**
     * Assigned in setupIndicator and read by the page-change listener registered in
     * setupViewPager.
     */
    private IndicatorAdapter indicatorAdapter;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        ButterKnife.bind(this);
        // The presenter is handed back through setPresenter.
        new WalkthroughPresenterImpl(this);
        Animation textSwitcherInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation textSwitcherOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        // The fade-out lasts 300 ms, and the fade-in waits 300 ms before running for another 300
        // ms. So the old subtitle is gone before the new one appears, and one switch takes 600 ms
        // in total.
        int subtitleSwitcherAnimDuration = 300;
        textSwitcherInAnimation.setDuration(subtitleSwitcherAnimDuration);
        textSwitcherInAnimation.setStartOffset(subtitleSwitcherAnimDuration);
        textSwitcherOutAnimation.setDuration(subtitleSwitcherAnimDuration);
        textSwitcher.setInAnimation(textSwitcherInAnimation);
        textSwitcher.setOutAnimation(textSwitcherOutAnimation);
        txtWalkthroughHeader.setTypeface(FontManager.getInstance().getDinProBlack());
        txtWalkthroughHeader2.setTypeface(FontManager.getInstance().getDinProBlack());
        applyTypefaces();
        bindClickListeners();
        // Must come after ButterKnife.bind, because it uses pager, textSwitcher and
        // rvPagerIndicator.
        setupViewPager();
    }

    @Override protected void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate, so the screen is recorded again whenever the user
        // comes back to it.
        TawController.setCurrentScreen(TAG);
    }

    private void applyTypefaces() {
        btnLogin.setTypeface(FontManager.getInstance().getDinAlternateBold());
        btnSignUp.setTypeface(FontManager.getInstance().getDinAlternateBold());
        // Login and sign-up share one typeface, and the terms button gets a condensed one.
        btnTermsOfService.setTypeface(FontManager.getInstance().getDinCondensedBold());
    }

    private void bindClickListeners() {
        btnLogin.setOnClickListener(this::onLoginClick);
        btnSignUp.setOnClickListener(this::onSignUpClick);
        btnTermsOfService.setOnClickListener(this::onTermsOfServiceClick);
    }

    private void onLoginClick(View view) {
        presenter.onLoginClicked();
    }

    private void onSignUpClick(View view) {
        presenter.onSignUpClicked();
    }

    private void onTermsOfServiceClick(View view) {
        // ACTION_VIEW with an https URI lets the system choose the app that opens it. If no app
        // can handle it, startActivity throws ActivityNotFoundException. Unlike goToLogin, this
        // screen stays open underneath.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.football-media.example/player/terms-of-service/"));
        startActivity(intent);
        // Called after startActivity so the slide animation replaces the default transition for
        // this switch.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_left);
    }

    private void setupViewPager() {
        // Built once and captured by the adapter below. The list order is the page order, so
        // indices 0, 1 and 2 must match the cases in onPageSelected.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(WalkthroughOneFragment.newInstance());
        fragments.add(WalkthroughTwoFragment.newInstance());
        fragments.add(WalkthroughThreeFragment.newInstance());
        // FragmentPagerAdapter keeps its fragments in the fragment manager and calls getItem only
        // when no fragment exists yet for a position.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override public int getCount() {
                return fragments.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // This listener is added before setupIndicator runs, so indicatorAdapter must be
            // assigned before the first page change. That holds because setupIndicator is called
            // at the end of this method, before any swipe is handled.
            @Override public void onPageSelected(int position) {
                indicatorAdapter.setSelectedPosition(position);
                // There is no default case, so any position outside 0 to 2 leaves the subtitle
                // unchanged. Adding a fourth fragment needs a matching case here.
                switch (position) {
                    case 0:
                        textSwitcher.setText(getString(R.string.podcasts));
                        break;
                    case 1:
                        textSwitcher.setText(getString(R.string.videos));
                        break;
                    case 2:
                        textSwitcher.setText(getString(R.string.writing));
                        break;
                }
            }

            // Only page selection matters here, so scroll progress and scroll state are ignored.
            @Override public void onPageScrolled(int i, float v, int i1) {
            }

            @Override public void onPageScrollStateChanged(int i) {
            }
        });
        setupIndicator(fragments.size());
    }

    private void setupIndicator(int size) {
        // A horizontal, non-reversed layout puts indicator 0 leftmost, matching page 0.
        rvPagerIndicator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The size comes from fragments.size(), which is 3, giving one indicator per page.
        indicatorAdapter = new IndicatorAdapter(size);
        rvPagerIndicator.setAdapter(indicatorAdapter);
    }

    @Override public void setPresenter(WalkthroughPresenter presenter) {
        // Rejecting null makes a wiring error surface here rather than at the first login or
        // sign-up click.
        if (presenter == null) {
            throw new RuntimeException();
        }
        this.presenter = presenter;
    }

    @Override public void goToSignUp() {
        Intent intent = new Intent(this, SignUpActivity.class);
        startActivity(intent);
        // finish removes the walkthrough, so pressing back on the sign-up screen does not return
        // here. The transition call that follows still applies to this switch.
        finish();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_left);
    }

    @Override public void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Same as goToSignUp: the walkthrough is closed so back from login skips it.
        finish();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_left);
    }

    @Override public void showLoader() {

    }

    @Override public void hideLoader() {

    }

    @Override public void showMessage(String message) {

    }

    @Override public void onConnectionError() {

    }

    @Override public void goBack() {

    }
}
