/*
 * Shows linked devices as rows and flags the row whose unique id equals
 * TawController.getDeviceId() as the current device, with its delete icon hidden. A delete tap
 * hands the device and its live position to the DeviceUnlinkListener given in the constructor, and
 * the caller then calls removeAt with that position to drop the row. The adapter removes entries
 * from the very list it was given, so that list must support remove.
 */
package co.ixsara.theanfieldwrap.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Device;
import co.ixsara.theanfieldwrap.utils.DateTimeUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.TawController;

import java.util.List;

import devicescontract.DeviceUnlinkListener;

public class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.DeviceViewHolder> {

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.txt_device_name)
        TextView txtDeviceName;
        @BindView(R.id.txt_date_device_linked)
        TextView txtDateDeviceLinked;
        @BindView(R.id.txt_current_device)
        TextView txtCurrentDevice;

        DeviceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            txtDeviceName.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtDateDeviceLinked.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtCurrentDevice.setTypeface(FontManager.getInstance().getDinAlternateBold());

            imgDelete.setOnClickListener(this::onDeleteClicked);
        }

        /**
         * Reads the position when tapped, so earlier removals are already reflected, and ignores
         * the tap when it is NO_POSITION.
         */
        private void onDeleteClicked(View view) {
            // Position is read at tap time so it matches the list after earlier removals; a holder
            // mid-removal reports NO_POSITION (-1), and its tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            listener.onUnlink(devices.get(position), position);
        }
    }

    private List<Device> devices;
    private DeviceUnlinkListener listener;

    /**
     * Used to remove a device from the devices recycler view.
     *
     * @param position position of device to be removed
     */
    public void removeAt(int position) {
        // The list shrinks before notifying so getItemCount already matches the removal. Every
        // later row moves down one, e.g. removing 1 from a list of three moves the old row 2 to 1.
        devices.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The list is stored, not copied, so removeAt also changes the caller's list.
     */
    public DevicesAdapter(List<Device> devices, DeviceUnlinkListener listener) {
        this.devices = devices;
        this.listener = listener;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_device, viewGroup, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int i) {
        Device device = devices.get(holder.getAdapterPosition());

        String deviceId = TawController.getDeviceId();
        // getUniqueDeviceId() must be non-null or equals throws. A match means this row is the
        // phone in use, so its delete icon is hidden and unclickable.
        if (device.getUniqueDeviceId().equals(deviceId)) {
            holder.txtCurrentDevice.setVisibility(View.VISIBLE);
            holder.imgDelete.setVisibility(View.INVISIBLE);
            holder.imgDelete.setClickable(false);
        } else {
            holder.txtCurrentDevice.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgDelete.setClickable(true);
        }

        holder.txtDeviceName.setText(device.getDeviceName());

        // last_used is a format pattern, and its placeholder gets the formatted last-login date.
        String lastLoggedInText = String.format(holder.itemView.getContext().getString(R.string.last_used),
                DateTimeUtils.formatDate(device.getLastLoggedIn()));
        holder.txtDateDeviceLinked.setText(lastLoggedInText);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
