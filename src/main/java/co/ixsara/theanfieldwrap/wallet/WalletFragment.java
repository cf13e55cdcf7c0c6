/*
 * Displays a token balance and a paged list of transactions loaded through a presenter. It hands
 * taps on podcast rows, video rows, back and add-tokens to the host activity. onAttach takes the
 * host as both navigator and player, onCreate builds the presenter over a local and a remote
 * repository, and onViewCreated wires up the views. Each resume reloads page 1. The presenter
 * answers through the view methods: showWallet rebuilds the list for page 1 or updates it for
 * later pages, then advances currentPage. A short page marks the end. The scroll listener requests
 * currentPage whenever the bottom of the list comes into view.
 */
package co.ixsara.theanfieldwrap.wallet;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.presenter.ContentNavigator;
import app.podcast.PodcastPlayer;
import app.podcast.PodcastStorage;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.Transaction;
import co.ixsara.theanfieldwrap.data.Video;
import co.ixsara.theanfieldwrap.data.Wallet;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.DisplayUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.TawController;
import co.ixsara.theanfieldwrap.utils.ViewAnimations;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import podcasts.PodcastClickListener;
import videofeed.OnVideoClickListener;

import purchases.WalletAdapter;
import purchases.WalletPresenter;
import purchases.WalletPresenterImpl;
import purchases.WalletView;

/**
 * Acts as the presenter's view and as the podcast and video click listener handed to each
 * WalletAdapter it creates.
 */
public class WalletFragment extends AnimatedFragment implements WalletView, PodcastClickListener, OnVideoClickListener {

