/*
 * Fills the four view fields of a VideosAdapter.VideosViewHolder from its item layout and later
 * drops the reference to that holder. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's class name plus a _ViewBinding suffix and runs the constructor, so each
 * listed id must exist in the inflated row.
 */
package co.ixsara.theanfieldwrap.videos;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class VideosAdapter$VideosViewHolder_ViewBinding implements Unbinder {
  private VideosAdapter.VideosViewHolder target;

  public VideosAdapter$VideosViewHolder_ViewBinding(VideosAdapter.VideosViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given type; the quoted field name
    // appears only in the exception raised when the view is missing or of another type.
    target.imgVideoThumb = Utils.findRequiredViewAsType(source, R.id.img_video_thumb, "field 'imgVideoThumb'", RoundedImageView.class);
    target.txtPremium = Utils.findRequiredViewAsType(source, R.id.txt_premium, "field 'txtPremium'", TextView.class);
    target.txtVideoTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'txtVideoTitle'", TextView.class);
    target.txtVideoDate = Utils.findRequiredViewAsType(source, R.id.txt_video_date, "field 'txtVideoDate'", TextView.class);
  }

  @Override
  public void unbind() {
    // Only the holder reference is cleared; the holder's view fields keep their values.
    target = null;
  }
}
