/*
 * Shows the paged video feed with pull-to-refresh, a header that scrolls away and a toolbar that
 * fades in, acting as the VideosView the presenter drives. onCreate builds a VideosPresenterImpl
 * over local Realm and remote repositories; the presenter field itself is set only through
 * setPresenter. onViewCreated starts the first load, and results come back through showVideos,
 * onLoadFailed and the dialog and loader callbacks. The page counter starts at 1 and grows with
 * each delivered page; reaching the list end shows a loading row and asks the presenter for the
 * current page, while a refresh resets it to 1.
 */
package co.ixsara.theanfieldwrap.videos;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Video;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.DisplayUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.TawController;
import co.ixsara.theanfieldwrap.utils.ViewAnimations;

import com.loopeer.shadow.ShadowView;

import io.realm.Realm;

import java.util.List;

import app.presenter.ContentNavigator;

import app.podcast.PodcastPlayer;
import app.podcast.PodcastStorage;

import videofeed.VideosPresenter;
import videofeed.VideosPresenterImpl;
import videofeed.VideosView;

public class VideosFragment extends AnimatedFragment implements VideosView {
    /**
     * Screen name passed to TawController on each resume.
     */
    private static final String TAG = VideosFragment.class.getSimpleName() + "(FEED)";
    private Context context;

    @BindView(R.id.img_taw_logo)
    ImageView imgTawLogo;
    @BindView(R.id.ll_video_lazy_loader)
    LinearLayout llVideoLazyLoader;
    @BindView(R.id.txt_no_connection_body)
    TextView txtNoConnectionBody;
    @BindView(R.id.txt_no_connection_title)
    TextView txtNoConnectionTitle;
    @BindView(R.id.ll_video_no_connection)
    LinearLayout llVideoNoConnection;
    @BindView(R.id.sv_toolbar)
    ShadowView svToolbar;
    @BindView(R.id.txt_videos_title)
    TextView txtVideosTitle;
    @BindView(R.id.rv_videos)
    RecyclerView rvVideos;
    @BindView(R.id.img_videos_header)
    ImageView imgVideosHeader;
    @BindView(R.id.srl_videos)
    SwipeRefreshLayout srlVideos;
    private VideosPresenter presenter;
    private VideosAdapter adapter;
    private ContentNavigator callback;
    private PodcastPlayer player;
    /**
     * Next page to request; while it is 1, the next delivered list replaces the whole feed.
     */
    private int page = 1;
    /**
     * Set once a later page returns fewer than 25 videos, which stops the scroll listener from
     * requesting more until page 1 is loaded again.
     */
    private boolean lastPageReached = false;

    /**
     * Resetting page first makes showVideos replace the adapter with the refreshed result instead
     * of appending it.
     */
    private void refreshVideos() {
        page = 1;
        presenter.refresh();
    }

    private void onVideoSelected(Video video) {
        callback.showVideo(video);
    }

    /**
     * Runs ViewAnimations.fadeAndSlideIn on the list, skipped when the fragment is not attached to
     * its activity.
     */
    private void scrollToTop() {
        if (isAdded() && !isDetached()) {
            ViewAnimations.fadeAndSlideIn(rvVideos,
                    DisplayUtils.dpToPx(50f, context),
                    0f,
                    null);
        }
    }

