/*
 * Looks up the six views the devices screen needs from a source view and stores each into the
 * matching DevicesActivity field, then nulls those fields again on unbind. The constructor does
 * every lookup at once, so all six ids must exist in the layout by then. unbind can succeed only
 * once, because it clears the stored target first.
 */
package co.ixsara.theanfieldwrap.devices;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

public class DevicesActivity_ViewBinding implements Unbinder {
  private DevicesActivity target;

  public DevicesActivity_ViewBinding(DevicesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or its view has the wrong type, and the
    // quoted field description names the field in that failure.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.srlDevices = Utils.findRequiredViewAsType(source, R.id.srl_devices, "field 'srlDevices'", SwipeRefreshLayout.class);
    target.txtDevicesTitle = Utils.findRequiredViewAsType(source, R.id.txt_devices_title, "field 'txtDevicesTitle'", TextView.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    target.llNoInternetHeader = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_header, "field 'llNoInternetHeader'", LinearLayout.class);
    target.txtNoInternetHeader = Utils.findRequiredViewAsType(source, R.id.txt_no_internet_header, "field 'txtNoInternetHeader'", TextView.class);
  }

  public void unbind() {
    DevicesActivity target = this.target;
    // A second unbind lands here, since target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.srlDevices = null;
    target.txtDevicesTitle = null;
    target.rvDevices = null;
    target.llNoInternetHeader = null;
    target.txtNoInternetHeader = null;
  }
}
