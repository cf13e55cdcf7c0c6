/*
 * Finds the ImageView by id in the item's layout and assigns it to ContentImageViewHolder's field;
 * unbind sets that field back to null.
 */
package co.ixsara.theanfieldwrap.writingDetails.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;

import butterknife.internal.Utils;

public class ContentImageViewHolder_ViewBinding implements Unbinder {
  private ContentImageViewHolder target;

  public ContentImageViewHolder_ViewBinding(ContentImageViewHolder target, View source) {
    this.target = target;

    // This throws if the item layout has no img_image_content view or the view is not an
    // ImageView.
    target.imgImageContent = Utils.findRequiredViewAsType(source, R.id.img_image_content, "field 'imgImageContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContentImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.imgImageContent = null;
  }
}