    /**
     * The attached bundle carries no entries.
     */
    public static VideosFragment newInstance() {
        VideosFragment fragment = new VideosFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    private void setupLayoutManager() {
        rvVideos.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false));
    }

    private void setupScrollListener() {
        // Both thresholds are 20dp converted to pixels for the current screen density.
        float headerImageEnd = DisplayUtils.dpToPx(20f, context);
        float toolbarHeight = DisplayUtils.dpToPx(20f, context);

        rvVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Stopping a settling scroll ends each fling once the finger lifts, so the list
                // does not coast.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    recyclerView.stopScroll();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int scrollY = recyclerView.computeVerticalScrollOffset();
                int visibleItemCount = recyclerView.getLayoutManager()
                        .getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition();

                // Fires when the last item is on screen: with 25 items, the first visible at 21
                // and 4 children shown, 4 + 21 = 25 meets the total. The adapter's loading flag
                // and lastPageReached keep it from firing again before the page arrives or after
                // the feed ends.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    if (!adapter.isLoading() && !lastPageReached) {
                        adapter.showLoading();
                        presenter.getVideos(page);
                    }
                }

                // Fade the toolbar in and the header out as the list scrolls
                float alpha = (scrollY - toolbarHeight) / 100f;
                // At a density of 2 toolbarHeight is 40px, so a scroll offset of 90px gives alpha
                // 0.5; offsets up to 40px give zero or less and offsets past 140px give more than
                // one, as the value is not clamped here.
                svToolbar.setAlpha(alpha);
                imgVideosHeader.setAlpha(1f - alpha);
                imgTawLogo.setAlpha(1f - alpha);
                // The header rises three pixels and the logo three and a half for each pixel
                // scrolled, so both leave faster than the list moves.
                imgVideosHeader.setTranslationY(-(scrollY * 3));
                imgTawLogo.setTranslationY((float) -(scrollY * 3.5));

                // The toolbar appears once the offset reaches 20dp, the same point past which its
                // alpha rises above zero.
                if (scrollY >= headerImageEnd) {
                    svToolbar.setVisibility(View.VISIBLE);
                } else {
                    svToolbar.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupSwipeRefresh() {
        srlVideos.setColorSchemeColors(ContextCompat.getColor(context, R.color.red801812));
        // When pulled, the spinner travels from the top down to 80dp.
        srlVideos.setProgressViewOffset(false, 0, (int) DisplayUtils.dpToPx(80f, context));
        srlVideos.setOnRefreshListener(this::refreshVideos);
    }

    private void setupTypefaces() {
        txtVideosTitle.setTypeface(FontManager
                .getInstance().getDinProBlack());
        txtNoConnectionTitle.setTypeface(FontManager
                .getInstance().getDinProBlack());
        txtNoConnectionBody.setTypeface(FontManager
                .getInstance().getDinAlternateBold());
    }

    @Override
    public void logout() {
        // Ends the session in order: presenter logout, stopping playback through the host
        // activity, clearing stored podcast data, then switching to the welcome screen.
        presenter.logout(context);

        if (player.isPlaying())
            player.stop();

        PodcastStorage.requireInstance().clearPodcastData();
        callback.showWelcome();
    }

    @Override
    public void showNetworkError() {
        // getString needs an attached fragment, so the alert is skipped when detached or before
        // onAttach has set the callback.
        if (callback != null && isAdded()) {
            callback.showAlertDialog(getString(R.string.network_error_title),
                    getString(R.string.network_error_body), null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TawController.setCurrentScreen(TAG);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupTypefaces();
        setupLayoutManager();
        setupScrollListener();
        setupSwipeRefresh();

        // A null adapter means no page has been shown yet, so loading starts from page 1. When the
        // view is recreated on an instance that kept its adapter, the list is reattached without a
        // new request and the no-connection view is hidden after 200ms.
        if (adapter == null) {
            page = 1;
            presenter.subscribe();
            presenter.loadVideos();
        } else {
            rvVideos.setAdapter(adapter);
            new Handler().postDelayed(this::hideNoConnection, 200);
        }
    }

    @Override
    public void setPresenter(VideosPresenter presenter) {
        // onViewCreated, onDestroy and refresh all call the presenter without a null check, so a
        // missing presenter is rejected here.
        if (presenter == null)
            throw new RuntimeException("Presenter is null");

        this.presenter = presenter;
    }

    @Override
    public void showDialog(String title, String body) {
        if (callback != null)
            callback.showAlertDialog(title, body, null);
    }

    @Override
    public void hideDialog() {
        if (callback != null && isAdded())
            callback.hideDialog();
    }

    @Override
    public void setRefreshingState(boolean isRefreshing) {
        // Touches the spinner only when its state differs from the request; asking to stop while
        // not refreshing does nothing.
        if (srlVideos.isRefreshing() == !isRefreshing && isAdded())
            srlVideos.setRefreshing(isRefreshing);
    }

    public void showNoConnection() {
        if (isAdded()) {
            llVideoNoConnection.setVisibility(View.VISIBLE);
            llVideoLazyLoader.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasInternetConnection() {
        return NetworkUtils.isOnline(context);
    }

    @Override
    public void hideNoConnection() {
        if (isAdded()) {
            llVideoNoConnection.setVisibility(View.GONE);

            new Handler().postDelayed(this::scrollToTop, 50);
        }
    }

    @Override
    public void hideLazyLoader() {
        if (isAdded()) {
            llVideoLazyLoader.clearAnimation();
            llVideoLazyLoader.setVisibility(View.GONE);

            if (srlVideos.isRefreshing())
                srlVideos.setRefreshing(false);
        }
    }

    @Override
    public void showLazyLoader(String message) {
        // The full-screen loader appears only for the first page and not during a pull-to-refresh,
        // which already shows its own spinner; later pages use the adapter's loading row instead.
        if (!srlVideos.isRefreshing() && page == 1 && isAdded()) {
            llVideoNoConnection.setVisibility(View.GONE);
            llVideoLazyLoader.setVisibility(View.VISIBLE);
            llVideoLazyLoader.startAnimation(ViewAnimations
                    .getPulsateFadeAnimation(context));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both ContentNavigator and PodcastPlayer, or these casts
        // throw ClassCastException.
        this.context = context;
        callback = (ContentNavigator) context;
        player = (PodcastPlayer) context;
    }

    @Override
    public void onLoadFailed() {
        // A failed first page shows the no-connection screen. A failed later page clears the
        // dialog, the spinner and the loading row.
        if (page == 1) {
            showNoConnection();
            hideLazyLoader();
        } else {
            // page was not advanced, so removing the loading row lets the next scroll to the end
            // request the same page again.
            adapter.addVideos(null);
            hideDialog();
            setRefreshingState(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens Realm's default instance for the local repository each time the fragment is
        // created.
        new VideosPresenterImpl(this, new DataRepository(
                new LocalRepository(Realm.getDefaultInstance()),
                new RemoteRepository()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showError(String message) {
        if (callback != null && isAdded()) {
            callback.showAlertDialog(getString(R.string.error), message, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.unsubscribe();
    }

    @Override
    public void showVideos(List<Video> videos) {
        // A null list is ignored entirely, leaving page and the refresh spinner unchanged.
        if (videos == null)
            return;

        // Page 1 discards the old adapter so the new list replaces the feed; a later page with
        // fewer than 25 videos, say 10 on page 3, marks the feed as finished. A short first page
        // does not set lastPageReached.
        if (page == 1) {
            lastPageReached = false;
            adapter = null;
        } else if (videos.size() < 25) {
            lastPageReached = true;
        }

        // If the fragment is not added yet, the adapter is kept and onViewCreated attaches it
        // later.
        if (adapter == null) {
            adapter = new VideosAdapter(videos, this::onVideoSelected);

            if (isAdded())
                rvVideos.setAdapter(adapter);
        } else {
            adapter.addVideos(videos);
        }

        // Advances only after a delivered page, so page names the next page to fetch.
        page++;

        if (srlVideos.isRefreshing())
            srlVideos.setRefreshing(false);
    }

    @Override
    public void showTimeout() {
        if (callback != null && isAdded()) {
            callback.showAlertDialog(getString(R.string.timeout_title),
                    getString(R.string.timeout_body), null);
        }
    }
}
