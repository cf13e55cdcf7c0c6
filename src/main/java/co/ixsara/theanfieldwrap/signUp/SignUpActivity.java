/*
 * Runs a sign-up flow of three steps (names, email/password and auth code), each shown as a
 * fragment in one container and kept on the fragment back stack. A presenter built in onCreate
 * does the data and network work, while this activity stores the values passed through its setters
 * and hands them back to the presenter to sign up or retry. The top back-stack entry decides the
 * step label and whether resend is visible, recomputed on every back-stack change. Started with
 * FROM_LOGIN, it opens straight on the auth-code step for the email in the intent.
 */
package co.ixsara.theanfieldwrap.signUp;

import android.content.DialogInterface;
import android.content.Intent;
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
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.login.LoginActivity;
import co.ixsara.theanfieldwrap.signUp.auth.SignUpAuthCodeFragment;
import co.ixsara.theanfieldwrap.signUp.emailPassword.SignUpEmailPasswordFragment;
import co.ixsara.theanfieldwrap.signUp.name.SignUpNameFragment;
import co.ixsara.theanfieldwrap.utils.BaseActivity;
import co.ixsara.theanfieldwrap.utils.DialogUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.FragmentUtils;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.ViewAnimations;
import co.ixsara.theanfieldwrap.walkthrough.WalkthroughActivity;

import com.dpizarro.uipicker.library.picker.PickerUI;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import kotlin.Unit;

import signupflow.CountriesView;
import mvp.SignUpPresenter;
import mvp.SignUpPresenterImpl;
import mvp.SignUpView;

public class SignUpActivity extends BaseActivity implements SignUpView, CountriesView {
    /**
     * Set in setupFragmentManager, which onCreate runs before any fragment is shown or the step
     * text is read.
     */
    private FragmentManager fragmentManager;
    /**
     * Null until setPresenter runs; the click handlers and the sign-up calls dereference it
     * without a check.
     */
    private SignUpPresenter presenter;
    /**
     * Opened in onCreate for the local repository and closed in onDestroy, so it lives exactly as
     * long as the activity.
     */
    private Realm realm;

    /**
     * Only first name, last name, user name and email are saved in onSaveInstanceState; password,
     * country and date of birth are lost when the activity is recreated.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String country;
    private String dateOfBirth;
    private String userName;

    /**
     * True when the intent carried FROM_LOGIN; it selects the auth-code start and is passed on to
     * that fragment.
     */
    private boolean fromLogin;

    @BindView(R.id.ll_back) LinearLayout llBack;
    @BindView(R.id.txt_registration_step) TextView txtRegStep;
    @BindView(R.id.fl_frag_container) FrameLayout flFragContainer;
    @BindView(R.id.btn_resend_code) Button btnResendCode;

    @BindView(R.id.btn_next) CircularProgressButton btnNext;
    @BindView(R.id.countries_picker) PickerUI countriesPicker;

    @BindView(R.id.ll_no_internet_header) LinearLayout llNoInternetHeader;
    @BindView(R.id.txt_no_internet_header) TextView txtNoInternetHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // the presenter hands itself to this view through setPresenter
        new SignUpPresenterImpl(this, new DataRepository(new LocalRepository(realm = Realm.getDefaultInstance()), new RemoteRepository()));

        fromLogin = getIntent().getBooleanExtra("FROM_LOGIN", false);
        // Must run before updateStepText and the show*Fragment calls below, which all use
        // fragmentManager.
        setupFragmentManager();
        setButtonTypefaces();
        setClickListeners();
        setTextTypefaces();

        // A recreated screen keeps the steps its fragment manager restored, and what they handed on.
        if (savedInstanceState != null) {
            firstName = savedInstanceState.getString("FIRST_NAME");
            lastName = savedInstanceState.getString("LAST_NAME");
            userName = savedInstanceState.getString("USER_NAME");
            email = savedInstanceState.getString("EMAIL");
        }
        if (fromLogin) {
            // From login, the intent's email replaces any restored one, so the auth step always
            // targets the address login passed in.
            email = getIntent().getStringExtra("STRING_USER_EMAIL");
            // On recreation the fragment manager has already restored the auth step, so adding it
            // again would stack a duplicate.
            if (savedInstanceState == null) showAuthCodeFragment();
        } else if (savedInstanceState == null) {
            showNameFragment();
        }
        // The back-stack listener fires only on changes, so a back stack restored on recreation
        // needs this direct call to set the label.
        updateStepText();

