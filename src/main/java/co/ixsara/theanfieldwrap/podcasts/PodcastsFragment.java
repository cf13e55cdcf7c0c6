/*
 * Shows the podcast feed as a paged list, plus a list of downloaded podcasts, and keeps each feed
 * row's download state in step with the shared Fetch download manager. The presenter built in
 * onCreate hands itself back through setPresenter and then reports results through the
 * PodcastsView methods. onPodcastsLoaded creates or extends the feed adapter and advances page,
 * which the scroll listener uses to ask for the next page. Download events reach the FetchListener
 * methods only between onResume and onPause, and each is passed to the adapter through
 * updateAdapterItem. The host activity, stored in onAttach, must act as ContentNavigator,
 * PodcastPlayer and HomeActivity, and it handles navigation, dialogs and playback.
 */
package co.ixsara.theanfieldwrap.podcasts;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.RealmPodcast;
import co.ixsara.theanfieldwrap.data.User;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.downloads.DownloadsAdapter;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.DialogUtils;
import co.ixsara.theanfieldwrap.utils.DisplayUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.TawController;
import co.ixsara.theanfieldwrap.utils.ViewAnimations;

import com.loopeer.shadow.ShadowView;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Status;
import errors.ErrorMessages;
import downloads.DownloadManager;
import feed.PodcastsPresenter;
import feed.PodcastsPresenterImpl;
import feed.PodcastsView;
import downloadlist.PodcastListener;
import com.tonyodev.fetch2core.DownloadBlock;
import app.podcast.PodcastPlayer;
import app.podcast.PodcastStorage;
import app.presenter.ContentNavigator;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class PodcastsFragment extends AnimatedFragment implements PodcastsView, FetchListener,
        DialogInterface.OnDismissListener {

    /**
     * Prefixes every log tag in this class and is also the screen name passed to TawController in
     * onResume.
     */
    private static final String logTag = PodcastsFragment.class.getSimpleName() + "(FEED)";
    @BindView(R.id.sv_toolbar)
    ShadowView svToolbar;
    @BindView(R.id.txt_podcasts_title)
    TextView txtPodcastsTitle;
    @BindView(R.id.btn_downloads)
    Button btnDownloads;
    @BindView(R.id.btn_toolbar_downloads)
    Button btnToolbarDownloads;
    @BindView(R.id.img_podcasts_header)
    ImageView imgPodcastsHeader;
    @BindView(R.id.img_taw_logo)
    ImageView imgTawLogo;
    @BindView(R.id.srl_podcasts)
    SwipeRefreshLayout srlPodcasts;
    @BindView(R.id.rv_podcasts)
    RecyclerView rvPodcasts;
    @BindView(R.id.ll_podcast_lazy_loader)
    LinearLayout llPodcastLazyLoader;
    @BindView(R.id.nsv_podcast_no_connection)
    NestedScrollView nsvPodcastNoConnection;
    @BindView(R.id.txt_no_connection_title)
    TextView txtNoConnectionTitle;
    @BindView(R.id.txt_no_connection_body)
    TextView txtNoConnectionBody;
    @BindView(R.id.txt_downloaded_podcasts)
    TextView txtDownloadedPodcasts;
    @BindView(R.id.rv_downloaded_podcasts)
    RecyclerView rvDownloadedPodcasts;

    /**
     * Set only through setPresenter, which the presenter calls during onCreate, so later calls
     * rely on it being non-null.
     */
    private PodcastsPresenter presenter;
    /**
     * Null until a first page arrives. onPodcastsLoaded sets it back to null on page 1, so a
     * refresh builds a fresh adapter, and most callbacks check it for null first.
     */
    private PodcastsAdapter podcastsAdapter;
    private PodcastPlayer player;

    /**
     * Number of the next page to request. It starts at 1, grows by one after each loaded page, and
     * returns to 1 on a refresh or a fresh view; the error and offline callbacks treat page 1 as
     * nothing shown yet.
     */
    private int page = 1;
    /**
     * Becomes true when a later page returns fewer than 25 items; while it is true, reaching the
     * bottom of the list requests nothing more.
     */
    private boolean endReached = false;
    /**
     * Stored in onAttach; createAdapter also casts it to HomeActivity to reach the UI thread.
     */
    private Context context;

    private ContentNavigator host;

    /**
     * Keeps at most one download error dialog open: onError sets it when it shows one, and
     * resetErrorDialogFlag clears it when that dialog is dismissed.
     */
    private boolean errorDialogShown = false;

    /**
     * Runs from the 50 ms delayed task in onCompleted, after the adapter's saveDownload call has
     * already been made.
     */
    private void refreshItemLater(final Download download) {
        updateAdapterItem(download);
    }

    private void resetErrorDialogFlag(DialogInterface dialog) {
        errorDialogShown = false;
    }

    private void onDownloadsClicked(View view) {
        host.openDownloads();
    }

    private void applyAdapter() {
        if (isAdded()) {
            rvPodcasts.setAdapter(podcastsAdapter);
        }
    }

    /**
     * Runs on the worker thread started by onPodcastsLoaded. The adapter is built there, but
     * applyAdapter is posted to the UI thread because a RecyclerView may only be changed from that
     * thread. Each DownloadManager callback forwards to the host or the presenter.
     */
    private void createAdapter(List podcasts, Podcast featured) {
        podcastsAdapter = new PodcastsAdapter(podcasts, featured, new DownloadManager() {

            @Override
            public void openPodcast(Podcast podcast) {
                host.showPodcastDetail(podcast);
            }

            @Override
            public void startDownload(Podcast podcast, int position) {
                presenter.downloadPodcast(podcast, context);
                // Records an analytics event keyed by the podcast's post id each time a download
                // is started from a row.
                presenter.recordAnalytic("DownloadedPodcast", String.valueOf(podcast.getPostId()), "1");
            }

            @Override
            public boolean isPodcastDownloaded(long postID) {
                // A podcast counts as downloaded whenever the presenter returns a stored download
                // for its post id.
                return presenter.getDownload(postID) != null;
            }

            @Override
            public void savePodcastDownload(Podcast podcast, Download download) {
                presenter.savePodcastDownload(podcast, download);
            }
        }, player);
        ((HomeActivity) context).runOnUiThread(() -> applyAdapter());
    }

    /**
     * Applies the same header motion as the list's onScrolled, but for the no-connection view. One
     * difference: below the threshold the toolbar becomes INVISIBLE here, where onScrolled makes
     * it GONE.
     */
    private void updateHeaderOnScroll(float alphaScrollY, float totalScrollY, NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: if 20 dp comes to 40 px and scrollY is 90, alpha is (90 - 40) / 100 = 0.5, so
        // the toolbar is half shown and the header and logo are half faded.
        float alpha = (scrollY - alphaScrollY) / 100;
        svToolbar.setAlpha(alpha);
        imgPodcastsHeader.setAlpha(1 - alpha);
        imgTawLogo.setAlpha(1 - alpha);
        // The header rises 3 px for each pixel scrolled, the logo 3.5 px and the downloads button
        // 1.2 px, so they leave the screen at different speeds.
        imgPodcastsHeader.setTranslationY(-(3 * scrollY));
        imgTawLogo.setTranslationY((float) -(3.5 * scrollY));
        btnDownloads.setTranslationY((float) -(1.2 * scrollY));
        if (scrollY >= totalScrollY) {
            svToolbar.setVisibility(View.VISIBLE);
        } else {
            svToolbar.setVisibility(View.INVISIBLE);
        }
        // Guests are skipped because onResume hides both buttons for them. Past 44 dp the header
        // button is hidden and disabled and the toolbar button is shown; below it the swap is
        // reversed. The visibility checks make each swap run only once per crossing.
        if (!AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
            if (scrollY >= DisplayUtils.dpToPx(44, context)) {
                if (btnToolbarDownloads.getVisibility() != View.VISIBLE) {
                    btnToolbarDownloads.setVisibility(View.VISIBLE);
                    btnDownloads.setVisibility(View.INVISIBLE);
                    btnDownloads.setEnabled(false);
                }
            } else {
                if (btnDownloads.getVisibility() != View.VISIBLE) {
                    btnToolbarDownloads.setVisibility(View.GONE);
                    btnDownloads.setVisibility(View.VISIBLE);
                    btnDownloads.setEnabled(true);
                }
            }
        }
    }

    /**
     * Resetting page first makes onPodcastsLoaded treat the result as a new first page, which
     * drops the old adapter and clears endReached.
     */
    private void reloadPodcasts() {
        page = 1;
        presenter.refreshPodcasts();
    }

    /**
     * Called from a delayed handler, so it checks the fragment is still attached before it slides
     * the list in from 50 dp below.
     */
    private void scrollListToTop() {
        if (isAdded() && !isDetached()) {
            ViewAnimations.fadeAndSlideIn(rvPodcasts,
                    DisplayUtils.dpToPx(50, context),
                    0, null);
        }
    }

    /**
     * The arguments bundle is empty; nothing in this class reads it.
     */
    public static PodcastsFragment newInstance() {
        PodcastsFragment fragment = new PodcastsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void applyButtonTypefaces() {
        btnDownloads.setTypeface(FontManager.getInstance().getDinAlternateBold());
        btnToolbarDownloads.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    private void setClickListeners() {
        btnDownloads.setOnClickListener(view -> onDownloadsClicked(view));
        btnToolbarDownloads.setOnClickListener(view -> onDownloadsClicked(view));
    }

    /**
     * Change animations are turned off on the feed so the frequent per-download row updates rebind
     * in place instead of cross-fading.
     */
    private void setupLayoutManagers() {
        rvPodcasts.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvDownloadedPodcasts.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        SimpleItemAnimator animator = (SimpleItemAnimator) rvPodcasts.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }
    }

    /**
     * Both thresholds are 20 dp in pixels: alphaScrollY is where the fade starts, and totalScrollY
     * is where the toolbar becomes visible.
     */
    private void setupScrollListeners() {
        final float totalScrollY = DisplayUtils.dpToPx(20, context);
        final float alphaScrollY = DisplayUtils.dpToPx(20, context);
        rvPodcasts.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stopping the list as soon as it starts settling cancels fling momentum, so the
                // list halts when the finger lifts.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    recyclerView.stopScroll();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollY = recyclerView.computeVerticalScrollOffset();
                // Example for the test below: with 25 items, 5 child views and the first visible
                // at position 20, 5 + 20 >= 25, so the next page is requested.
                int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Asks for the next page once the last item is on screen. The adapter's loading
                // flag and endReached keep duplicate requests from going out while one is pending.
                // Nothing is asked for while podcastsAdapter is null.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    if (podcastsAdapter != null && !podcastsAdapter.isLoadingMore() && !endReached) {
                        podcastsAdapter.addLoadingItem();
                        presenter.getPodcasts(page);
                    }
                }
                if (!AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
                    if (scrollY >= DisplayUtils.dpToPx(44, context)) {
                        if (btnToolbarDownloads.getVisibility() != View.VISIBLE) {
                            btnToolbarDownloads.setVisibility(View.VISIBLE);
                            btnDownloads.setVisibility(View.INVISIBLE);
                            btnDownloads.setEnabled(false);
                        }
                    } else {
                        if (btnDownloads.getVisibility() != View.VISIBLE) {
                            btnToolbarDownloads.setVisibility(View.GONE);
                            btnDownloads.setVisibility(View.VISIBLE);
                            btnDownloads.setEnabled(true);
                        }
                    }
                }
                // Same fade and parallax as updateHeaderOnScroll, driven by the list's total
                // scroll offset.
                float alpha = (scrollY - alphaScrollY) / 100;
                svToolbar.setAlpha(alpha);
                imgPodcastsHeader.setAlpha(1 - alpha);
                imgTawLogo.setAlpha(1 - alpha);
                imgPodcastsHeader.setTranslationY(-(3 * scrollY));
                imgTawLogo.setTranslationY((float) -(3.5 * scrollY));
                btnDownloads.setTranslationY((float) -(1.2 * scrollY));
                if (scrollY >= totalScrollY) {
                    svToolbar.setVisibility(View.VISIBLE);
                } else {
                    svToolbar.setVisibility(View.GONE);
                }
            }
        });

        nsvPodcastNoConnection.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> updateHeaderOnScroll(alphaScrollY, totalScrollY, view, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void setupSwipeRefresh() {
        srlPodcasts.setColorSchemeColors(ContextCompat.getColor(context, R.color.red801812));
        srlPodcasts.setProgressViewOffset(false, 0, (int) DisplayUtils.dpToPx(80, context));
        srlPodcasts.setOnRefreshListener(() -> reloadPodcasts());
    }

    private void applyTextTypefaces() {
        txtPodcastsTitle.setTypeface(FontManager.getInstance().getDinProBlack());
        txtNoConnectionTitle.setTypeface(FontManager.getInstance().getDinProBlack());
        txtNoConnectionBody.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtDownloadedPodcasts.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        Log.d(logTag + ": onProgress", download.getFile());
        Log.d(logTag + ": onProgress", "etaInMilliSeconds: " + etaInMilliSeconds);
        Log.d(logTag + ": onProgress", "downloadedBytesPerSecond: " + downloadedBytesPerSecond);
        updateAdapterItem(download);
    }

    @Override
    public void onPause() {
        super.onPause();
        Fetch.Impl.getDefaultInstance().removeListener(this);
    }

    /**
     * Despite its name, this logs the user out, stops playback, clears stored podcast
     * data and sends the host to the welcome screen.
     */
    @Override
    public void showLoading() {
        presenter.logout(context);
        if (player.isPlaying()) {
            player.stop();
        }
        PodcastStorage.requireInstance().clearPodcastData();
        if (host != null) {
            host.showWelcome();
        }
    }

    @Override
    public void onDeleted(Download download) {
        Log.d(logTag + ": onDeleted", download.getFile());
        updateAdapterItem(download);
    }

    /**
     * Shows the network error dialog. On page 1 it loads cached podcasts, shows the no-connection
     * view and clears the loaders; on later pages it only stops the host loading and the refresh
     * spinner, leaving the shown list in place. The host and isAdded checks guard getString, which
     * needs an attached fragment.
     */
    @Override
    public void hideLoading() {
        if (host != null && isAdded()) {
            host.showAlertDialog(
                    getString(R.string.network_error_title),
                    getString(R.string.network_error_body),
                    null
            );
            if (page == 1) {
                presenter.loadFromCache();
                showNoConnection();
                onRetry();
            } else {
                hideHostLoading();
                setRefreshing(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TawController.setCurrentScreen(logTag);
        // The listener is added here and removed in onPause, so download callbacks only arrive in
        // between.
        Fetch.Impl.getDefaultInstance().addListener(this, true);
        if (AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
            btnDownloads.setVisibility(View.INVISIBLE);
            btnToolbarDownloads.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyButtonTypefaces();
        applyTextTypefaces();
        setupLayoutManagers();
        setupScrollListeners();
        setupSwipeRefresh();
        setClickListeners();

        if (podcastsAdapter == null) {
            page = 1;
            presenter.start();
            presenter.fetchPodcasts();
        } else {
            rvPodcasts.setAdapter(podcastsAdapter);
            new Handler().postDelayed(this::showPodcasts, 200);
        }
    }

    @Override
    public void onPaused(Download download) {
        Log.d(logTag + ": onPaused", download.getFile());
        updateAdapterItem(download);
    }

    @Override
    public void onCancelled(Download download) {
        Log.d(logTag + ": onCancelled", download.getFile());
        updateAdapterItem(download);
    }

    @Override
    public void showDownloadedPodcasts(RealmResults<RealmPodcast> podcastsList) {
        if (podcastsList.size() > 0) {
            rvDownloadedPodcasts.setVisibility(View.VISIBLE);
            txtDownloadedPodcasts.setVisibility(View.VISIBLE);
            // This adapter is kept in a local. The feed adapter field is left
            // unchanged.
            DownloadsAdapter downloadsAdapter = new DownloadsAdapter(podcastsList, new PodcastListener() {
                @Override
                public void onPodcastClick(Podcast podcast) {
                    host.showPodcastDetail(podcast);
                }

                @Override
                public void onPodcastDeleted(RealmPodcast podcast, int position) {

                }
            }, player);
            if (isAdded()) {
                rvDownloadedPodcasts.setAdapter(downloadsAdapter);
            }
        } else {
            if (isAdded()) {
                rvDownloadedPodcasts.setVisibility(View.GONE);
                txtDownloadedPodcasts.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUserLoaded(User user) {
        if (user != null) {
            user.getIsSubscriptionStatus();
        }
    }

    @Override
    public void onCompleted(Download download) {
        Log.d(logTag + ": onCompleted", download.getFile());
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(logTag + ": onCompleted download file name " + download.getFile() + " - " + download.getUrl());
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(logTag + ": onCompleted download url" + download.getFile() + " - " + download.getUrl());
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(logTag + ": onCompleted download timestamp" + download.getCreated());
        if (podcastsAdapter != null) {
            podcastsAdapter.saveDownload(download);
        }
        new Handler().postDelayed(() -> refreshItemLater(download), 50);
    }

    @Override
    public void onResumed(Download download) {
        Log.d(logTag + ": onResumed", download.getFile());
        updateAdapterItem(download);
    }

    @Override
    public void onRemoved(Download download) {
        Log.d(logTag + ": onRemoved", download.getFile());
        updateAdapterItem(download);
    }

    @Override
    public void showAlertDialog(String title, String body) {
        if (host != null) {
            host.showAlertDialog(title, body, this);
        }
    }

    /**
     * Called only from onAdded, before updateAdapterItem, so the adapter learns of the new
     * download before its status update.
     */
    public void addAdapterItem(Download download) {
        if (podcastsAdapter != null && isAdded()) {
            podcastsAdapter.updateDownload(download);
        }
    }

    @Override
    public void hideHostLoading() {
        if (isAdded() && host != null) {
            host.hideLoading();
        }
    }

    @Override
    public void setRefreshing(boolean refresh) {
        if (isAdded() && srlPodcasts.isRefreshing() == !refresh) {
            srlPodcasts.setRefreshing(refresh);
        }
    }

    @Override
    public boolean isActive() {
        return NetworkUtils.isOnline(context);
    }

    @Override
    public void showPodcasts() {
        if (isAdded() && !isDetached()) {
            nsvPodcastNoConnection.setVisibility(View.GONE);
            new Handler().postDelayed(() -> scrollListToTop(), 50);
        }
    }

    @Override
    public void onAdded(Download download) {
        Log.d(logTag + ": onAdded", download.getFile());
        addAdapterItem(download);
        updateAdapterItem(download);
    }

    @Override
    public void onRetry() {
        if (isAdded()) {
            if (podcastsAdapter != null) podcastsAdapter.addPodcasts(new ArrayList<>());
            llPodcastLazyLoader.clearAnimation();
            llPodcastLazyLoader.setVisibility(View.GONE);
            if (srlPodcasts.isRefreshing()) {
                srlPodcasts.setRefreshing(false);
            }
        }
    }

    @Override
    public void showError(String error) {
        if (!srlPodcasts.isRefreshing() && page == 1 && isAdded()) {
            nsvPodcastNoConnection.setVisibility(View.GONE);
            llPodcastLazyLoader.setVisibility(View.VISIBLE);
            llPodcastLazyLoader.startAnimation(ViewAnimations.getPulsateFadeAnimation(context));
        }
    }

    @Override
    public void onQueued(Download download, boolean waitingOnNetwork) {
        Log.d(logTag + ": onQueued", download.getFile());
        updateAdapterItem(download);
    }

    @Override
    public void onWaitingNetwork(Download download) {
        updateAdapterItem(download);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        host = (ContentNavigator) context;
        player = (PodcastPlayer) context;
    }

    @Override
    public void setPresenter(PodcastsPresenter presenter) {
        if (presenter == null) {
            throw new RuntimeException("Presenter is null");
        }
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {
        updateAdapterItem(download);
    }

    @Override
    public void showOfflineState() {
        if (isAdded()) {
            if (page == 1) {
                presenter.loadFromCache();
                showNoConnection();
                onRetry();
            } else {
                podcastsAdapter.addPodcasts(new ArrayList<>());
                hideHostLoading();
                setRefreshing(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter instance is not kept here. It hands itself back through setPresenter,
        // which sets the presenter field.
        new PodcastsPresenterImpl(
                this,
                new DataRepository(
                        new LocalRepository(io.realm.Realm.getDefaultInstance()),
                        new RemoteRepository()
                )
        );
    }

    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
        Log.d(logTag + ": onStarted", download.getFile());
        Log.d(logTag + ": onStarted", "totalBlocks: " + totalBlocks);
        updateAdapterItem(download);
    }

    @Override
    public void onError(Download download, Error error, Throwable throwable) {
        // Any single failure clears every failed download from the download manager.
        Fetch.Impl.getDefaultInstance().deleteAllWithStatus(Status.FAILED);
        updateAdapterItem(download);
        // Only the first error opens a dialog. Later errors while it is open only update rows,
        // until dismissing the dialog calls resetErrorDialogFlag.
        if (!errorDialogShown) {
            errorDialogShown = true;
            DialogUtils.showSingleButtonDialog(
                    "Download Error",
                    ErrorMessages.getMessage(error, download),
                    context,
                    this::resetErrorDialogFlag
            );
        }
    }

    @Override
    public void onPodcastsLoaded(List<Podcast> data, Podcast featuredPodcast) {
        if (data == null) {
            return;
        }
        if (page == 1) {
            endReached = false;
            podcastsAdapter = null;
        } else if (data.size() < 25) {
            endReached = true;
        }

        if (podcastsAdapter == null) {
            new Thread(() -> createAdapter(data, featuredPodcast)).start();
        } else {
            podcastsAdapter.addPodcasts(data);
        }
        // The page count goes up here even while the adapter for page 1 is still being built on
        // the worker thread.
        page += 1;
        if (srlPodcasts.isRefreshing()) {
            srlPodcasts.setRefreshing(false);
        }
    }

    /**
     * Every Fetch callback ends here; events are dropped when no adapter exists yet or the
     * fragment is not attached.
     */
    public void updateAdapterItem(Download download) {
        if (podcastsAdapter != null && isAdded()) {
            podcastsAdapter.onDownloadStatusChanged(download);
        }
    }

    @Override
    public void showEmpty() {
        if (host != null && isAdded()) {
            host.showAlertDialog(
                    getString(R.string.timeout_title),
                    getString(R.string.timeout_body),
                    null
            );
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // These are cleared on detach. UI callbacks guard with host != null and isAdded() instead of
        // touching them.
        context = null;
        host = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_podcasts, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void showNoConnection() {
        // Shows the no-connection view and hides the lazy loader, so the two never show together.
        if (isAdded()) {
            nsvPodcastNoConnection.setVisibility(View.VISIBLE);
            llPodcastLazyLoader.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        if (host != null && isAdded()) {
            host.showAlertDialog(
                    getString(R.string.error),
                    message,
                    null
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

}
