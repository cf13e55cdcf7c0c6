/*
 * Fills the four view fields of a DevicesAdapter.DeviceViewHolder from its row view and nulls them
 * on unbind. All four lookups are required, so a row layout missing any of these ids fails when
 * the holder is built. The target is cleared on the first unbind, so a later call throws instead
 * of nulling fields twice.
 */
package co.ixsara.theanfieldwrap.devices;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

public class DevicesAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  private DevicesAdapter.DeviceViewHolder target;

  public DevicesAdapter$DeviceViewHolder_ViewBinding(DevicesAdapter.DeviceViewHolder target,
      View source) {
    this.target = target;

    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txtDeviceName'", TextView.class);
    target.txtDateDeviceLinked = Utils.findRequiredViewAsType(source, R.id.txt_date_device_linked, "field 'txtDateDeviceLinked'", TextView.class);
    target.txtCurrentDevice = Utils.findRequiredViewAsType(source, R.id.txt_current_device, "field 'txtCurrentDevice'", TextView.class);
  }

  public void unbind() {
    DevicesAdapter.DeviceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDelete = null;
    target.txtDeviceName = null;
    target.txtDateDeviceLinked = null;
    target.txtCurrentDevice = null;
  }
}
