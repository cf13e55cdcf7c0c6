package purchases;

import co.ixsara.theanfieldwrap.data.Wallet;

/**
 * The wallet screen as its presenter drives it: the balance and a page of transactions, the
 * loaders, the errors and the expired session (releaseResources).
 */
public interface WalletView {
    void setPresenter(WalletPresenter presenter);

    boolean isNetworkAvailable();

    void showLazyLoader(String message);

    void hideLazyLoader();

    void showRefreshing(boolean shouldRefresh);

    /**
     * Called on every outcome of a load, before its result or error shows.
     */
    void onLoadFinished();

    void startListAnimation();

    /**
     * Gets the page asked for, with the wallet's full balance.
     */
    void showWallet(Wallet wallet);

    void showMessage(String title, String message);

    void showError(String error);

    void showNetworkError();

    void showTimeoutError();

    void releaseResources();
}
