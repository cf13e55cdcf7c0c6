package purchases;

import android.content.Context;

/**
 * Loads the wallet page by page; cancel ends the session (the logout of an expired session).
 */
public interface WalletPresenter {
    void loadPage(int page);

    void cancel(Context context);
}
