/*
 * Lists downloaded podcasts in a RecyclerView. The constructor copies the Realm results into a
 * plain list owned by the adapter. Each bind rebuilds a Podcast from the stored record and sets up
 * the row: play indicator or delete button, premium or purchased label, date, length, and
 * listening progress from the PodcastPlayer. Opening a row and confirming a delete are passed to
 * the PodcastListener; after a delete, removeItem drops the row from the list.
 */
package co.ixsara.theanfieldwrap.downloads;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.PodcastStateModel;
import co.ixsara.theanfieldwrap.data.RealmPodcast;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.DateTimeUtils;
import co.ixsara.theanfieldwrap.utils.DialogUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.GlideUtils;
import co.ixsara.theanfieldwrap.utils.SubscriptionUtils;

import app.podcast.PodcastPlayer;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taishi.library.Indicator;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import listeners.ConfirmListener;

import downloadlist.PodcastListener;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.PodcastsViewHolder> {

    private List<RealmPodcast> podcasts;
    private PodcastPlayer musicPlayer;
    private PodcastListener podcastListener;

    /**
     * copyFromRealm returns objects detached from Realm, which is why the Realm can be closed
     * right away. The rows still read their fields later.
     */
    public DownloadsAdapter(RealmResults<RealmPodcast> podcasts, PodcastListener podcastListener, PodcastPlayer musicPlayer) {
        Realm realm = Realm.getDefaultInstance();
        this.podcasts = realm.copyFromRealm(podcasts);
        realm.close();
        this.podcastListener = podcastListener;
        this.musicPlayer = musicPlayer;
    }

    @Override
    public PodcastsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PodcastsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_downloaded_podcast, parent, false));
    }

    @Override
    public void onBindViewHolder(PodcastsViewHolder holder, int position) {
        RealmPodcast realmPodcast = podcasts.get(holder.getAdapterPosition());

        // A Podcast is built from the stored fields because the player checks and the open-tap
        // listener work with Podcast, not RealmPodcast.
        Podcast podcast = new Podcast(
                realmPodcast.getPostId(),
                realmPodcast.getTitle(),
                realmPodcast.getContent(),
                realmPodcast.getCreatedDate(),
                realmPodcast.isPremium(),
                realmPodcast.getFileLocation(),
                realmPodcast.getThumbnail(),
                realmPodcast.getMediumImage(),
                realmPodcast.getLargeImage(),
                realmPodcast.getPodcastLength(),
                realmPodcast.isPurchased(),
                realmPodcast.getCost(),
                realmPodcast.getSubLevel()
        );

        // Listeners are set again on every bind because holders are recycled. Each lambda captures
        // this row's podcast, so a reused holder never acts on its previous item.
        holder.imgDelete.setOnClickListener(v -> confirmDelete(podcast, holder, realmPodcast, v));
        holder.llPodcastMain.setOnClickListener(v -> onPodcastClick(podcast, v));

        // Only the podcast that is current and actively playing shows the indicator and hides
        // delete. A paused current podcast still shows the delete button.
        if (musicPlayer.isCurrentPodcast(podcast) && musicPlayer.isPlaying()) {
            holder.musicIndicator.setVisibility(View.VISIBLE);
            holder.imgDelete.setVisibility(View.GONE);
        } else {
            holder.musicIndicator.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.VISIBLE);
        }

        holder.txtPodcastTitle.setText(Html.fromHtml(podcast.getTitle()));
        GlideUtils.glideWith(holder.itemView.getContext())
                .load(podcast.getThumbnail())
                .placeholder(R.drawable.ic_placeholder_podcast_small)
                .into(holder.imgPodcast);

        // Visibility comes from the access check first, and the purchased branch below then
        // overrides it. Accessible and not purchased: hidden. Not accessible and not purchased:
        // black premium label. Purchased: always a grey purchased label.
        if (SubscriptionUtils.canAccessPodcast(AppPreferences.requireInstance().getSubscriptions(), podcast)) {
            holder.txtPremium.setVisibility(View.GONE);
        } else {
            holder.txtPremium.setVisibility(View.VISIBLE);
        }

        if (podcast.isPurchased()) {
            holder.txtPremium.setVisibility(View.VISIBLE);
            holder.txtPremium.setText(holder.itemView.getContext().getString(R.string.purchased));
            holder.txtPremium.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey9b9b9b));
        } else {
            holder.txtPremium.setText(holder.itemView.getContext().getString(R.string.premium));
            holder.txtPremium.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black1B1B1B));
        }
        holder.txtPodcastDate.setText(DateTimeUtils.formatDate(podcast.getCreatedDate()));
        // The state is delivered through a callback that gets the position captured here.
        // updateProgress writes to this holder whatever that position is.
        musicPlayer.getPodcastState(podcast.getPostId(), holder.getAdapterPosition(), (podcastStateModel, pos) -> updateProgress(holder, podcastStateModel, pos));
        // Any exception while formatting hides the length instead of breaking the bind, for
        // example a length value that does not match the mins_param format.
        try {
            holder.txtPodcastListenTime.setText(String.format(holder.itemView.getContext().getString(R.string.mins_param), podcast.getPodcastLength()));
            holder.txtPodcastListenTime.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            holder.txtPodcastListenTime.setVisibility(View.GONE);
        }
    }

    /**
     * Duration becomes the bar's maximum and position its progress, both cast to int. For example,
     * a duration of 1800 and a position of 450 fill a quarter of the bar. A null or invalid state
     * hides the bar.
     */
    private static void updateProgress(PodcastsViewHolder holder, PodcastStateModel podcastStateModel, int pos) {
        if (podcastStateModel != null && podcastStateModel.isValid()) {
            holder.pbDownloadedPodcastProgress.setVisibility(View.VISIBLE);
            holder.pbDownloadedPodcastProgress.setMax((int) podcastStateModel.getPodcastDuration());
            holder.pbDownloadedPodcastProgress.setProgress((int) podcastStateModel.getPodcastPosition());
        } else {
            holder.pbDownloadedPodcastProgress.setVisibility(View.GONE);
        }
    }

    private void onPodcastClick(Podcast podcast, View v) {
        podcastListener.onPodcastClick(podcast);
    }

    /**
     * The position is read from the holder only when the user confirms, so it reflects any rows
     * removed while the dialog was open. Playback is stopped first if the podcast being deleted is
     * the current one.
     */
    private void confirmDelete(Podcast podcast, PodcastsViewHolder holder, RealmPodcast realmPodcast, View v) {
        DialogUtils.showTwoButtonDialog(
                "Are you sure?",
                "Are you sure you want to delete:\n" + podcast.getTitle(),
                holder.itemView.getContext(),
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (musicPlayer.isCurrentPodcast(podcast)) {
                            musicPlayer.stop();
                        }
                        podcastListener.onPodcastDeleted(realmPodcast, holder.getAdapterPosition());
                    }

                    @Override
                    public void onCancel() {
                        // no-op
                    }
                }
        );
    }

    /**
     * A null list or an out-of-range index does nothing. For example, with 3 items, pos 3 or -1 is
     * ignored. notifyItemRemoved removes just that row and shifts the rows below it.
     */
    public void removeItem(int pos) {
        if (podcasts != null && pos < podcasts.size() && pos >= 0) {
            podcasts.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    @Override
    public int getItemCount() {
        return podcasts.size();
    }

    /**
     * Binds views and sets fonts once, when the holder is created, so onBindViewHolder only sets
     * content.
     */
    public class PodcastsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_podcast)
        RoundedImageView imgPodcast;
        @BindView(R.id.ll_podcast_main)
        LinearLayout llPodcastMain;
        @BindView(R.id.txt_podcast_title)
        TextView txtPodcastTitle;
        @BindView(R.id.txt_premium)
        TextView txtPremium;
        @BindView(R.id.txt_podcast_date)
        TextView txtPodcastDate;
        @BindView(R.id.txt_podcast_listen_time)
        TextView txtPodcastListenTime;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.music_indicator)
        Indicator musicIndicator;

        @BindView(R.id.pb_downloaded_podcast_progress)
        ProgressBar pbDownloadedPodcastProgress;

        public PodcastsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            applyFonts();
        }

        private void applyFonts() {
            txtPremium.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtPodcastDate.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtPodcastListenTime.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtPodcastTitle.setTypeface(FontManager.getInstance().getDinAlternateBold());
        }
    }
}
