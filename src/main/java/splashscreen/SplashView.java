package splashscreen;

import co.ixsara.theanfieldwrap.utils.BaseView;

/**
 * The launch screen; it routes by itself, so the presenter only refreshes the session behind it.
 */
public interface SplashView extends BaseView<SplashPresenter> {
}
