package co.ixsara.theanfieldwrap.devices;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Device;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.dialog.LoadingDialog;
import co.ixsara.theanfieldwrap.utils.BaseActivity;
import co.ixsara.theanfieldwrap.utils.DialogUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.TawController;
import co.ixsara.theanfieldwrap.utils.ViewAnimations;
import co.ixsara.theanfieldwrap.walkthrough.WalkthroughActivity;

import io.realm.Realm;

import java.util.List;

import devicescontract.DevicesPresenter;
import devicescontract.DevicesPresenterImpl;
import devicescontract.DevicesView;

import listeners.ConfirmListener;

import org.parceler.Parcels;

/**
 * Devices screen: lists linked devices, lets the user unlink any device other than this one, and
 * reports its outcome to the caller through the activity result.
 */
public class DevicesActivity extends BaseActivity implements DevicesView {

    private static final String TAG = DevicesActivity.class.getSimpleName();

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.srl_devices)
    SwipeRefreshLayout srlDevices;
    @BindView(R.id.txt_devices_title)
    TextView txtDevicesTitle;
    @BindView(R.id.rv_devices)
    RecyclerView rvDevices;
    @BindView(R.id.ll_no_internet_header)
    LinearLayout llNoInternetHeader;
    @BindView(R.id.txt_no_internet_header)
    TextView txtNoInternetHeader;

    private LoadingDialog loadingDialog;
    private DevicesAdapter adapter;
    private DevicesPresenter presenter;
    private List<Device> devices;
    private Realm realm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices);
        ButterKnife.bind(this);

        realm = Realm.getDefaultInstance();
        LocalRepository localDataSource = new LocalRepository(realm);
        RemoteRepository remoteDataSource = new RemoteRepository();

        DataRepository dataSource = new DataRepository(localDataSource, remoteDataSource);

        // The presenter is never assigned here; the presenter is expected to call setPresenter on
        // this view, which fills the field used by loadDevices and refreshDevices.
        new DevicesPresenterImpl(this, dataSource);

        applyTypefaces();
        setupBackButton();
        setupRecyclerView();
        setupRefresh();

        // Devices may be handed in by the caller under "DEVICES"; when absent this stays null and
        // the presenter is asked to fetch with null.
        devices = Parcels.unwrap(getIntent().getParcelableExtra("DEVICES"));

        // With a list passed in, swipe-to-refresh is turned off.
        if (devices != null) {
            srlDevices.setEnabled(false);
        }

        // The first load runs 300 ms after creation rather than inline.
        new Handler().postDelayed(this::loadDevices, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TawController.setCurrentScreen(TAG);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void onNoInternet() {
        showNoInternetHeader();
    }


    /**
     * Ask the presenter for the devices, showing a loading dialog if none are known yet.
     */
    private void loadDevices() {
        // The blocking dialog only appears when there is nothing to show yet; a non-empty list
        // passed in loads without it.
        if (devices == null || devices.size() == 0)
            showLoading("Loading");

        // The current list (possibly null) is passed so the presenter can decide whether to reuse
        // it.
        presenter.fetchDevices(devices);
    }

    /**
     * Called when the devices back button is clicked.
     *
     * @param view back button's view
     */
    private void onBackClicked(View view) {
        finishWithCancel();
    }

    /**
     * Displays an unlink device alert dialog.
     *
     * @param device device to unlink
     */
    private void confirmUnlinkDevice(Device device, int position) {
        // Builds a two button dialog
        DialogUtils.showTwoButtonDialog(
                getString(R.string.are_you_sure),
                getString(R.string.unlink_device_warning),
                this,
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Position is the adapter position captured at tap time; removeDevice
                        // later removes that same index.
                        presenter.unlinkDevice(device, position);
                    }

                    @Override
                    public void onCancel() {
                        // Left intentionally blank
                    }
                }
        );
    }

    /**
     * Refresh the devices list.
     */
    private void refreshDevices() {
        // Triggered by swipe-to-refresh; hideLoading or showDevices must stop the refresh spinner.
        presenter.fetchDevices(devices);
    }

    /**
     * Setup onclick for the back button.
     */
    private void setupBackButton() {
        llBack.setOnClickListener(this::onBackClicked);
    }

    /**
     * Setup the devices recycler view.
     */
    private void setupRecyclerView() {
        rvDevices.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Setup the swipe-to-refresh listener.
     */
    private void setupRefresh() {
        srlDevices.setOnRefreshListener(this::refreshDevices);
    }

    /**
     * Apply typefaces to text views on the devices screen
     */
    private void applyTypefaces() {
        txtDevicesTitle.setTypeface(FontManager.getInstance().getDinProBlack());
        txtNoInternetHeader.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    /**
     * Navigate back to the walkthrough screen.
     */
    @Override
    public void navigateToWalkthrough() {
        // Detach before leaving so later presenter callbacks do not reach this view.
        presenter.detachView(this);
        // Result code 999 is set for the caller to tell this exit apart from OK and cancel.
        setResult(999);
        Intent intent = new Intent(this, WalkthroughActivity.class);
        // Clearing the task drops this screen and everything under it, so back does not return
        // here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Display the network error dialog.
     */
    @Override
    public void showNetworkError() {
        showErrorDialog(getString(R.string.network_error_title),
                getString(R.string.network_error_body));
    }

    /**
     * Finish activity with result {@link #RESULT_CANCELED}.
     */
    public void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();

        // Must follow finish() to replace the default exit animation.
        overridePendingTransition(
                R.anim.slide_in_from_left_fast, R.anim.slide_out_right);
    }

    /**
     * Display the no internet header.
     */
    public void showNoInternetHeader() {
        ViewAnimations.slideDownIn(llNoInternetHeader, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Left intentionally blank
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Made visible only after the slide-in ends; the hide is then scheduled 3000 ms
                // later.
                llNoInternetHeader.setVisibility(View.VISIBLE);
                scheduleHideNoInternetHeader();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Left intentionally blank
            }
        }, new AccelerateInterpolator());
    }

    /**
     * Hide the no internet header once enough time has elapsed.
     */
    public void scheduleHideNoInternetHeader() {
        new Handler().postDelayed(this::hideNoInternetHeader, 3000);
    }

    /**
     * Hide the no internet header.
     */
    private void hideNoInternetHeader() {
        ViewAnimations.slideUpOut(llNoInternetHeader, 300,
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Hidden as soon as the slide-out starts.
                        llNoInternetHeader.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Left intentionally blank
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        // Left intentionally blank
                    }
                });
    }

    /**
     * Called to set the presenter.
     *
     * @param presenter presenter to be set
     */
    @Override
    public void setPresenter(DevicesPresenter presenter) {
        // A null presenter fails fast, since every load and unlink goes through this field.
        if (presenter != null)
            this.presenter = presenter;
        else
            throw new RuntimeException("Presenter is null");
    }

    /**
     * Display an alert dialog with an error message.
     *
     * @param title   title of the error
     * @param message error message
     */
    @Override
    public void showErrorDialog(String title, String message) {
        // Fail gracefully if the activity is being destroyed
        if (!isFinishing()) {
            try {
                DialogUtils.showSingleButtonDialog(title, message, this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called to detect if the user is online.
     *
     * @return true if device has an internet connection
     */
    @Override
    public boolean isOnline() {
        return NetworkUtils.isOnline(this);
    }

    /**
     * Called by the presenter to hide the loading spinner. This is
     * usually called once an async or sync call has completed.
     */
    @Override
    public void hideLoading() {
        // Dismissing is skipped when the activity is finishing, and a dialog that was never shown
        // leaves loadingDialog null.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }

        // Also stops the pull-to-refresh spinner, so one call ends either kind of loading.
        if (srlDevices.isRefreshing()) {
            srlDevices.setRefreshing(false);
        }
    }

    /**
     * Finish activity with result {@link #RESULT_OK}.
     */
    @Override
    public void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();

        overridePendingTransition(
                R.anim.slide_in_from_left_fast, R.anim.slide_out_right);
    }

    @Override
    public void showLoading(String message) {
        // Each call makes a new dialog and overwrites the reference, so a dialog still showing
        // from an earlier call can no longer be dismissed by hideLoading.
        loadingDialog = new LoadingDialog(message, this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /***
     * Called by the presenter to display a
     * list of devices in the recycler view.
     *
     * @param devices devices to be shown
     */
    @Override
    public void showDevices(List<Device> devices) {
        if (srlDevices.isRefreshing()) {
            srlDevices.setRefreshing(false);
        }

        // A fresh adapter is built on every call, so the list shown is exactly the one the
        // presenter handed over.
        adapter = new DevicesAdapter(devices, this::confirmUnlinkDevice);
        rvDevices.setAdapter(adapter);
    }

    @Override
    public void removeDevice(int position) {
        // Requires showDevices to have run first; adapter is null until then.
        adapter.removeAt(position);
    }

    /**
     * Display an error message.
     *
     * @param error error message
     */
    @Override
    public void showError(String error) {
        showErrorDialog(getString(R.string.error), error);
    }

    /**
     * Display the timeout error dialog.
     */
    @Override
    public void showTimeoutError() {
        showErrorDialog(getString(R.string.timeout_title), getString(R.string.timeout_body));
    }

    /**
     * Called when the back button is pressed on the devices screen.
     */
    @Override
    public void onBackPressed() {
        // System back finishes with RESULT_OK, while the on-screen back button finishes with
        // RESULT_CANCELED.
        finishWithSuccess();
    }
}
