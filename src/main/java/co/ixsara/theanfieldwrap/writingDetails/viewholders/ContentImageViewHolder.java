/*
 * Shows one image part of an article body: bind receives the image address and loads it into the
 * item's ImageView.
 */
package co.ixsara.theanfieldwrap.writingDetails.viewholders;

import android.view.View;
import android.widget.ImageView;

import holders.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.utils.GlideUtils;

public class ContentImageViewHolder extends BaseViewHolder {

    @BindView(R.id.img_image_content)ImageView imgImageContent;

    public ContentImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(String data) {
        //The data is the img url.
        super.bind(data);
        // The large writing placeholder is shown until the image loads or if it fails.
        GlideUtils.glideWith(itemView.getContext())
                    .load(data)
                    .placeholder(R.drawable.ic_placeholder_writing_large)
                    .into(imgImageContent);
    }
}