        txtNoInternetHeader.setText(getString(R.string.no_internet_connection));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("FIRST_NAME", firstName);
        outState.putString("LAST_NAME", lastName);
        outState.putString("USER_NAME", userName);
        outState.putString("EMAIL", email);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void setPresenter(SignUpPresenter presenter) {
        // Failing fast here makes a missing presenter surface at construction, not at the first
        // click.
        if (presenter == null) {
            throw new RuntimeException("Presenter is null");
        } else {
            this.presenter = presenter;
        }
    }

    @Override
    public void onDataLoaded() {

    }

    private void onBackClicked(View v) {
        presenter.backClicked();
    }

    private void onNextClicked(View v) {
        presenter.nextClicked(fragmentManager);
    }

    private void onResendClicked(View v) {
        presenter.resendCode(email);
    }

    private void setClickListeners() {
        llBack.setOnClickListener(v -> onBackClicked(v));
        btnNext.setOnClickListener(v -> onNextClicked(v));
        btnResendCode.setOnClickListener(v -> onResendClicked(v));
    }

    /**
     * Maps the top entry's name to a label: for a stack [SIGN_UP_NAME, SIGN_UP_EMAIL] the top is
     * SIGN_UP_EMAIL, index 2, giving step 2 with resend hidden; SIGN_UP_AUTH gives step 3 with
     * resend shown. An empty stack, a null name or an unknown name (index -1) leaves the label and
     * button as they were.
     */
    private void updateStepText() {
        int count = fragmentManager.getBackStackEntryCount();
        int index = 0;
        int registrationStep;
        String tag;
        if (count > 0) {
            tag = fragmentManager.getBackStackEntryAt(count - 1).getName();
            if (tag != null) {
                //only if not null
                switch (tag) {
                    case "SIGN_UP_NAME":
                        index = 1;
                        break;
                    case "SIGN_UP_AUTH":
                        index = 0;
                        break;
                    case "SIGN_UP_EMAIL":
                        index = 2;
                        break;
                    default:
                        index = -1;
                }
                switch (index) {

                    case 0:
                        registrationStep = R.string.sign_up_step_3;
                        txtRegStep.setText(getString(registrationStep));
                        btnResendCode.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        registrationStep = R.string.sign_up_step_1;
                        txtRegStep.setText(getString(registrationStep));
                        btnResendCode.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        registrationStep = R.string.sign_up_step_2;
                        txtRegStep.setText(getString(registrationStep));
                        btnResendCode.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        }
    }

    private void setupFragmentManager() {
        fragmentManager = getSupportFragmentManager();
        // Keeps the label in step with every push and pop, including pops from onBackPressed.
        fragmentManager.addOnBackStackChangedListener(() -> updateStepText());
    }

    private void setButtonTypefaces() {
        btnNext.setTypeface(FontManager.getInstance().getDinAlternateBold());
        btnResendCode.setTypeface(FontManager.getInstance().getDinCondensedBold());
    }

    private void setTextTypefaces() {
        txtRegStep.setTypeface(FontManager.getInstance().getDinCondensedBold());
        txtNoInternetHeader.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnDismissListener listener) {
        DialogUtils.showSingleButtonDialog(title, message, this, listener);
    }

    public void showNameFragment() {
        // The tag matches a case in updateStepText, which reads it back to label this as step 1.
        FragmentUtils.replaceFragment(fragmentManager, flFragContainer.getId(), SignUpNameFragment.newInstance(), "SIGN_UP_NAME", true);
    }

    @Override
    public void signUpUser() {
        // The presenter receives the fields as they stand; country and password are null unless
        // their setters ran in this activity instance.
        presenter.signUpUser(firstName, lastName, email, password, userName, true, country);
    }

    @Override
    public void goToHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // finish comes before the transition override so the slide animation applies to leaving
        // this screen.
        finish();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_left);
    }

