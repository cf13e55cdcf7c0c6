/*
 * Binds the loading dialog's one text view from the given root view and sets it to null on unbind.
 * A second unbind throws IllegalStateException, because the first call clears target.
 */
package co.ixsara.theanfieldwrap.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;

import butterknife.internal.Utils;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    target.txtLoadingText = Utils.findRequiredViewAsType(source, R.id.txt_loading_text, "field 'txtLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLoadingText = null;
  }
}
