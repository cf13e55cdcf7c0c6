package devicescontract;

import co.ixsara.theanfieldwrap.data.Device;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Lists the account's devices and unlinks them with the session's token. Devices handed in come
 * from a login refused at the device limit: once one of them is unlinked, the screen goes back to
 * that login.
 */
public class DevicesPresenterImpl implements DevicesPresenter {

    private final DevicesView view;
    private final DataRepository repository;
    private final CompositeDisposable requests = new CompositeDisposable();
    private boolean forLogin;

    public DevicesPresenterImpl(DevicesView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void fetchDevices(List<Device> devices) {
        // Set on every call. A later fetch with null leaves the login flow, and an unlink then no
        // longer finishes the screen.
        forLogin = devices != null;
        if (devices != null) {
            view.hideLoading();
            view.showDevices(devices);
        } else if (!view.isOnline()) {
            view.hideLoading();
            view.onNoInternet();
        } else {
            // Kept in requests so detachView can drop it. Loading is hidden first on every reply.
            requests.add(repository.getActiveDevices().subscribe(reply -> {
                view.hideLoading();
                if (reply.isSuccess()) view.showDevices(reply.getDevices());
                else view.showError(reply.getMessage());
            }, this::onFailure));
        }
    }

    @Override
    public void unlinkDevice(Device device, int position) {
        if (!view.isOnline()) {
            view.onNoInternet();
            return;
        }
        view.showLoading("Unlinking the device");
        // The token is read at call time, so it is the session's current one.
        String token = AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN);
        requests.add(repository.unlinkDevice(token, device.getId()).subscribe(reply -> {
            view.hideLoading();
            if (!reply.isSuccess()) {
                view.showError(reply.getMessage());
                return;
            }
            // The row is removed by the position it had when tapped.
            view.removeDevice(position);
            if (forLogin) view.finishWithSuccess();
        }, this::onFailure));
    }

    private void onFailure(Throwable e) {
        view.hideLoading();
        // Loading is hidden first in every case. dispatch then sends the error to one of the
        // handlers.
        ResponseObserver.dispatch(e, this::onSessionExpired, view::showTimeoutError, view::showNetworkError, view::showError);
    }

    @Override
    public void detachView(DevicesView view) {
        // clear, unlike dispose, leaves requests usable, so this presenter can still add requests
        // afterwards.
        requests.clear();
    }

    /** The server no longer knows the session: the stored account is cleared and the user starts again. */
    private void onSessionExpired() {
        AppPreferences.requireInstance().logout();
        view.navigateToWalkthrough();
    }
}
