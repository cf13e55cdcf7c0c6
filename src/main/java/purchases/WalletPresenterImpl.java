package purchases;

import android.content.Context;

import co.ixsara.theanfieldwrap.data.Transaction;
import co.ixsara.theanfieldwrap.data.Wallet;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the wallet from the server and keeps its balance. The server's call takes no page and
 * answers with every transaction, newest first, so a page is cut from that list: 25 transactions
 * a page, a shorter page being the last.
 */
public class WalletPresenterImpl implements WalletPresenter {
    /**
     * A page past the end comes out empty rather than failing.
     */
    public static final int PAGE_SIZE = 25;

    private final WalletView view;
    private final DataRepository repository;
    /**
     * Holds the pending wallet calls; logout disposes them, so no reply reaches the view after it.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public WalletPresenterImpl(WalletView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void loadPage(int page) {
        // The loaders are ended even without a connection, so the screen is not left loading.
        if (!view.isNetworkAvailable()) {
            view.onLoadFinished();
            view.showNetworkError();
            return;
        }
        view.showLazyLoader("Loading");
        requests.add(repository.getWallet().subscribe(reply -> {
            view.onLoadFinished();
            if (!reply.isSuccess()) {
                view.showError(reply.getMessage());
                return;
            }
            Wallet wallet = reply.getWallet();
            // The balance is stored on every successful load, whatever page was asked for.
            AppPreferences.requireInstance().putInt(PrefKey.TOKEN_BALANCE, wallet.getBalance());
            // A wallet with no transactions list counts as empty, so every page of it is empty.
            List<Transaction> all = wallet.getTransactions() == null ? new ArrayList<>() : wallet.getTransactions();
            // Example: page 3 starts at 50; with 60 transactions it holds 50 to 59, ten items, the
            // last page.
            int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
            // Copied, so the page holds no view onto the whole list.
            List<Transaction> pageOf = new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
            view.showWallet(new Wallet(wallet.getWalletId(), wallet.getBalance(), pageOf));
            // Only the first page animates, so further pages do not replay it.
            if (page == 1) view.startListAnimation();
        }, this::onFailure));
    }

    /**
     * Ends the loaders, then lets ResponseObserver pick the view's handler for the error, an
     * expired session releasing resources.
     */
    private void onFailure(Throwable e) {
        view.onLoadFinished();
        ResponseObserver.dispatch(e, view::releaseResources, view::showTimeoutError, view::showNetworkError, view::showError);
    }

    /** The session is over: the server is told, and the stored account is cleared. */
    @Override
    public void logout(Context context) {
        requests.clear();
        requests.add(repository.logout().subscribe(reply -> { }, e -> { }));
    }
}
