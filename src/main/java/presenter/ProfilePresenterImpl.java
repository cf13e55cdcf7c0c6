/*
 * Refreshes the stored subscriptions and flags from the server, tells the profile to redraw, and
 * clears local data on logout. When the stored login flag is off, the check is skipped and the
 * view is told to log out. When the device is offline, the check is skipped without a word.
 */
package presenter;

import android.content.Context;

import co.ixsara.theanfieldwrap.data.responses.LoginResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import java.util.ArrayList;

/**
 * Checks the full user's subscriptions with the server and keeps them with the flags, so the
 * profile shows the current state; offline, the stored state stays shown.
 */
public class ProfilePresenterImpl implements ProfilePresenter {

    private final ProfileView view;
    private final DataRepository repository;

    public ProfilePresenterImpl(ProfileView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void checkSubscriptions() {
        if (!AppPreferences.requireInstance().getBoolean(PrefKey.LOGGED_IN)) {
            view.onLoggedOut();
            return;
        }
        if (!view.checkConnection()) return;
        view.showSubscriptionCheck("");
        repository.checkUserSubscription().subscribe(reply -> {
            view.hideSubscriptionCheck();
            // A success stores the user's subscriptions, and the one known refusal message stores
            // an empty list; any other refusal keeps the stored ones. Flags are stored from every
            // reply.
            if (reply.isSuccess()) {
                AppPreferences.requireInstance().setSubscriptions(reply.getUser().getSubscriptions());
            } else if ("User is not currently subscribed".equals(reply.getMessage())) {
                AppPreferences.requireInstance().setSubscriptions(new ArrayList<>());
            }
            AppPreferences.requireInstance().setFlags(reply.getFlags());
            view.onSubscriptionsUpdated();
        }, this::onFailure);
    }

    private void onFailure(Throwable e) {
        view.hideSubscriptionCheck();
        // On error, the profile still redraws from the stored state before the error is reported,
        // including a session expiry.
        view.onSubscriptionsUpdated();
        ResponseObserver.dispatch(e, view::onSessionExpired, view::showTimeoutError, view::showNetworkError, view::showError);
    }

    @Override
    public void clearUserData(Context context) {
        // Repository data is cleared first, then the stored session.
        repository.clearAllData(context);
        AppPreferences.requireInstance().logout();
    }
}
