/*
 * Assigns and clears the second page's single text field: the constructor finds it by id, and
 * unbind nulls it once, throwing on any later call.
 */
package co.ixsara.theanfieldwrap.walkthrough.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;

import butterknife.internal.Utils;

public class WalkthroughTwoFragment_ViewBinding implements Unbinder {
  private WalkthroughTwoFragment target;

  public WalkthroughTwoFragment_ViewBinding(WalkthroughTwoFragment target, View view) {
    this.target = target;

    // Fails with IllegalStateException when the inflated view has no TextView with this id.
    target.txtWalkthroughText = Utils.findRequiredViewAsType(view, R.id.txt_walkthrough_text, "field 'txtWalkthroughText'", TextView.class);
  }

  @Override
  public void unbind() {
    WalkthroughTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the target before the field is what makes a second unbind throw.
    this.target = null;

    target.txtWalkthroughText = null;
  }
}
