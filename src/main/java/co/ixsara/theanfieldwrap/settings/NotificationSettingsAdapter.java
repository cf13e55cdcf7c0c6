/*
 * Shows a list of notification settings in a RecyclerView, one row per setting, each drawn as a
 * name and an animated switch. Binding a row sets its label and moves the switch to match the
 * setting's value. Tapping a row flips the value between 1 and 0, animates the switch, and reports
 * the changed setting to the listener. A shared isEnabled flag lets the owner freeze every row at
 * once.
 */
package co.ixsara.theanfieldwrap.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import settings.NotificationToggleListener;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.NotificationSetting;
import co.ixsara.theanfieldwrap.utils.DisplayUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.ViewAnimations;

import java.util.List;

public class NotificationSettingsAdapter extends RecyclerView.Adapter<NotificationSettingsAdapter.NotificationSettingsViewHolder> {

    /**
     * This list is held by reference, so the value changes made on tap land in the caller's
     * NotificationSetting objects.
     */
    private List<NotificationSetting> settings;
    private NotificationToggleListener listener;
    /**
     * Starts true, so a new adapter accepts taps until disableToggle is called.
     */
    private boolean isEnabled = true;

    public NotificationSettingsAdapter(List<NotificationSetting> settings, NotificationToggleListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    public class NotificationSettingsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_setting_name)
        TextView txtSettingName;
        @BindView(R.id.switch_state)
        View switchState;
        @BindView(R.id.txt_on)
        TextView txtOn;
        @BindView(R.id.txt_off)
        TextView txtOff;
        @BindView(R.id.ll_state_container)
        LinearLayout llStateContainer;

        public NotificationSettingsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            txtSettingName.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtOff.setTypeface(FontManager.getInstance().getRobotoBold());
            txtOn.setTypeface(FontManager.getInstance().getRobotoBold());
        }
    }

    /**
     * A tap on a value of 1 runs animateSwitchOn and stores 0; a tap on a value of 0 runs
     * animateSwitchOff and stores 1. The listener is told only after the value has changed. While
     * toggling is disabled, nothing happens: no animation, no change and no callback.
     */
    private void onSettingClicked(NotificationSetting setting, NotificationSettingsViewHolder holder, View view) {
        if (isEnabled) {
            if (setting.getValue() == 1) {
                animateSwitchOn(holder);
                setting.setValue(0);
            } else {
                animateSwitchOff(holder);
                setting.setValue(1);
            }
            listener.onToggled(setting);
        }
    }

    private void animateSwitchOn(NotificationSettingsViewHolder holder) {

        // Fades the switch background from the green_switch_on colour to the redED1C24 colour and
        // slides it 40dp to the right. onBindViewHolder uses this same look for a value of 0, so a
        // tap and a later rebind leave the switch in the same place.
        ViewAnimations.animateBackgroundColor(
                holder.itemView.getContext().getResources().getColor(R.color.green_switch_on),
                holder.itemView.getContext().getResources().getColor(R.color.redED1C24),
                holder.switchState, 200);

        ViewAnimations.animateX(holder.switchState,
                DisplayUtils.dpToPx(40f, holder.itemView.getContext()));
    }

    private void animateSwitchOff(NotificationSettingsViewHolder holder) {

        ViewAnimations.animateBackgroundColor(
                holder.itemView.getContext().getResources().getColor(R.color.redED1C24),
                holder.itemView.getContext().getResources().getColor(R.color.green_switch_on),
                holder.switchState, 200);

        // Slides the switch back to an x of 0 after fading it from redED1C24 to green_switch_on,
        // the look that onBindViewHolder uses for a value of 1.
        ViewAnimations.animateX(holder.switchState, 0f);
    }

    public void disableToggle() {
        isEnabled = false;
    }

    public void enableToggle() {
        isEnabled = true;
    }

    @Override
    public NotificationSettingsAdapter.NotificationSettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationSettingsAdapter.NotificationSettingsViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_notification_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(final NotificationSettingsAdapter.NotificationSettingsViewHolder holder, int position) {
        final NotificationSetting setting = settings.get(holder.getAdapterPosition());
        // A key of "articles", matched ignoring case, is shown as "writing"; any other key is
        // shown as it is.
        if (setting.getKey().equalsIgnoreCase("articles")) {
            holder.txtSettingName.setText("writing");
        } else {
            holder.txtSettingName.setText(setting.getKey());
        }
        if (setting.getValue() == 1) {
            animateSwitchOff(holder);
        } else {
            animateSwitchOn(holder);
        }
        // The listener captures this row's setting, and each rebind replaces it, so a recycled row
        // toggles the setting it currently shows.
        holder.itemView.setOnClickListener(view -> onSettingClicked(setting, holder, view));
    }

    @Override
    public int getItemCount() {
        return settings.size();
    }
}
