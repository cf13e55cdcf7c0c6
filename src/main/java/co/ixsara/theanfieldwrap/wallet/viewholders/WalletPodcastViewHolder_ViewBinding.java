/*
 * Fills WalletPodcastViewHolder's image and three text fields from the row view by id and sets
 * them back to null on unbind.
 */
package co.ixsara.theanfieldwrap.wallet.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class WalletPodcastViewHolder_ViewBinding implements Unbinder {
    private WalletPodcastViewHolder target;

    /**
     * Each lookup is required: if an id is missing or the view has the wrong class, it throws and
     * names the field.
     */
    public WalletPodcastViewHolder_ViewBinding(WalletPodcastViewHolder target, View source) {
        this.target = target;

        target.imgPodcast = Utils.findRequiredViewAsType(source, R.id.img_podcast, "field 'imgPodcast'", RoundedImageView.class);
        target.txtPodcast = Utils.findRequiredViewAsType(source, R.id.txt_podcast, "field 'txtPodcast'", TextView.class);
        target.txtPurchaseDate = Utils.findRequiredViewAsType(source, R.id.txt_purchase_date, "field 'txtPurchaseDate'", TextView.class);
        target.txtPodcastTitle = Utils.findRequiredViewAsType(source, R.id.txt_podcast_title, "field 'txtPodcastTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        WalletPodcastViewHolder target = this.target;
        // Only the first unbind does any work; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPodcast = null;
        target.txtPodcast = null;
        target.txtPurchaseDate = null;
        target.txtPodcastTitle = null;
    }
}
