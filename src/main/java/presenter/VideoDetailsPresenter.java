package presenter;

import co.ixsara.theanfieldwrap.utils.ContentCallback;

/**
 * Extending ContentCallback gives implementations logout and onRelease as well.
 */
public interface VideoDetailsPresenter extends ContentCallback
{
    void getVideoById(String videoId);

    void loadWallet();

    void purchaseItem(String itemId);

    void recordAnalytic(String analytic, String value, String value2);

}