    @Override
    public void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_left);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showNextProgress() {
        // The isFinishing guards here and below keep animations and dialogs off an activity that
        // is already closing.
        if (!this.isFinishing())
            btnNext.startAnimation(() -> onNextProgressShown());
    }

    /**
     * Completion callback for the button's start animation; it takes no action.
     */
    private static Unit onNextProgressShown() {
        return null;
    }

    @Override
    public void showNetworkError() {
        if (!this.isFinishing())
            showDialog(getString(R.string.network_error_title), getString(R.string.network_error_body), null);
    }

    @Override
    public void showError(String message) {
        if (!this.isFinishing())
            showDialog(getString(R.string.error), message, null);
    }

    @Override
    public void showTimeoutError() {
        if (!this.isFinishing())
            showDialog(getString(R.string.timeout_title), getString(R.string.timeout_body), null);
    }

    @Override
    public void stopNextProgress(String message) {
        // The message is ignored; only the button's progress animation is reverted.
        if (!this.isFinishing())
            btnNext.revertAnimation();
    }

    @Override
    public void signUpAgain() {
        // Retries with the same stored values that signUpUser sends.
        presenter.retrySignUpUser(firstName, lastName, email, password, userName, true, country);
    }

    @Override
    public boolean isFromGuest() {
        return getIntent().getBooleanExtra("BOOL_FROM_GUEST", false);
    }

    @Override
    public void onBackPressed() {
        // With more than one step stacked, back returns to the previous step; on the first step it
        // leaves the screen instead of popping to an empty container, finishing back to the caller
        // for guests and going to the walkthrough otherwise.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else
            if (isFromGuest()) {
                finish();
            } else {
                goToWalkthrough();
            }
    }

    private void goToWalkthrough() {
        startActivity(new Intent(this, WalkthroughActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_right);
    }

    @Override
    public void showNoInternetHeader() {
        showNoInternetHeaderAnimated();
    }

    @Override
    public void showNoInternetHeaderAnimated() {
        // Slides the header in over 300 ms; only once the animation ends is it made visible and
        // its hide scheduled.
        ViewAnimations.slideDownIn(llNoInternetHeader, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llNoInternetHeader.setVisibility(View.VISIBLE);
                hideNoInternetHeaderDelayed();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, new AccelerateInterpolator());
    }

    public void hideNoInternetHeaderDelayed() {
        // The handler is tied to the calling thread's looper, which is the main thread when
        // reached from the animation callback; the header hides 3000 ms later.
        new Handler().postDelayed(() -> hideNoInternetHeader(), 3000);
    }

    private void hideNoInternetHeader() {
        ViewAnimations.slideUpOut(llNoInternetHeader, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The header goes invisible as the 300 ms slide-out starts.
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
    public void disableNextButton() {
        // Only dims the button; clicks still reach onNextClicked, so the presenter decides whether
        // a step may advance.
        btnNext.setAlpha(0.2f);
    }

    @Override
    public void enableNextButton() {
        btnNext.setAlpha(1f);
    }

    @Override
    public void showCodeSentMessage() {
        Toast.makeText(this, getString(R.string.auth_code_sent), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCodeError() {
        Toast.makeText(this, getString(R.string.auth_code_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmailPasswordFragment() {
        FragmentUtils.replaceFragment(fragmentManager, flFragContainer.getId(), SignUpEmailPasswordFragment.newInstance(), "SIGN_UP_EMAIL", true);
    }

    @Override
    public void showAuthCodeFragment() {
        if (!this.isFinishing()) {
            // Clearing the stack first leaves the auth step as the only entry, so back from it
            // leaves the screen rather than returning to earlier steps.
            FragmentUtils.clearBackStack(fragmentManager);
            // From login this runs in onCreate before setPassword, so the fragment gets a null
            // password in that case.
            FragmentUtils.replaceFragment(fragmentManager, flFragContainer.getId(), SignUpAuthCodeFragment.newInstance(email, password, fromLogin), "SIGN_UP_AUTH", true);
        }
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void setDateOfBirth(String dob) {
        this.dateOfBirth = dob;
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isOnline(this);
    }

    @Override
    public void handleBack() {
        onBackPressed();
    }

    @Override
    public void setupCountriesPicker(final PickerUI.PickerUIItemClickListener callback) {

        // Builds the picker list from every available locale: for example en_US and es_US both
        // yield one "United States", while a language-only locale with a blank country is dropped.
        // Names are in the default locale's language and sorted alphabetically.
        Locale[] locales = Locale.getAvailableLocales();
        int selected = -1;
        ArrayList<String> countries = new ArrayList<>();
        Locale loc = Locale.getDefault();
        String country;


        for (int i = 0; i < locales.length; i++){
            country = locales[i].getDisplayCountry();
            // Skipping blank names and duplicates keeps one row per country; the contains check is
            // linear, so the loop is quadratic in the number of locales.
            if(country.trim().length()>0 && !countries.contains(country)){
                countries.add(country);
            }
        }

        Collections.sort(countries);

        // Finds the default locale's country in the sorted list; names are unique after the first
        // loop, so at most one match sets selected, and it stays -1 if the default locale has no
        // country.
        for( String item : countries){
            if(loc.getDisplayCountry().equals(item)){
                selected = countries.indexOf(item);
            }
        }




        com.dpizarro.uipicker.library.picker.PickerUISettings settings;

        settings = new com.dpizarro.uipicker.library.picker.PickerUISettings.Builder()
                .withItems(countries)
                .withAutoDismiss(false)
                .withUseBlur(false)
                .build();

        countriesPicker.setSettings(settings);
        countriesPicker.setOnClickItemPickerUIListener(callback);

        final int finalSelected = selected;

        if (selected != -1) {
            // Opens the picker on the preselected row, then after 200 ms reports that row to the
            // callback as if the user had picked it.
            countriesPicker.slide(selected);
            new Handler().postDelayed(() -> selectCountry(callback, finalSelected, loc), 200);
        } else {
            // No default country was found, so the picker opens with no row reported.
            countriesPicker.slide();
        }

    }

    private static void selectCountry(PickerUI.PickerUIItemClickListener callback,int selected, Locale loc) {
        // The first argument is always 0 and the name is the default locale's display country,
        // equal to the row at selected.
        callback.onItemClickPickerUI(0, selected, loc.getDisplayCountry());
    }

    @Override
    public void setCountry(String country) {
        this.country = country;
    }

    // The steps' side of the host contract (CountriesView)

    @Override
    public void clearNameFields() {
        // Clears only what the names step set; email, password and country keep their values.
        firstName = null;
        lastName = null;
        userName = null;
    }

    @Override
    public void setUserName(String userName) {
        // The names step hands on its user name last, once its names are accepted.
        this.userName = userName;
        // Storing the user name also advances the flow to the email/password step.
        showEmailPasswordFragment();
    }

    @Override
    public void onNameAccepted() {
        enableNextButton();
    }

    @Override
    public void onNameRejected() {
        disableNextButton();
    }

    @Override
    public void onInputError() {
        disableNextButton();
    }

    @Override
    public void openCountryPicker(PickerUI.PickerUIItemClickListener callback) {
        setupCountriesPicker(callback);
    }

    @Override
    public boolean isAlternateSignUp() {
        return isFromGuest();
    }

    @Override
    public void showAlternateNextStep() {
        // Both the alternate and normal next step end in the same signUpUser call.
        signUpUser();
    }

    @Override
    public void showNextStep() {
        signUpUser();
    }

    @Override
    public void showRetry() {
        // A retry only restores the next button so the user can press it again.
        stopNextProgress(null);
    }

    @Override
    public void showEmailError(String message) {
        showError(message);
    }

    @Override
    public void showResendLoading() {
        // Disabled while a resend is in flight; showResendSuccess enables it again.
        btnResendCode.setEnabled(false);
    }

    @Override
    public void showResendSuccess() {
        btnResendCode.setEnabled(true);
        showCodeSentMessage();
    }

    @Override
    public void onAuthCodeVerified() {
        goToLogin();
    }

    @Override
    public void onSignUpComplete() {
        goToHome();
    }
}
