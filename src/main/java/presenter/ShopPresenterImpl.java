/*
 * Drives a video details and shop screen by sending repository requests and routing each response
 * to the view and to AppPreferences. The four guarded methods first check that the view exists and
 * is active; if it is inactive they call onStart2 and send nothing. Their responses go through
 * ResponseObserver subclasses built with the view, while logout and recordAnalytic use plain
 * Observers and skip the check. The wallet balance is cached under PrefKey.TOKEN_BALANCE after a
 * successful load or purchase, so a failed load can still show the last known value.
 */
package presenter;

import android.content.Context;
import android.util.Log;

import co.ixsara.theanfieldwrap.data.responses.GenericResponse;
import co.ixsara.theanfieldwrap.data.responses.GetWalletResponse;
import co.ixsara.theanfieldwrap.data.responses.LoginResponse;
import co.ixsara.theanfieldwrap.data.responses.VideoByIdResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ShopPresenterImpl implements VideoDetailsPresenter {

    /**
     * Both fields are set together in the constructor or both stay null; nothing else assigns
     * them.
     */
    private DataRepository repository;
    private VideoDetailsView view;

    public ShopPresenterImpl(VideoDetailsView view, DataRepository repository) {
        // If either argument is null, both fields stay null. The guarded methods then return
        // early, but logout and recordAnalytic dereference repository directly.
        if (view == null || repository == null) {
            return;
        }
        this.view = view;
        this.repository = repository;
        // The presenter is handed to the view only after both fields are set, so any call back
        // from the view finds them ready.
        this.view.setPresenter(this);
    }

    @Override
    public void logout(Context activity) {
        // logout is sent through the repository. Only the success message is logged; errors
        // and completion are ignored.
        repository.logout().subscribe(new Observer<GenericResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(GenericResponse value) {
                Log.d("LOGOUT", value.getMessage());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onRelease() {
        // Shared guard: a null view gets nothing, an inactive view gets onStart2, and in both
        // cases no request is sent.
        if (view == null || !view.isActive()) {
            if (view != null) {
                view.onStart2();
            }
            return;
        }
        // An empty message is shown before the subscription check, where getVideoById and
        // purchaseItem show "Loading" and "Purchasing" at the same step.
        view.showError("");
        // The ResponseObserver is given the view, and it decides whether handleSuccess or
        // handleFailure runs.
        repository.checkUserSubscription().subscribe(new ResponseObserver<LoginResponse>(view) {
            @Override
            protected void handleSuccess(LoginResponse loginResponse) {
                // Subscriptions and flags are both stored before the view is told to show the
                // subscription state.
                AppPreferences.requireInstance().setSubscriptions(loginResponse.getUser().getSubscriptions());
                AppPreferences.requireInstance().setFlags(loginResponse.getFlags());
                view.showSubscription();
            }

            @Override
            protected void handleFailure(LoginResponse loginResponse) {
                // Only this exact server message clears the stored subscriptions and refreshes the
                // view; with any other failure message the old subscriptions stay, but the flags
                // are still updated.
                if (loginResponse.getMessage().equals("User is not currently subscribed")) {
                    AppPreferences.requireInstance().setSubscriptions(new ArrayList<>());
                    view.showSubscription();
                }
                AppPreferences.requireInstance().setFlags(loginResponse.getFlags());
            }
        });
    }

    @Override
    public void getVideoById(String id) {
        if (view == null || !view.isActive()) {
            if (view != null) {
                view.onStart2();
            }
            return;
        }
        view.showError("Loading");
        repository.getVideoById(id).subscribe(new ResponseObserver<VideoByIdResponse>(view) {
            @Override
            protected void handleSuccess(VideoByIdResponse videoByIdResponse) {
                if (view != null) {
                    view.showVideo(videoByIdResponse.getVideo());
                }
            }

            @Override
            protected void handleFailure(VideoByIdResponse videoByIdResponse) {
                if (view != null) {
                    // A failed lookup leaves the screen by navigating back instead of showing the
                    // video.
                    view.navigateBack();
                }
            }
        });
    }

    @Override
    public void loadWallet() {
        if (view == null || !view.isActive()) {
            if (view != null) {
                view.onStart2();
            }
            return;
        }
        // Unlike the other three guarded calls, no message is shown before the wallet request.
        repository.getWallet().subscribe(new ResponseObserver<GetWalletResponse>(view) {
            @Override
            protected void handleSuccess(GetWalletResponse getWalletResponse) {
                if (view != null) {
                    view.showBalance(getWalletResponse.getWallet().getBalance());
                }
                // The fresh balance is cached for handleFailure to fall back on; for example, a
                // successful load of 40 followed by a failed load shows 40 again.
                AppPreferences.requireInstance().putInt(PrefKey.TOKEN_BALANCE, getWalletResponse.getWallet().getBalance());
            }

            @Override
            protected void handleFailure(GetWalletResponse getWalletResponse) {
                if (view != null) {
                    // Shows the last cached balance; what getInt returns when nothing was cached
                    // is decided by AppPreferences.
                    view.showBalance(AppPreferences.requireInstance().getInt(PrefKey.TOKEN_BALANCE));
                }
            }
        });
    }

    @Override
    public void purchaseItem(String itemId) {
        if (view == null || !view.isActive()) {
            if (view != null) {
                view.onStart2();
            }
            return;
        }
        view.showError("Purchasing");
        repository.purchaseItem(itemId).subscribe(new ResponseObserver<GetWalletResponse>(view) {
            @Override
            protected void handleSuccess(GetWalletResponse getWalletResponse) {
                // The purchase response carries the updated wallet, so the new balance is cached
                // and shown without a separate loadWallet call.
                AppPreferences.requireInstance().putInt(PrefKey.TOKEN_BALANCE, getWalletResponse.getWallet().getBalance());
                if (view != null) {
                    view.showPurchaseSuccess(true);
                    view.showBalance(getWalletResponse.getWallet().getBalance());
                }
            }

            @Override
            protected void handleFailure(GetWalletResponse getWalletResponse) {
                if (view != null) {
                    // A message containing this phrase gets the dedicated low-balance screen; any
                    // other failure message is passed unchanged to showError2.
                    if (getWalletResponse.getMessage().contains("balance was too low")) {
                        view.showLowBalance();
                    } else {
                        view.showError2(getWalletResponse.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void recordAnalytic(String analytic, String value, String value2) {
        // This request is sent whatever the view's state; the analytic name is captured by the
        // observer to tag the log line.
        repository.recordAnalytic(analytic, value, value2).subscribe(new Observer<GenericResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(GenericResponse value) {
                if (value != null) {
                    Log.d("ANALYTIC: " + analytic, value.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed, and neither the view nor the caller is told.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
