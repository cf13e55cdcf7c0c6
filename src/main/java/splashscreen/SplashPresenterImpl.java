/*
 * Sends one subscription check and writes its outcome to AppPreferences. On success it stores the
 * user's subscriptions and the flags; on failure it stores the flags and, for a not-subscribed
 * reply, an empty subscription list.
 */
package splashscreen;

import co.ixsara.theanfieldwrap.data.responses.LoginResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.AppPreferences;

import java.util.ArrayList;

public class SplashPresenterImpl implements SplashPresenter {
    private final SplashView view;
    private final DataRepository repository;

    public SplashPresenterImpl(SplashView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void refreshSession() {
        // The splash screen has gone by the time the reply comes, so only the stored state changes.
        repository.checkUserSubscription().subscribe(new ResponseObserver<LoginResponse>(view) {
            @Override
            protected void handleSuccess(LoginResponse response) {
                // Expects a successful reply to carry a user; both values replace what was stored.
                AppPreferences.requireInstance().setSubscriptions(response.getUser().getSubscriptions());
                AppPreferences.requireInstance().setFlags(response.getFlags());
            }

            @Override
            protected void handleFailure(LoginResponse response) {
                // Only this exact server message clears the stored subscriptions; any other
                // refusal keeps the previous list while the flags are still updated.
                if ("User is not currently subscribed".equals(response.getMessage())) {
                    AppPreferences.requireInstance().setSubscriptions(new ArrayList<>());
                }
                AppPreferences.requireInstance().setFlags(response.getFlags());
            }
        });
    }
}
