package purchases;

import android.content.Context;

/**
 * Loads the wallet page by page; logout ends an expired session on the server.
 */
public interface WalletPresenter {
    /**
     * Pages count from 1; page 1 holds the newest transactions.
     */
    void loadPage(int page);

    void logout(Context context);
}
