/*
 * Fills each view field of WritingDetailsFragment by finding the view with its id in the inflated
 * layout and casting it to the field's type; unbind sets each of those fields back to null. The
 * fragment's ButterKnife.bind call in onCreateView comes first, and the fields must not be used
 * after unbind.
 */
package co.ixsara.theanfieldwrap.writingDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import butterknife.internal.Utils;

public class WritingDetailsFragment_ViewBinding implements Unbinder {
  private WritingDetailsFragment target;

  /**
   * findRequiredViewAsType throws if the layout has no view with that id or the view has another
   * type; the quoted field name is used in that error.
   */
  public WritingDetailsFragment_ViewBinding(WritingDetailsFragment target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.txtArticleDate = Utils.findRequiredViewAsType(source, R.id.txt_article_date, "field 'txtArticleDate'", TextView.class);
    target.txtArticleName = Utils.findRequiredViewAsType(source, R.id.txt_article_name, "field 'txtArticleName'", TextView.class);
    target.txtAuthorName = Utils.findRequiredViewAsType(source, R.id.txt_author_name, "field 'txtAuthorName'", TextView.class);
    target.txtWrittenBy = Utils.findRequiredViewAsType(source, R.id.txt_written_by, "field 'txtWrittenBy'", TextView.class);
    target.imgWritingHeader = Utils.findRequiredViewAsType(source, R.id.img_writing_header, "field 'imgWritingHeader'", ImageView.class);
    target.clWritingHeader = Utils.findRequiredViewAsType(source, R.id.cl_writing_header, "field 'clWritingHeader'", ConstraintLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.llGradientContainer = Utils.findRequiredViewAsType(source, R.id.ll_gradient_container, "field 'llGradientContainer'", LinearLayout.class);
    target.rvWritingDetails = Utils.findRequiredViewAsType(source, R.id.rv_writing_details, "field 'rvWritingDetails'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WritingDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    // Clearing the fields lets the fragment drop its references to the old view tree when its view
    // is destroyed.
    target.llBack = null;
    target.txtArticleDate = null;
    target.txtArticleName = null;
    target.txtAuthorName = null;
    target.txtWrittenBy = null;
    target.imgWritingHeader = null;
    target.clWritingHeader = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.llGradientContainer = null;
    target.rvWritingDetails = null;
  }
}
