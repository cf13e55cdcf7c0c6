package presenter;

import android.content.Context;

/**
 * What the profile tab asks of its presenter.
 */
public interface ProfilePresenter {

    /** Fetches the user's subscriptions and flags, and keeps them. */
    void checkSubscriptions();

    /** Clears the user's local data: downloads and the stored session. */
    void clearUserData(Context context);
}
