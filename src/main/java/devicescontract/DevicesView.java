package devicescontract;

import co.ixsara.theanfieldwrap.data.Device;

import java.util.List;

/**
 * The devices screen as its presenter drives it.
 */
public interface DevicesView {

    /**
     * Called from the presenter's constructor, so the view can reach it.
     */
    void setPresenter(DevicesPresenter presenter);

    boolean isOnline();

    /** Slides the no-internet banner in, for a while. */
    void onNoInternet();

    /**
     * Shows the loading dialog with this message; hideLoading ends it.
     */
    void showLoading(String message);

    /** Ends the loading dialog and the pull-to-refresh spinner. */
    void hideLoading();

    void showDevices(List<Device> devices);

    /**
     * Drops the row at this position of the list last shown.
     */
    void removeDevice(int position);

    /** A device was unlinked for the login that hit the device limit: back to it, to retry. */
    void finishWithSuccess();

    /** The session is no longer known to the server. */
    void navigateToWalkthrough();

    void showError(String error);

    void showErrorDialog(String title, String message);

    void showNetworkError();

    void showTimeoutError();
}
