/*
 * Drives the podcast details screen. Each server request first passes online(), which shows the
 * no-internet banner and stops when the view reports no network. Each reply goes back to the view
 * through a ResponseObserver. The token balance is cached in AppPreferences, so a failed wallet
 * fetch can still show the last known value. reloadBalance stores the subscriptions and flags
 * before calling onStart to refresh that balance, and finished downloads are handed to the
 * repository to be stored.
 */
package details;

import android.content.Context;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.RealmPodcast;
import co.ixsara.theanfieldwrap.data.responses.GetWalletResponse;
import co.ixsara.theanfieldwrap.data.responses.LoginResponse;
import co.ixsara.theanfieldwrap.data.responses.PodcastByIdResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import com.tonyodev.fetch2.Download;

import java.util.ArrayList;

/**
 * Loads a podcast, the token balance and the subscription for the details screen, and buys the
 * episode with tokens. A request needs a connection; without one the screen shows its banner.
 */
public class PodcastDetailsPresenterImpl implements PodcastDetailsPresenter {
    private final PodcastDetailsView view;
    private final DataRepository repository;

    public PodcastDetailsPresenterImpl(PodcastDetailsView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        // Hands the presenter to the view, so the two are wired up as soon as the presenter is
        // built.
        view.setPresenter(this);
    }

    /**
     * For this view isActive reports whether there is a network; when there is none, onStart2
     * shows the no-internet banner and the caller sends no request.
     */
    private boolean online() {
        if (view.isActive()) return true;
        view.onStart2();
        return false;
    }

    @Override
    public void loadPodcast(Long podcastId) {
        if (!online()) return;
        repository.getPodcastByIdRemote(podcastId).subscribe(new ResponseObserver<PodcastByIdResponse>(view) {
            @Override
            protected void handleSuccess(PodcastByIdResponse response) {
                view.showPodcast(response.getPodcast());
            }

            @Override
            protected void handleFailure(PodcastByIdResponse response) {
                // The error is shown before leaving, because the screen has no podcast to show
                // without a reply.
                view.onErrorMessage(response.getMessage());
                view.navigateBack();
            }
        });
    }

    @Override
    public void onStart() {
        // Guests are checked first, so a guest account neither fetches a wallet nor sees the
        // banner.
        if (AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT) || !online()) return;
        repository.getWallet().subscribe(new ResponseObserver<GetWalletResponse>(view) {
            @Override
            protected void handleSuccess(GetWalletResponse response) {
                // The balance is cached so handleFailure can fall back on it; for example, a
                // cached 12 is shown when a later fetch fails.
                AppPreferences.requireInstance().putInt(PrefKey.TOKEN_BALANCE, response.getWallet().getBalance());
                view.updateTokenBalance(response.getWallet().getBalance());
            }

            @Override
            protected void handleFailure(GetWalletResponse response) {
                view.updateTokenBalance(AppPreferences.requireInstance().getInt(PrefKey.TOKEN_BALANCE));
            }
        });
    }

    @Override
    public void reloadBalance() {
        if (!online()) return;
        repository.checkUserSubscription().subscribe(new ResponseObserver<LoginResponse>(view) {
            @Override
            protected void handleSuccess(LoginResponse response) {
                AppPreferences.requireInstance().setSubscriptions(response.getUser().getSubscriptions());
                AppPreferences.requireInstance().setFlags(response.getFlags());
                view.onSubscriptionChecked();
                // onStart runs after the subscription is stored and also refreshes the token
                // balance; for a guest it does nothing.
                onStart();
            }

            @Override
            protected void handleFailure(LoginResponse response) {
                // Only this exact server message empties the stored subscriptions; any other
                // failure keeps them, while the flags are replaced either way.
                if ("User is not currently subscribed".equals(response.getMessage())) {
                    AppPreferences.requireInstance().setSubscriptions(new ArrayList<>());
                }
                AppPreferences.requireInstance().setFlags(response.getFlags());
                view.onSubscriptionChecked();
                onStart();
            }
        });
    }

    @Override
    public void purchaseItem(String postId) {
        if (!online()) return;
        repository.purchaseItem(postId).subscribe(new ResponseObserver<GetWalletResponse>(view) {
            @Override
            protected void handleSuccess(GetWalletResponse response) {
                AppPreferences.requireInstance().putInt(PrefKey.TOKEN_BALANCE, response.getWallet().getBalance());
                view.onPurchaseUpdated(true);
                view.updateTokenBalance(response.getWallet().getBalance());
            }

            @Override
            protected void handleFailure(GetWalletResponse response) {
                // A message containing this phrase gets the not-enough-tokens prompt; every other
                // failure shows the server's message as a generic error.
                if (response.getMessage().contains("balance was too low")) {
                    view.onNotEnoughTokens();
                } else {
                    view.onGenericError(response.getMessage());
                }
            }
        });
    }

    @Override
    public void downloadPodcast(Podcast podcast, Context context) {
        repository.downloadPodcast(podcast, context);
    }

    @Override
    public void queueDownload(Podcast podcast, Download download) {
        // Saves only for the episode shown here and only when the download is complete: a download
        // of another URL, or one at 99 progress, is ignored.
        if (download.getUrl().equals(podcast.getPodcastFullUrl()) && download.getProgress() == 100) {
            repository.savePodcast(podcast, download.getFile());
        }
    }

    @Override
    public RealmPodcast getPodcastByIdLocal(Long postId) {
        return repository.getPodcastByIdLocal(postId);
    }

    @Override
    public void recordAnalytic(String category, String action, String label) {
        // The reply is not used; an error is only printed.
        repository.recordAnalytic(category, action, label).subscribe(reply -> { }, Throwable::printStackTrace);
    }

    @Override
    public void unbind(Context context) {
        // Ends the session on the server; the reply is ignored and any error is only printed.
        repository.logout().subscribe(reply -> { }, Throwable::printStackTrace);
    }
}
