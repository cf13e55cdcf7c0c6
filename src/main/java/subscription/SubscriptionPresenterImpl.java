/*
 * Registers a plan in two chained requests. The first is the activation call: free by plan id when
 * there is no purchase, or paid with the purchase's time, state and token. If it is accepted, a
 * fresh subscription check follows, and its result is stored before the view hears that the plan
 * is processed. Both requests are held in one CompositeDisposable, and any error hides the loader
 * and is dispatched to the view's failure callbacks.
 */
package subscription;

import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.AppPreferences;

import com.android.billingclient.api.Purchase;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Activates a plan on the server, then takes the user's subscriptions from the server again, so
 * that what they unlock is known at once. A free plan is activated by its name; a store purchase
 * is handed over for the server to check.
 */
public class SubscriptionPresenterImpl implements SubscriptionPresenter {
    private final SubscriptionView view;
    private final DataRepository repository;
    private final CompositeDisposable requests = new CompositeDisposable();

    public SubscriptionPresenterImpl(SubscriptionView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void registerSubscription(Purchase purchase, String planId, String paymentType, int durationDays, String purchaseToken) {
        view.showLoader(purchase == null ? "Activating" : "Subscribing");
        // A null purchase means a free plan chosen by planId alone; otherwise the purchase time is
        // sent as its millisecond value in text.
        Observable<ActiveSubscriptionResponse> call = purchase == null
                ? repository.activeSubscription(planId)
                : repository.activePaidSubscription(String.valueOf(purchase.getPurchaseTime()), planId, purchase.getPurchaseState(), purchaseToken);
        requests.add(call.subscribe(reply -> {
            // A refused activation hides the loader and stops here, so the stored subscriptions
            // are not checked again.
            if (!reply.isSuccess()) {
                view.hideLoader();
                if (purchase == null) view.showError(reply.getMessage());
                else view.onRequestError(reply.getMessage());
                return;
            }
            requests.add(repository.checkUserSubscription().subscribe(user -> {
                view.hideLoader();
                if (user.isSuccess()) AppPreferences.requireInstance().setSubscriptions(user.getUser().getSubscriptions());
                AppPreferences.requireInstance().setFlags(user.getFlags());
                // The flags are stored even when the check fails, and the activation's message,
                // not the check's, reaches the view wrapped in the exception.
                view.onPurchaseProcessed(purchase, new SubscriptionException(reply.getMessage()));
            }, this::onFailure));
        }, this::onFailure));
    }

    private void onFailure(Throwable e) {
        view.hideLoader();
        ResponseObserver.dispatch(e, view::onSessionExpired, view::onTimeout, view::onNoInternet, view::onRequestError);
    }
}
