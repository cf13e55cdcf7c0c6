/*
 * Finds the TextView by id in the item's layout and assigns it to ContentTextViewHolder's field;
 * unbind sets that field back to null.
 */
package co.ixsara.theanfieldwrap.writingDetails.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;

import butterknife.internal.Utils;

public class ContentTextViewHolder_ViewBinding implements Unbinder {
  private ContentTextViewHolder target;

  public ContentTextViewHolder_ViewBinding(ContentTextViewHolder target, View source) {
    this.target = target;

    // The constructor of ContentTextViewHolder sets a typeface on this field right after binding,
    // so the lookup must succeed first.
    target.txtArticleContent = Utils.findRequiredViewAsType(source, R.id.txt_article_content, "field 'txtArticleContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.txtArticleContent = null;
  }
}
