/*
 * Lists the screen states the main presenter drives; setPresenter, isActive and onInactive come
 * from BaseView.
 */
package app.presenter;

import co.ixsara.theanfieldwrap.data.responses.SubscriptionItemResponse;
import co.ixsara.theanfieldwrap.utils.BaseView;

public interface MainView extends BaseView<MainPresenter> {
    void showProgress();

    void showContent();

    void showError();

    void showLoginPrompt();

    void showSubscription(SubscriptionItemResponse response);
}
