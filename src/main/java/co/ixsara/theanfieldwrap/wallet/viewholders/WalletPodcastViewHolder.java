/*
 * Row holder for a podcast purchase. Each bind parses the transaction's JSON content object into a
 * Podcast, then loads its thumbnail, renders its title as HTML, shows the entry date and makes the
 * row open that podcast through the listener. If the JSON yields no podcast, the row is cleared
 * and left unclickable. Typefaces and view binding happen once, when the holder is created.
 */
package co.ixsara.theanfieldwrap.wallet.viewholders;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.Transaction;
import co.ixsara.theanfieldwrap.utils.DateTimeUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.GlideUtils;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import podcasts.PodcastClickListener;
import transactions.TransactionViewHolder;

public class WalletPodcastViewHolder extends
        TransactionViewHolder {

    @BindView(R.id.img_podcast) RoundedImageView imgPodcast;
    @BindView(R.id.txt_podcast_title) TextView txtPodcastTitle;
    @BindView(R.id.txt_purchase_date) TextView txtPurchaseDate;
    @BindView(R.id.txt_podcast) TextView txtPodcast;

    /**
     * Receives row taps; the holder calls it without a null check, so a null listener would throw
     * on tap.
     */
    private PodcastClickListener listener;

    public WalletPodcastViewHolder(View source, PodcastClickListener listener) {
        super(source);
        ButterKnife.bind(this, source);
        this.listener = listener;
        this.txtPodcast.setTypeface(FontManager.getInstance().getDinProBlack());
        this.txtPodcastTitle.setTypeface(FontManager.getInstance().getDinAlternateBold());
        this.txtPurchaseDate.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    /**
     * Passes the podcast parsed for this row to the listener; the click view is not used.
     */
    private void onPodcastClicked(Podcast podcast, View v) {
        this.listener.onPodcastClicked(podcast);
    }

    @Override
    public void bind(Transaction transaction) {
        super.bind(transaction);
        // A new Gson is built on every bind.
        Gson gson = new Gson();
        // The content object is a JSON string that Gson maps onto Podcast's fields.
        Podcast podcast = gson.fromJson(transaction.getContentObject(), Podcast.class);

        // On an early return the recycled row is cleared, so it keeps nothing of the previous row.
        if (podcast == null) {
            GlideUtils.glideWith(this.itemView.getContext()).clear(this.imgPodcast);
            this.txtPodcastTitle.setText(null);
            this.txtPurchaseDate.setText(null);
            this.itemView.setOnClickListener(null);
            return;
        }
        // The small podcast placeholder shows until the thumbnail loads.
        GlideUtils.glideWith(this.itemView.getContext())
                .load(podcast.getThumbnail())
                .placeholder(R.drawable.ic_placeholder_podcast_small)
                .into(this.imgPodcast);
        // Html.fromHtml turns entities and markup in the title into styled text.
        this.txtPodcastTitle.setText(Html.fromHtml(podcast.getTitle()));
        this.txtPurchaseDate.setText(DateTimeUtils.formatDate(transaction.getEntryDate()));
        // The lambda captures the podcast parsed in this bind, so a reused holder opens the row it
        // currently shows.
        this.itemView.setOnClickListener(v -> onPodcastClicked(podcast, v));
    }
}
