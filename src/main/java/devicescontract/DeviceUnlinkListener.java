package devicescontract;

import co.ixsara.theanfieldwrap.data.Device;

/** Hears that the user asked to unlink the device at this position of the list. */
public interface DeviceUnlinkListener {
    /**
     * position is the row's index, so the screen can remove that row on success.
     */
    void onUnlink(Device device, int position);
}
