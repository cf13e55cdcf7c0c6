/*
 * Marks the player view as a BaseView typed to PlayerPresenter.
 */
package app.player;

import co.ixsara.theanfieldwrap.utils.BaseView;

public interface PlayerView extends BaseView<PlayerPresenter> {
}
