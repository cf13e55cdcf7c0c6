package devicescontract;

import co.ixsara.theanfieldwrap.data.Device;

import java.util.List;

/**
 * What the devices screen asks of its presenter.
 */
public interface DevicesPresenter {

    /** Shows the given devices, or fetches the account's devices when there are none given. */
    void fetchDevices(List<Device> devices);

    /**
     * Unlinks with the stored session token. On success the row at position is removed.
     */
    void unlinkDevice(Device device, int position);

    /** The screen is going away: its requests are dropped. */
    void detachView(DevicesView view);
}
