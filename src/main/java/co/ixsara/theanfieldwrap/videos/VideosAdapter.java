/*
 * Backs a vertical video list where each entry is either a Video row or a loading row, marked by a
 * null entry at the end of the list it shares with the caller. The fragment calls showLoading when
 * the user nears the end, which appends a null and sets the loading flag; addVideos later strips
 * the nulls, clears the flag and appends the next page. getItemViewType maps null to the loading
 * type, so onCreateViewHolder and onBindViewHolder pick LoadingViewHolder or VideosViewHolder from
 * it. Taps on a video row go to the OnVideoClickListener given at construction.
 */
package co.ixsara.theanfieldwrap.videos;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Video;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.DateTimeUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.GlideUtils;
import co.ixsara.theanfieldwrap.utils.SubscriptionUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import databinding.LoadingItemBinding;

import loading.LoadingViewHolder;

import videofeed.OnVideoClickListener;

public class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int typeVideo = 0;
    private final int typeLoading = 1;
    /**
     * True from showLoading until removeNullItems runs; the fragment reads it through isLoading so
     * it does not ask for another page while one is pending.
     */
    private boolean loading;
    /**
     * The constructor keeps the given list itself rather than a copy, and this adapter adds to and
     * removes from it, so it must be a mutable list.
     */
    private List<Video> videos;
    private OnVideoClickListener listener;

    public VideosAdapter(List<Video> videos, OnVideoClickListener listener) {
        this.videos = videos;
        this.listener = listener;
    }

    private boolean isNotEmpty(String str) {
        return str != null && !str.equals("");
    }

    private void onVideoClick(Video video, View view) {
        listener.onVideoClick(video);
    }

    /**
     * Removes each null loading row and notifies the RecyclerView at its position, then resets the
     * index and keeps scanning, because a removal shifts later entries down. Any exception is
     * printed and reported to Crashlytics, and the loading flag is cleared either way.
     */
    private void removeNullItems() {
        try {
            for (int i = 0; i < videos.size(); i++) {
                Video video = videos.get(i);
                if (video == null) {
                    videos.remove(i);
                    notifyItemRemoved(i);
                    i = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        loading = false;
    }

    /**
     * Uses the first non-empty URL among the large, medium and thumbnail images, so a video with
     * only a medium image loads that one. With none, the placeholder is set directly without
     * Glide; otherwise Glide shows the same placeholder until the image arrives.
     */
    private void loadThumbnail(Video video, Context context, RoundedImageView imgSlide) {
        String thumbnail = "";
        if (video != null) {
            if (isNotEmpty(video.getLargeImage())) {
                thumbnail = video.getLargeImage();
            } else if (isNotEmpty(video.getMediumImage())) {
                thumbnail = video.getMediumImage();
            } else if (isNotEmpty(video.getThumbnail())) {
                thumbnail = video.getThumbnail();
            }
        }

        if (thumbnail.equals(""))
            imgSlide.setImageResource(R.drawable.ic_placeholder_video_large);
        else
            GlideUtils.glideWith(context)
                    .load(thumbnail)
                    .placeholder(R.drawable.ic_placeholder_video_large)
                    .into(imgSlide);
    }

    /**
     * Loading rows are removed first so startCount counts only videos: with 25 videos plus a
     * loading row, 25 new videos land at positions 25 to 49. A null argument only removes the
     * loading row, which is how the fragment undoes a failed page.
     */
    public void addVideos(List<Video> videos) {
        removeNullItems();
        int startCount = getItemCount();

        if (videos != null) {
            this.videos.addAll(videos);
            notifyItemRangeInserted(startCount, videos.size());
        }
    }

    /**
     * The null entry is turned into the loading row by getItemViewType and sits at the last
     * position when inserted.
     */
    public void showLoading() {
        videos.add(null);
        loading = true;
        notifyItemInserted(this.videos.size() - 1);
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (videos.get(position) == null) ? typeLoading : typeVideo;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder v = (LoadingViewHolder) holder;
            v.binding.txtLoading.setText(holder.itemView.getContext().getString(R.string.loading_more_videos));
        } else {
            VideosViewHolder v = (VideosViewHolder) holder;
            Video video = videos.get(v.getAdapterPosition());

            loadThumbnail(video, v.itemView.getContext(), v.imgVideoThumb);

            // The title is parsed as HTML, so tags and entities in it are rendered as styled text
            // rather than shown raw.
            v.txtVideoTitle.setText(Html.fromHtml(video.getTitle()));
            v.txtVideoDate.setText(DateTimeUtils.formatDate(video.getCreatedDate()));

            // A subscriber with the video level never sees the badge; for everyone else only
            // videos with a non-zero cost show it.
            if (SubscriptionUtils.hasVideoLevel(AppPreferences.requireInstance().getSubscriptions())) {
                v.txtPremium.setVisibility(View.GONE);
            } else if (video.getCost() == 0) {
                v.txtPremium.setVisibility(View.GONE);
            } else {
                v.txtPremium.setVisibility(View.VISIBLE);
            }

            // Text and colour are set even when the badge is hidden, so a recycled row always
            // carries the label for the video bound to it now.
            if (video.isPurchased()) {
                v.txtPremium.setText(v.itemView.getContext().getString(R.string.purchased));
                v.txtPremium.setBackgroundColor(ContextCompat.getColor(v.itemView.getContext(), R.color.grey9b9b9b));
            } else {
                v.txtPremium.setText(v.itemView.getContext().getString(R.string.premium));
                v.txtPremium.setBackgroundColor(ContextCompat.getColor(v.itemView.getContext(), R.color.black1B1B1B));
            }

            // The lambda captures this row's Video, so a click reports the item bound here.
            v.itemView.setOnClickListener(view -> onVideoClick(video, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // The view type comes from getItemViewType, so null entries get the loading layout and all
        // other entries the item_video layout.
        if (viewType == typeLoading)
            return new LoadingViewHolder(LoadingItemBinding.inflate(layoutInflater, parent, false));
        else
            return new VideosViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_video, parent, false));
    }

    /**
     * Non-static holder whose package-private fields are filled by the matching _ViewBinding
     * class.
     */
    public class VideosViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_video_thumb)
        RoundedImageView imgVideoThumb;
        @BindView(R.id.txt_premium)
        TextView txtPremium;
        @BindView(R.id.txt_video_title)
        TextView txtVideoTitle;
        @BindView(R.id.txt_video_date)
        TextView txtVideoDate;

        public VideosViewHolder(View itemView) {
            super(itemView);
            // Binding has to run before setupTypefaces, which dereferences the bound text views.
            ButterKnife.bind(this, itemView);
            setupTypefaces();
        }

        private void setupTypefaces() {
            txtPremium.setTypeface(FontManager
                    .getInstance().getDinAlternateBold());
            txtVideoTitle.setTypeface(FontManager
                    .getInstance().getDinAlternateBold());
            txtVideoDate.setTypeface(FontManager
                    .getInstance().getDinAlternateBold());
        }
    }
}