    /**
     * Reported as the current screen name on every resume.
     */
    private static final String TAG = WalletFragment.class.getSimpleName();
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.txt_wallet_title)
    TextView txtWalletTitle;
    @BindView(R.id.txt_no_purchases)
    TextView txtNoPurchases;
    @BindView(R.id.txt_token_balance)
    TextView txtTokenBalance;
    @BindView(R.id.img_add_tokens)
    ImageView imgAddTokens;
    @BindView(R.id.rv_wallet)
    RecyclerView rvPurchases;
    @BindView(R.id.srl_wallet)
    SwipeRefreshLayout srlWallet;
    @BindView(R.id.ll_wallet_lazy_loader)
    ConstraintLayout llWalletLazyLoader;

    /**
     * The host activity, cast in onAttach; releaseResources stops it if it is playing.
     */
    private PodcastPlayer mediaController;
    /**
     * The host activity, cast in onAttach; it is null before attach, which is why most callbacks
     * check it before use.
     */
    private ContentNavigator callback;
    /**
     * Next page to request, counted from 1. Resume and pull-to-refresh reset it to 1, and each
     * page shown by showWallet advances it by one.
     */
    private int currentPage = 1;
    private WalletPresenter presenter;
    private WalletAdapter adapter;
    private Context context;
    /**
     * Set when a page arrives with fewer than PAGE_SIZE transactions and cleared when page 1
     * arrives; while true, scrolling requests nothing.
     */
    private boolean isLastPageLoaded = false;
    /**
     * Latest wallet passed to showWallet.
     */
    private Wallet wallet;

    private void attachPaginationListener() {
        addPaginationListener();
    }

    private void onBackClicked(View view) {
        callback.navigateBack();
    }

    private void onAddTokensClicked(View view) {
        callback.openTokenPurchase();
    }

    /**
     * Pull-to-refresh handler; putting currentPage back to 1 makes showWallet drop the old adapter
     * and rebuild the list.
     */
    private void reloadFirstPage() {
        currentPage = 1;
        presenter.loadPage(currentPage);
    }

    private void animateListPeek() {
        if (isAdded()) {
            if (!isDetached()) {
                // The list starts 50dp below its place and slides up to offset 0 while fading in.
                float distance = DisplayUtils.dpToPx(50, this.context);
                float targetDistance = 0.0f;
                ViewAnimations.fadeAndSlideIn(rvPurchases, distance, targetDistance, null);
            }
        }
    }

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static WalletFragment newInstance() {
        WalletFragment fragment = new WalletFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void bindClickListeners() {
        this.llBack.setOnClickListener(v -> onBackClicked(v));
        this.imgAddTokens.setOnClickListener(v -> onAddTokensClicked(v));
    }

    private void setupLayoutManager() {
        this.rvPurchases.setLayoutManager(new LinearLayoutManager(this.context,
                RecyclerView.VERTICAL, false));
    }

    private void addPaginationListener() {
        rvPurchases.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A fling is halted as soon as it starts settling, so the list only moves while it
                // is being dragged.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    recyclerView.stopScroll();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 5 rows on screen with the first at position 15 and 20 rows in all gives
                // 5 + 15 >= 20, so the next page is requested.
                int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int pastVisibleItems =
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // Turning the spinner on before the request makes later scroll events skip this
                // block until a result or hideLazyLoader turns it off.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount && !srlWallet.isRefreshing() &&
                        !isLastPageLoaded) {
                    // in this conditional block we will ask our presenter to load the next page
                    srlWallet.setRefreshing(true);
                    // currentPage has already been advanced past the last page shown, so this asks
                    // for the following one.
                    presenter.loadPage(currentPage);
                }
            }
        });
    }

    private void setupRefreshLayout() {
        this.srlWallet.setColorSchemeColors(
                ContextCompat.getColor(this.context, R.color.red801812));
        // The spinner's resting position is 80dp down from the top of the layout.
        this.srlWallet.setProgressViewOffset(false, 0, (int) DisplayUtils.dpToPx(80,
                this.context));
        this.srlWallet.setOnRefreshListener(() -> reloadFirstPage());
    }

    private void applyTypefaces() {
        this.txtWalletTitle.setTypeface(
                FontManager.getInstance().getDinBlack());
        this.txtTokenBalance.setTypeface(
                FontManager.getInstance().getDinAlternateBold());
        this.txtNoPurchases.setTypeface(
                FontManager.getInstance().getDinAlternateBold());
    }

    /**
     * Selecting an episode does nothing on this screen.
     */
    @Override
    public void onPodcastSelected(Podcast podcast, int episodeIndex) {

    }

    @Override
    public void onPodcastClicked(Podcast podcast) {
        if (isAdded()) {
            if (this.callback != null) {
                this.callback.showPodcastDetail(podcast);
            }
        }
    }

    @Override
    public void onPodcastAction(Podcast podcast, com.tonyodev.fetch2.Download download) {

    }

    @Override
    public boolean onItemLongClicked(long transactionId) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Logs out, stops any playback before clearing the stored podcast data, then sends the user to
     * the welcome screen.
     */
    @Override
    public void releaseResources() {
        this.presenter.logout(this.context);
        if (this.mediaController.isPlaying()) {
            this.mediaController.stop();
        }
        PodcastStorage.requireInstance().clearPodcastData();
        this.callback.showWelcome();
    }

    @Override
    public void showNetworkError() {
        if (this.callback != null) {
            if (isAdded()) {
                this.callback.showAlertDialog(
                        getString(R.string.network_error_title),
                        getString(R.string.network_error_body), null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TawController.setCurrentScreen(TAG);
        if (isAdded()) {
            // The balance stored in preferences is shown at once; showWallet replaces it with the
            // wallet's balance when the response arrives.
            String tokens = String.format(getString(R.string.tokens_argument),
                    AppPreferences.requireInstance().getInt(PrefKey.TOKEN_BALANCE));
            this.txtTokenBalance.setText(tokens);
        }
        // Every resume refetches from page 1, so both the list and the balance are reloaded
        // whenever the screen returns.
        this.currentPage = 1;
        this.presenter.loadPage(this.currentPage);
    }

    @Override
    public void onVideoClick(Video video) {
        if (isAdded()) {
            if (this.callback != null) {
                this.callback.showVideo(video);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyTypefaces();
        bindClickListeners();
        setupLayoutManager();
        // The pagination listener is attached 100 ms later, on the main thread's looper, so scroll
        // events before then trigger no loads.
        new Handler().postDelayed(() -> attachPaginationListener(), 100);
        setupRefreshLayout();
    }

    @Override
    public void showMessage(String title, String message) {
        if (isAdded()) {
            if (this.callback != null) {
                this.callback.showAlertDialog(title, message, null);
            }
        }
    }

    @Override
    public void setPresenter(WalletPresenter presenter) {
        // Rejects a null presenter at once, because loads and logout call it without checking.
        if (presenter == null) throw new RuntimeException("Presenter is null");
        this.presenter = presenter;
    }

    @Override
    public void showRefreshing(boolean shouldRefresh) {
        if (isAdded()) {
            // Only changes the spinner when it differs from the requested state, so repeated calls
            // with the same value do nothing.
            if (this.srlWallet.isRefreshing() != shouldRefresh) {
                this.srlWallet.setRefreshing(shouldRefresh);
            }
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isOnline(this.context);
    }

    @Override
    public void startListAnimation() {
        if (isAdded()) {
            if (!isDetached()) {
                // The peek animation runs 50 ms later; animateListPeek checks again that the
                // fragment is still added.
                new Handler().postDelayed(() -> animateListPeek(), 50);
            }
        }
    }

    @Override
    public void hideLazyLoader() {
        if (isAdded()) {
            // Stops the pulsing animation before hiding, so it does not keep running on a gone
            // view.
            this.llWalletLazyLoader.clearAnimation();
            this.llWalletLazyLoader.setVisibility(View.GONE);
            if (this.srlWallet.isRefreshing()) {
                this.srlWallet.setRefreshing(false);
            }
        }
    }

    @Override
    public void showLazyLoader(String message) {
        // The placeholder appears only for a first-page load that pull-to-refresh did not start,
        // because that spinner already shows progress and later pages use the spinner from the
        // scroll listener.
        if (!this.srlWallet.isRefreshing()) {
            if (this.currentPage == 1) {
                if (isAdded()) {
                    this.llWalletLazyLoader.setVisibility(View.VISIBLE);
                    this.llWalletLazyLoader.startAnimation(
                            ViewAnimations.getPulsateFadeAnimation(this.context));
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement both ContentNavigator and PodcastPlayer, or attaching throws
        // ClassCastException.
        this.callback = (ContentNavigator) context;
        this.mediaController = (PodcastPlayer) context;
        this.context = context;
    }

    @Override
    public void onLoadFinished() {
        if (this.callback != null) {
            if (isAdded()) {
                showRefreshing(false);
                hideLazyLoader();
                this.callback.hideLoading();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // The created presenter is not stored here; the presenter field is filled only through
        // setPresenter.
        new WalletPresenterImpl(this,
                new DataRepository(
                        new LocalRepository(Realm.getDefaultInstance()),
                        new RemoteRepository()));
    }

    @Override
    public void showWallet(Wallet wallet) {
        this.wallet = wallet;
        // A first page starts a fresh list: the end marker is cleared and the adapter discarded,
        // so a new one is built below.
        if (this.currentPage == 1) {
            this.isLastPageLoaded = false;
            this.adapter = null;
        }

        // A page shorter than PAGE_SIZE is taken as the last, so scrolling stops requesting more.
        if (this.wallet.getTransactions().size() < WalletPresenterImpl.PAGE_SIZE) {
            this.isLastPageLoaded = true;
        }

        if (isAdded()) {
            if (!isDetached()) {
                String tokens = String.format(getString(R.string.tokens_argument), wallet.getBalance());
                this.txtTokenBalance.setText(tokens);
                if (this.adapter == null) {
                    // Null entries are dropped before the new adapter gets the list.
                    List<Transaction> fetchedPurchases = wallet.getTransactions();
                    List<Transaction> cleanList = new ArrayList<>();
                    for (Transaction transaction : fetchedPurchases) {
                        if (transaction != null) {
                            cleanList.add(transaction);
                        }
                    }
                    this.adapter = new WalletAdapter(cleanList, this,
                            this);
                    this.rvPurchases.setAdapter(this.adapter);
                    // The empty-state label depends on the list as received, before null entries
                    // are dropped.
                    if (wallet.getTransactions().size() == 0) {
                        this.txtNoPurchases.setVisibility(View.VISIBLE);
                    } else {
                        this.txtNoPurchases.setVisibility(View.GONE);
                    }
                } else {
                    // For later pages, the existing adapter receives this page's transactions
                    // through setTransactions.
                    this.adapter.setTransactions(wallet.getTransactions());
                }

                // Advanced only while the fragment is added, so a page that arrives after detach
                // is not counted.
                this.currentPage++;
                if (this.srlWallet.isRefreshing()) {
                    this.srlWallet.setRefreshing(false);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached to the container here; the fragment manager adds it. Binding
        // then fills every @BindView field from it.
        View layout = inflater.inflate(R.layout.fragment_wallet, container, false);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void showError(String error) {
        if (this.callback != null) {
            if (isAdded()) {
                this.callback.showAlertDialog(getString(R.string.error), error, null);
            }
        }
    }

    @Override
    public void showTimeoutError() {
        if (this.callback != null) {
            if (isAdded()) {
                this.callback.showAlertDialog(getString(R.string.timeout_title),
                        getString(R.string.timeout_body), null);
            }
        }
    }
}
