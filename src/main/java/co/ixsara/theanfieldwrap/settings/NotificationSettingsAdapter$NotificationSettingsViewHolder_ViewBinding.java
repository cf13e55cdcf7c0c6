/*
 * Connects a NotificationSettingsViewHolder to the views in its row layout. The constructor looks
 * up five views by id and stores them in the holder's fields. Later, unbind drops the holder
 * reference and nulls those fields. Every lookup is required, so a row layout without one of these
 * ids fails at binding time instead of leaving a field null.
 */
package co.ixsara.theanfieldwrap.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

public class NotificationSettingsAdapter$NotificationSettingsViewHolder_ViewBinding implements Unbinder {
  private NotificationSettingsAdapter.NotificationSettingsViewHolder target;

  public NotificationSettingsAdapter$NotificationSettingsViewHolder_ViewBinding(
      NotificationSettingsAdapter.NotificationSettingsViewHolder target, View source) {
    this.target = target;

    target.txtSettingName = Utils.findRequiredViewAsType(source, R.id.txt_setting_name, "field 'txtSettingName'", TextView.class);
    // switchState is looked up without a type because the holder field is a plain View.
    target.switchState = Utils.findRequiredView(source, R.id.switch_state, "field 'switchState'");
    target.txtOn = Utils.findRequiredViewAsType(source, R.id.txt_on, "field 'txtOn'", TextView.class);
    target.txtOff = Utils.findRequiredViewAsType(source, R.id.txt_off, "field 'txtOff'", TextView.class);
    target.llStateContainer = Utils.findRequiredViewAsType(source, R.id.ll_state_container, "field 'llStateContainer'", LinearLayout.class);
  }

  @CallSuper
  public void unbind() {
    NotificationSettingsAdapter.NotificationSettingsViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSettingName = null;
    target.switchState = null;
    target.txtOn = null;
    target.txtOff = null;
    target.llStateContainer = null;
  }
}
