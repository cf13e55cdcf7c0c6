/*
 * Feeds a RecyclerView with a list of podcasts, plus one featured podcast drawn inside the row at
 * position 0. It keeps each row's playback, download and listening-progress display in step with
 * the player and the download manager. A null entry in the list stands for a loading-more row:
 * addLoadingItem appends it, getItemViewType maps it to the loading layout, and addPodcasts strips
 * it before appending the next page. Playback events arrive through one cached observer, which
 * marks podcasts playing or stopped and asks for rebinds. Download callbacks find podcasts by full
 * URL and update or save their Download, and binding combines each podcast's flags, its Download,
 * the player state and the user's subscriptions.
 */
package co.ixsara.theanfieldwrap.podcasts;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.PodcastStateModel;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.DateTimeUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.GlideUtils;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.SubscriptionUtils;

import app.podcast.PodcastPlayer;
import app.podcast.PodcastStorage;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.loopeer.shadow.ShadowView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taishi.library.Indicator;

import loading.LoadingViewHolder;

import downloads.DownloadManager;

import databinding.LoadingItemBinding;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.Locale;

public class PodcastsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; a null list
     * entry selects the loading type.
     */
    private final int podcastViewType = 0;
    private final int loadingViewType = 1;
    /**
     * This is the list passed in by the caller, changed in place by addPodcasts, addLoadingItem
     * and removeNullItems; indexes into it are adapter positions.
     */
    private List<Podcast> podcasts;
    /**
     * Drawn in the row at position 0 together with the first list entry. The download methods
     * dereference it without a null check, so they require it to be set.
     */
    private Podcast featuredPodcast;
    /**
     * Set by addLoadingItem, cleared by removeNullItems, and reported by isLoadingMore.
     */
    private boolean loadingMore;
    private int lastPosition = -1;
    private PodcastPlayer playerManager;
    private DownloadManager downloadManager;
    /**
     * Created once by createPlaybackListener and reused on every later call.
     */
    private DisposableObserver<String> playbackListener;

    public PodcastsAdapter(List<Podcast> podcasts, Podcast featuredPodcast, DownloadManager downloadManager, PodcastPlayer playerManager) {
        this.podcasts = podcasts;
        this.featuredPodcast = featuredPodcast;
        this.downloadManager = downloadManager;
        this.playerManager = playerManager;
    }

    /**
     * For RX_PLAY, only the target whose post id equals that of the podcast now playing is marked
     * playing; for stop, complete and pause, every target is marked not playing. Any other event
     * string changes no flag but still requests a rebind of index. For example, a play event for
     * post 7 while the list holds post 7 at index 3 sets row 3 playing and leaves other flags as
     * they were.
     */
    private void handlePlaybackEvent(
            final String event,
            final Podcast targetPodcast,
            final Podcast playingPodcast,
            final int index,
            final boolean featured
    ) {
        switch (event) {
            case "RX_PLAY":
                // When storage holds no current podcast, playingPodcast is null and nothing is
                // marked playing.
                if (playingPodcast != null && playingPodcast.getPostId().equals(targetPodcast.getPostId())) {
                    if (featured) {
                        setFeaturedPlaying(true);
                    } else setPlayingAt(index, true);
                }
                break;
            case "RX_STOP":
            case "RX_COMPLETE":
            case "RX_PAUSE":
                // The featured podcast is tracked at index 0 because it is drawn in the first row.
                if (featured) setFeaturedPlaying(false);
                else setPlayingAt(index, false);
                break;
        }

        notifyItemChanged(index);
    }

    /**
     * Returns the cached observer if one exists, so every call from onCreateViewHolder hands the
     * player the same instance working on the same adapter state.
     */
    private DisposableObserver<String> createPlaybackListener() {
        if (playbackListener != null) return playbackListener;
        playbackListener = new DisposableObserver<String>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(String event) {
                final Podcast currentPodcast = PodcastStorage
                        .requireInstance()
                        .getPodcast();
                Log.d("POD ADAPTER", event);
                // The featured podcast is checked first, then every non-null list entry; null
                // entries are loading rows and are skipped.
                handlePlaybackEvent(event, featuredPodcast, currentPodcast, 0, true);
                for (int i = 0; i < podcasts.size(); i++) {
                    Podcast podcast = podcasts.get(i);
                    if (podcast != null) handlePlaybackEvent(event, podcast, currentPodcast, i, false);
                }
            }

            @Override
            public void onComplete() {
                //no op
            }
        };
        return playbackListener;
    }

    /**
     * The icon is swapped for the spinner before the download manager reports any progress, so the
     * tap shows a response at once; the adapter position is passed along with the podcast.
     */
    private void onFeaturedDownloadClick(PodcastsViewHolder holder, Podcast podcast, View v) {
        holder.imgFeaturedDownload.setVisibility(View.GONE);
        holder.pbFeaturedDownloadProgress.setVisibility(View.VISIBLE);
        downloadManager.startDownload(podcast, holder.getAdapterPosition());
    }

    private void onFeaturedHeaderClick(View view) {
        downloadManager.openPodcast(featuredPodcast);
    }

    /**
     * Shows the featured listening-progress bar only when a saved state exists, is valid, and the
     * user's subscriptions allow this podcast; otherwise the bar is hidden. Duration and position
     * are cast to int, so a duration of 1800000 and a position of 600000 give a bar one third
     * full.
     */
    private static void updateFeaturedProgress(
            @NonNull final Podcast podcast,
            @NonNull final PodcastsViewHolder holder,
            @Nullable final PodcastStateModel podcastStateModel,
            final int state
    ) {
        if (podcastStateModel != null && podcastStateModel.isValid() && SubscriptionUtils.canAccessPodcast(AppPreferences.requireInstance().getSubscriptions(), podcast)) {
            holder.pbFeaturedPodcastProgress.setVisibility(View.VISIBLE);
            holder.pbFeaturedPodcastProgress.setMax((int) podcastStateModel.getPodcastDuration());
            holder.pbFeaturedPodcastProgress.setProgress((int) podcastStateModel.getPodcastPosition());
        } else {
            holder.pbFeaturedPodcastProgress.setVisibility(View.GONE);
        }
    }

    private void onPodcastClick(Podcast podcast, View v) {
        downloadManager.openPodcast(podcast);
    }

    private void onDownloadClick(PodcastsViewHolder holder, Podcast podcast, View v) {
        holder.imgDownload.setVisibility(View.GONE);
        holder.pbDownloadProgress.setVisibility(View.VISIBLE);
        downloadManager.startDownload(podcast, holder.getAdapterPosition());
    }

    /**
     * Same rule as updateFeaturedProgress, applied to the list row's bar.
     */
    private static void updatePodcastProgress(
            @NonNull final Podcast podcast,
            @NonNull final PodcastsViewHolder holder,
            @Nullable final PodcastStateModel podcastStateModel,
            final int state
    ) {
        if (podcastStateModel != null && podcastStateModel.isValid() && SubscriptionUtils.canAccessPodcast(AppPreferences.requireInstance().getSubscriptions(), podcast)) {
            holder.pbPodcastProgress.setVisibility(View.VISIBLE);
            holder.pbPodcastProgress.setMax((int) podcastStateModel.getPodcastDuration());
            holder.pbPodcastProgress.setProgress((int) podcastStateModel.getPodcastPosition());
        } else {
            holder.pbPodcastProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Removes every null loading placeholder and notifies each removal at its own index so the
     * RecyclerView animates it out. After a removal the following entries shift down, and the
     * index is reset before the loop continues. Exceptions are printed and reported to Crashlytics
     * rather than thrown, and loadingMore is cleared in every case.
     */
    private void removeNullItems() {
        try {
            for (int i = 0; i < podcasts.size(); i++) {
                Podcast podcast = podcasts.get(i);
                if (podcast == null) {
                    podcasts.remove(i);
                    notifyItemRemoved(i);
                    i = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        loadingMore = false;
    }

    /**
     * Removes the loading row first, so the new items follow the last real podcast, then appends
     * the page and notifies the inserted range starting at the old size. Entries that are null or
     * have no full URL are only counted for the log; they are still appended, and a null one
     * renders as a loading row. Example: 20 podcasts plus a loading row, then 10 new ones, gives
     * 20 after removal, and positions 20 to 29 are notified.
     */
    public void addPodcasts(List<Podcast> newPodcasts) {
        removeNullItems();
        int nullCount = 0;
        for (Podcast podcast : newPodcasts) {
            if (podcast == null || podcast.getPodcastFullUrl() == null) nullCount++;
        }
        Log.d("null count", String.valueOf(nullCount));
        int curSize = podcasts.size();
        podcasts.addAll(newPodcasts);
        notifyItemRangeInserted(curSize, newPodcasts.size());
    }

    /**
     * Stores the download on the featured podcast and on the first list podcast whose full URL
     * equals the download's URL. No change is notified here, so a row shows the new download only
     * on its next bind.
     */
    public void updateDownload(Download download) {
        if (featuredPodcast.getPodcastFullUrl().equals(download.getUrl()))
            featuredPodcast.setDownload(download);

        for (int i = 0; i < podcasts.size(); i++) {
            if (podcasts.get(i) != null && podcasts.get(i).getPodcastFullUrl().equals(download.getUrl())) {
                podcasts.get(i).setDownload(download);
                break;
            }
        }
    }

    /**
     * A null entry is the loading placeholder; it is appended at the end so it shows below the
     * loaded podcasts.
     */
    public void addLoadingItem() {
        podcasts.add(null);
        loadingMore = true;
        notifyItemInserted(podcasts.size() - 1);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Hands the download to the download manager for the featured podcast and for the first
     * matching list podcast. A NullPointerException while matching, such as from a podcast with no
     * full URL, is logged to Crashlytics with the position and URL, then rethrown.
     */
    public void saveDownload(Download download) {
        if (featuredPodcast.getPodcastFullUrl().equals(download.getUrl()))
            downloadManager.savePodcastDownload(featuredPodcast, download);
        for (int i = 0; i < podcasts.size(); i++) {
            try {
                if (podcasts.get(i) != null && podcasts.get(i).getPodcastFullUrl().equals(download.getUrl())) {
                    downloadManager.savePodcastDownload(podcasts.get(i), download);
                    break;
                }
            } catch (NullPointerException e) {
                FirebaseCrashlytics.getInstance().log("Tried to save podcast with null data at position " + i + " for download " + download.getUrl());
                throw e;
            }
        }
    }

    /**
     * Removed, failed, cancelled and deleted statuses clear the podcast's download, so the row
     * returns to its plain state. Any other status stores the download, and the row is rebound
     * either way. The featured podcast is rebound at position 0, and only the first list match by
     * URL is updated.
     */
    public void onDownloadStatusChanged(Download download) {
        //update download status
        if (featuredPodcast.getPodcastFullUrl().equals(download.getUrl()))
            switch (download.getStatus()) {
                case REMOVED:
                case FAILED:
                case CANCELLED:
                case DELETED:
                    featuredPodcast.setDownload(null);
                    notifyItemChanged(0);
                    break;
                default:
                    featuredPodcast.setDownload(download);
                    notifyItemChanged(0);
                    break;
            }

        for (int i = 0; i < podcasts.size(); i++) {
            if (podcasts.get(i) != null && podcasts.get(i).getPodcastFullUrl().equals(download.getUrl())) {
                switch (download.getStatus()) {
                    case REMOVED:
                    case FAILED:
                    case CANCELLED:
                    case DELETED:
                        podcasts.get(i).setDownload(null);
                        notifyItemChanged(i);
                        break;
                    default:
                        podcasts.get(i).setDownload(download);
                        notifyItemChanged(i);
                        break;
                }
                break;
            }
        }
    }

    /**
     * Counts the loading placeholder too, since it is a list entry; the featured podcast adds no
     * row of its own.
     */
    @Override
    public int getItemCount() {
        return podcasts.size();
    }

    @Override
    public int getItemViewType(int position) {
        return podcasts.get(position) == null ? loadingViewType : podcastViewType;
    }

    /**
     * Both setters change the flag on the model and then rebind the row; updateDownloadState reads
     * that flag when the row is bound.
     */
    private void setFeaturedPlaying(final boolean playing) {
        featuredPodcast.setPlaying(playing);
        notifyItemChanged(0);
    }

    private void setPlayingAt(final int index, final boolean playing) {
        podcasts.get(index).setPlaying(playing);
        notifyItemChanged(index);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows only get their text. Podcast rows bind their list entry, and row 0 also
        // shows the featured card and binds it with its own download state.
        if (!(holder instanceof LoadingViewHolder)) {
            PodcastsViewHolder podcastsViewHolder = (PodcastsViewHolder) holder;
            // Uses the holder's own position from getAdapterPosition() rather than the position argument when
            // looking up the podcast.
            Podcast podcast = podcasts.get(podcastsViewHolder.getAdapterPosition());

            // The featured card is explicitly hidden in every other row because holders are reused
            // across positions.
            if (podcastsViewHolder.getAdapterPosition() == 0 && featuredPodcast != null) {
                bindFeaturedPodcast(featuredPodcast, podcastsViewHolder);
                podcastsViewHolder.svFeaturedPodcast.setVisibility(View.VISIBLE);
                // The current download is wrapped in a one-element array because
                // updateDownloadState reads it as download[0]; a null download means none is
                // recorded.
                Download[] featuredDownload = new Download[]{featuredPodcast.getDownload()};
                updateDownloadState(featuredPodcast, featuredDownload, podcastsViewHolder.featuredMusicIndicator, podcastsViewHolder.imgFeaturedDownload, podcastsViewHolder.txtFeaturedDownloadProgress, podcastsViewHolder.pbFeaturedDownloadProgress);
            } else podcastsViewHolder.svFeaturedPodcast.setVisibility(View.GONE);

            bindPodcast(podcast, podcastsViewHolder);

            Download[] download = new Download[]{podcast.getDownload()};
            updateDownloadState(podcast, download, podcastsViewHolder.musicIndicator, podcastsViewHolder.imgDownload, podcastsViewHolder.txtDownloadProgress, podcastsViewHolder.pbDownloadProgress);
        } else ((LoadingViewHolder) holder).binding.txtLoading.setText(holder.itemView.getContext().getString(R.string.loading_more_podcasts));
    }

    /**
     * Update the UI to reflect the state of the {@code download}
     */
    private void updateDownloadState(Podcast podcast, Download[] download, Indicator musicIndicator, ImageView imgDownload, TextView txtDownloadProgress, ProgressBar pbDownloadProgress) {
        // The branches are checked in order: playing wins over an active download, which wins over
        // a finished download, which wins over the default. A row counts as playing when the
        // player reports this podcast as current and playing, or when its own flag is already set.
        if ((playerManager.isCurrentPodcast(podcast) && playerManager.isPlaying()) || podcast.isPlaying()) {
            musicIndicator.setVisibility(View.VISIBLE);
            // Writing the result back into the flag keeps the model in step with what the row
            // shows; every other branch clears it.
            podcast.setPlaying(true);
            imgDownload.setVisibility(View.GONE);
            pbDownloadProgress.setVisibility(View.GONE);
            txtDownloadProgress.setVisibility(View.GONE);

        } else if (download[0] != null && (download[0].getStatus() == Status.DOWNLOADING || download[0].getStatus() == Status.QUEUED || download[0].getStatus() == Status.ADDED || download[0].getStatus() == Status.PAUSED)) {
            podcast.setPlaying(false);
            // A negative progress is shown as 0%, while a progress of 42 shows as 42%.
            if (download[0].getProgress() < 0)
                txtDownloadProgress.setText(String.format(Locale.getDefault(), "%d%%", 0));
            else
                txtDownloadProgress.setText(String.format(Locale.getDefault(), "%d%%", download[0].getProgress()));
            musicIndicator.setVisibility(View.GONE);
            pbDownloadProgress.setVisibility(View.VISIBLE);

            // Animates the bar from its current value to the new progress over 300 ms instead of
            // jumping.
            ObjectAnimator.ofInt(pbDownloadProgress, "progress", download[0].getProgress()).setDuration(300).start();
            imgDownload.setVisibility(View.GONE);
            txtDownloadProgress.setVisibility(View.VISIBLE);

        } else if (downloadManager.isPodcastDownloaded(podcast.getPostId())) {
            podcast.setPlaying(false);
            musicIndicator.setVisibility(View.GONE);
            imgDownload.setVisibility(View.GONE);
            pbDownloadProgress.setVisibility(View.GONE);
            txtDownloadProgress.setVisibility(View.GONE);

        } else {
            podcast.setPlaying(false);
            musicIndicator.setVisibility(View.GONE);
            pbDownloadProgress.setVisibility(View.GONE);
            txtDownloadProgress.setVisibility(View.GONE);

            // With nothing playing or downloading, the download icon appears only for a non-guest
            // user whose subscriptions allow this podcast.
            if (AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
                imgDownload.setVisibility(View.GONE);
            } else if (SubscriptionUtils.canAccessPodcast(AppPreferences.requireInstance().getSubscriptions(), podcast)) {
                imgDownload.setVisibility(View.VISIBLE);
            } else {
                imgDownload.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the large image with a placeholder, sets the title from HTML, and picks the badge. The
     * badge is shown when the podcast is purchased or not accessible; it shows the purchased text
     * on grey for a purchased podcast and the premium text on dark otherwise. Then it wires the
     * download and header clicks and asks the player for saved listening state, which arrives
     * through the callback.
     */
    private void bindFeaturedPodcast(Podcast podcast, PodcastsViewHolder podcastsViewHolder) {
        GlideUtils
                .glideWith(podcastsViewHolder.itemView.getContext())
                .load(podcast.getLargeImage())
                .placeholder(R.drawable.ic_placeholder_podcast_large)
                .into(podcastsViewHolder.imgFeaturedPodcast);

        podcastsViewHolder.txtFeaturedPodcastTitle.setText(Html.fromHtml(podcast.getTitle()));
        if (podcast.isPurchased() || !SubscriptionUtils.canAccessPodcast(AppPreferences.requireInstance().getSubscriptions(), podcast)) {
            podcastsViewHolder.txtFeaturedPremium.setVisibility(View.VISIBLE);
        } else podcastsViewHolder.txtFeaturedPremium.setVisibility(View.GONE);

        podcastsViewHolder.imgFeaturedDownload.setOnClickListener(v -> onFeaturedDownloadClick(podcastsViewHolder, podcast, v));

        if (podcast.isPurchased()) {
            podcastsViewHolder.txtFeaturedPremium.setText(podcastsViewHolder.itemView.getContext().getString(R.string.purchased));
            podcastsViewHolder.txtFeaturedPremium.setBackgroundColor(
                    ContextCompat.getColor(
                            podcastsViewHolder.itemView.getContext(),
                            R.color.grey9b9b9b
                    )
            );
        } else {
            podcastsViewHolder.txtFeaturedPremium.setText(podcastsViewHolder.itemView.getContext().getString(R.string.premium));
            podcastsViewHolder.txtFeaturedPremium.setBackgroundColor(
                    ContextCompat.getColor(
                            podcastsViewHolder.itemView.getContext(),
                            R.color.black1B1B1B
                    )
            );
        }

        podcastsViewHolder.llFeaturedPodcastHeader.setOnClickListener(this::onFeaturedHeaderClick);

        podcastsViewHolder.txtFeaturedPodcastDate.setText(DateTimeUtils.formatDate(podcast.getCreatedDate()));
        // Reads the field rather than the podcast parameter; onBindViewHolder passes that same
        // field in.
        setListenTime(featuredPodcast, podcastsViewHolder.txtFeaturedPodcastListenTime, podcastsViewHolder.itemView.getContext());
        // The callback receives the saved state for this post id; the current adapter position is
        // passed along with the request.
        playerManager.getPodcastState(
                podcast.getPostId(),
                podcastsViewHolder.getAdapterPosition(),
                (PodcastStateModel podcastStateModel, int state) -> updateFeaturedProgress(
                        podcast,
                        podcastsViewHolder,
                        podcastStateModel,
                        state
                )
        );
    }

    /**
     * Picks the first non-empty value among the thumbnail, medium image and large image. For
     * example, a podcast with an empty thumbnail and a set medium image loads the medium one. If
     * all three are null or empty, or podcast is null, the small placeholder is set directly with
     * no Glide request.
     */
    private void loadThumbnail(Podcast podcast, Context context, RoundedImageView imgPodcast) {
        String thumbnail = "";
        if (podcast != null) {
            if (podcast.getThumbnail() != null && !podcast.getThumbnail().equals("")) {
                thumbnail = podcast.getThumbnail();
            } else if (podcast.getMediumImage() != null && !podcast.getMediumImage().equals("")) {
                thumbnail = podcast.getMediumImage();
            } else if (podcast.getLargeImage() != null && !podcast.getLargeImage().equals("")) {
                thumbnail = podcast.getLargeImage();
            }
        }

        if (thumbnail.equals("")) {
            imgPodcast.setImageResource(R.drawable.ic_placeholder_podcast_small);
        } else GlideUtils
                .glideWith(context)
                .load(thumbnail)
                .placeholder(R.drawable.ic_placeholder_podcast_small)
                .into(imgPodcast);
    }

    /**
     * Fills the minutes text from the string resource, with the podcast's length as its argument.
     */
    private void setListenTime(Podcast podcast, TextView txtTime, Context context) {
        try {
            // Any formatting failure hides the time instead of failing the whole bind. A later
            // successful bind makes it visible again.
            txtTime.setText(String.format(context.getString(R.string.mins_param), podcast.getPodcastLength()));
            txtTime.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            txtTime.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the list part of the row: thumbnail, HTML title, date and length, click handlers tied
     * to this podcast, the badge and the saved listening progress.
     */
    private void bindPodcast(Podcast podcast, PodcastsViewHolder podcastsViewHolder) {
        loadThumbnail(podcast, podcastsViewHolder.itemView.getContext(), podcastsViewHolder.imgPodcast);

        podcastsViewHolder.txtPodcastTitle.setText(Html.fromHtml(podcast.getTitle()));
        podcastsViewHolder.txtPodcastDate.setText(DateTimeUtils.formatDate(podcast.getCreatedDate()));
        setListenTime(podcast, podcastsViewHolder.txtPodcastListenTime, podcastsViewHolder.itemView.getContext());

        podcastsViewHolder.llPodcastMain.setOnClickListener(v -> onPodcastClick(podcast, v));
        podcastsViewHolder.imgDownload.setOnClickListener(v -> onDownloadClick(podcastsViewHolder, podcast, v));

        // The badge first follows access: hidden when the user may access the podcast, shown
        // otherwise. A purchased podcast then forces it visible with the purchased text on grey,
        // while others keep that visibility with the premium text on dark.
        if (SubscriptionUtils.canAccessPodcast(AppPreferences.requireInstance().getSubscriptions(), podcast)) {
            podcastsViewHolder.txtPremium.setVisibility(View.GONE);
        } else podcastsViewHolder.txtPremium.setVisibility(View.VISIBLE);

        if (podcast.isPurchased()) {
            podcastsViewHolder.txtPremium.setVisibility(View.VISIBLE);
            podcastsViewHolder.txtPremium.setText(podcastsViewHolder.itemView.getContext().getString(R.string.purchased));
            podcastsViewHolder.txtPremium.setBackgroundColor(ContextCompat.getColor(podcastsViewHolder.itemView.getContext(), R.color.grey9b9b9b));
        } else {
            podcastsViewHolder.txtPremium.setText(podcastsViewHolder.itemView.getContext().getString(R.string.premium));
            podcastsViewHolder.txtPremium.setBackgroundColor(ContextCompat.getColor(podcastsViewHolder.itemView.getContext(), R.color.black1B1B1B));
        }
        playerManager.getPodcastState(podcast.getPostId(), podcastsViewHolder.getAdapterPosition(), (PodcastStateModel podcastStateModel, int state) -> updatePodcastProgress(podcast, podcastsViewHolder, podcastStateModel, state));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder creation passes the player the same cached observer from
        // createPlaybackListener.
        playerManager.subscribeToPlaybackEvents(createPlaybackListener());
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // A null list entry maps to loadingViewType and gets the loading layout. Every other entry
        // inflates the podcast row, which holds both the list and the featured parts.
        if (viewType == loadingViewType) {
            return new LoadingViewHolder(LoadingItemBinding.inflate(layoutInflater, parent, false));
        } else {
            return new PodcastsViewHolder(layoutInflater.inflate(R.layout.item_podcast, parent, false));
        }
    }

    /**
     * Holds one row's views. ButterKnife.bind fills every annotated field in the constructor, and
     * it must run before applyTypefaces reads them.
     */
    public class PodcastsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_podcast_main)
        LinearLayout llPodcastMain;

        @BindView(R.id.img_podcast)
        RoundedImageView imgPodcast;

        @BindView(R.id.txt_premium)
        TextView txtPremium;

        @BindView(R.id.txt_podcast_date)
        TextView txtPodcastDate;

        @BindView(R.id.txt_podcast_listen_time)
        TextView txtPodcastListenTime;

        @BindView(R.id.txt_podcast_title)
        TextView txtPodcastTitle;

        @BindView(R.id.img_download)
        ImageView imgDownload;

        @BindView(R.id.music_indicator)
        Indicator musicIndicator;

        @BindView(R.id.pb_podcast_progress)
        ProgressBar pbPodcastProgress;

        @BindView(R.id.featured_music_indicator)
        Indicator featuredMusicIndicator;

        @BindView(R.id.img_featured_download)
        ImageView imgFeaturedDownload;

        @BindView(R.id.rl_download_container)
        RelativeLayout rlDownloadContainer;

        @BindView(R.id.pb_download_progress)
        ProgressBar pbDownloadProgress;

        @BindView(R.id.txt_download_progress)
        TextView txtDownloadProgress;

        @BindView(R.id.rl_featured_download_container)
        RelativeLayout rlFeaturedDownloadContainer;

        @BindView(R.id.pb_featured_download_progress)
        ProgressBar pbFeaturedDownloadProgress;

        @BindView(R.id.txt_featured_download_progress)
        TextView txtFeaturedDownloadProgress;

        @BindView(R.id.sv_featured_podcast)
        ShadowView svFeaturedPodcast;

        @BindView(R.id.img_featured_podcast)
        RoundedImageView imgFeaturedPodcast;

        @BindView(R.id.txt_featured)
        TextView txtFeatured;

        @BindView(R.id.txt_featured_premium)
        TextView txtFeaturedPremium;

        @BindView(R.id.txt_featured_podcast_title)
        TextView txtFeaturedPodcastTitle;

        @BindView(R.id.txt_featured_podcast_date)
        TextView txtFeaturedPodcastDate;

        @BindView(R.id.txt_featured_podcast_listen_time)
        TextView txtFeaturedPodcastListenTime;

        @BindView(R.id.ll_featured_podcast_header)
        LinearLayout llFeaturedPodcastHeader;

        @BindView(R.id.pb_featured_podcast_progress)
        ProgressBar pbFeaturedPodcastProgress;

        public PodcastsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            applyTypefaces();
        }

        /**
         * Gives every text view in both the list and featured parts the same bold typeface from
         * FontManager.
         */
        private void applyTypefaces() {
            txtPremium.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtPodcastDate.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtPodcastListenTime.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtPodcastTitle.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtDownloadProgress.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtFeatured.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtFeaturedPremium.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtFeaturedPodcastTitle.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtFeaturedPodcastDate.setTypeface(FontManager.getInstance().getDinAlternateBold());
            txtFeaturedPodcastListenTime.setTypeface(FontManager.getInstance().getDinAlternateBold());
        }
    }
}
