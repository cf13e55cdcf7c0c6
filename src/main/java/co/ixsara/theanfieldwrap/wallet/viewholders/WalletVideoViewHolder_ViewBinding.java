/*
 * Fills WalletVideoViewHolder's image and three text fields from the row view by id and sets them
 * back to null on unbind.
 */
package co.ixsara.theanfieldwrap.wallet.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class WalletVideoViewHolder_ViewBinding implements Unbinder {
    private WalletVideoViewHolder target;

    /**
     * A missing id or a view of the wrong class makes the lookup throw, naming the field.
     */
    public WalletVideoViewHolder_ViewBinding(WalletVideoViewHolder target, View source) {
        this.target = target;

        target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", RoundedImageView.class);
        target.txtVideo = Utils.findRequiredViewAsType(source, R.id.txt_video, "field 'txtVideo'", TextView.class);
        target.txtPurchaseDate = Utils.findRequiredViewAsType(source, R.id.txt_purchase_date, "field 'txtPurchaseDate'", TextView.class);
        target.txtVideoTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'txtVideoTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        WalletVideoViewHolder target = this.target;
        // Only the first unbind does any work; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgVideo = null;
        target.txtVideo = null;
        target.txtPurchaseDate = null;
        target.txtVideoTitle = null;
    }
}
