/*
 * Gson fills the device list from the reply's "devices" field; getDevices returns null when the
 * reply lacks it.
 */
package co.ixsara.theanfieldwrap.data.responses;

import com.google.gson.annotations.SerializedName;

import co.ixsara.theanfieldwrap.data.Device;
import co.ixsara.theanfieldwrap.networking.BaseResponse;

import java.util.List;

public class GetDevicesResponse extends BaseResponse {
    @SerializedName("devices")
    List<Device> devices;

    public List<Device> getDevices() {
        return devices;
    }
}
