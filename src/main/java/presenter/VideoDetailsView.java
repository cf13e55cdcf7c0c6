package presenter;

import co.ixsara.theanfieldwrap.data.Video;
import co.ixsara.theanfieldwrap.utils.BaseView;

public interface VideoDetailsView extends BaseView<VideoDetailsPresenter>
{
    void showVideo(Video video);

    void showSubscription();

    void showError2(String message);

    void showLowBalance();

    /**
     * ShopPresenterImpl only ever passes true, and only after a successful purchase.
     */
    void showPurchaseSuccess(boolean value);

    void showBalance(int balance);

    /** Reloads the screen through the host after a short delay. */
    void onRefreshRequested();

    void showOops(String message);
}
