/*
 * Row holder for a video purchase. Each bind parses the transaction's JSON content object into a
 * Video, then loads its thumbnail, renders its title as HTML, shows the entry date and makes the
 * row open that video through the listener. If the JSON yields no video, the row is cleared and
 * left unclickable. Typefaces and binding are set once, when the holder is created.
 */
package co.ixsara.theanfieldwrap.wallet.viewholders;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Transaction;
import co.ixsara.theanfieldwrap.data.Video;
import co.ixsara.theanfieldwrap.utils.DateTimeUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.GlideUtils;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import transactions.TransactionViewHolder;
import videofeed.OnVideoClickListener;

public class WalletVideoViewHolder extends TransactionViewHolder {

    @BindView(R.id.img_video) RoundedImageView imgVideo;
    @BindView(R.id.txt_video_title) TextView txtVideoTitle;
    @BindView(R.id.txt_purchase_date) TextView txtPurchaseDate;
    @BindView(R.id.txt_video) TextView txtVideo;

    /**
     * Receives row taps; the holder calls it without a null check.
     */
    private OnVideoClickListener listener;

    public WalletVideoViewHolder(View source, OnVideoClickListener listener) {
        super(source);
        ButterKnife.bind(this, source);
        this.listener = listener;
        this.txtVideo.setTypeface(FontManager.getInstance().getDinProBlack());
        this.txtVideoTitle.setTypeface(FontManager.getInstance().getDinAlternateBold());
        this.txtPurchaseDate.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    /**
     * Hands the listener the video parsed for this row; the click view is not used.
     */
    private void onVideoClicked(Video video, View v) {
        this.listener.onVideoClick(video);
    }

    @Override
    public void bind(Transaction transaction) {
        super.bind(transaction);
        // A new Gson instance is created on every bind.
        Gson gson = new Gson();
        // A null or empty content object yields null, and the row is cleared of whatever it
        // bound last.
        Video video = gson.fromJson(transaction.getContentObject(), Video.class);
        if (video == null) {
            GlideUtils.glideWith(this.itemView.getContext()).clear(this.imgVideo);
            this.txtVideoTitle.setText(null);
            this.txtPurchaseDate.setText(null);
            this.itemView.setOnClickListener(null);
            return;
        }
        // The thumbnail uses the same small podcast placeholder while it loads.
        GlideUtils.glideWith(this.itemView.getContext())
                .load(video.getThumbnail())
                .placeholder(R.drawable.ic_placeholder_podcast_small)
                .into(this.imgVideo);
        // Markup and entities in the title are rendered by Html.fromHtml.
        this.txtVideoTitle.setText(Html.fromHtml(video.getTitle()));
        this.txtPurchaseDate.setText(DateTimeUtils.formatDate(transaction.getEntryDate()));
        // The lambda captures this bind's video, so a reused holder never opens a video from a row
        // it showed earlier.
        this.itemView.setOnClickListener(v -> onVideoClicked(video, v));
    }
}
