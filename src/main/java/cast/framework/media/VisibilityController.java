/*
 * Shows a view only while the remote session has media loaded; otherwise it applies a
 * caller-chosen idle visibility such as View.GONE or View.INVISIBLE. Status updates and session
 * connect recompute the state, while session end applies the idle visibility directly.
 */
package cast.framework.media;

import android.view.View;

import app.session.CastSessionEvent;
import cast.remote.RemoteMediaSession;
import ui.UiController;

public final class VisibilityController extends UiController {
  private final View view;
  private final int visibilityWhenIdle;
  /**
   * visibilityWhenIdle goes straight to setVisibility, so it must be one of the View visibility
   * constants.
   */
  public VisibilityController(View view, int visibilityWhenIdle) {
    this.view = view;
    this.visibilityWhenIdle = visibilityWhenIdle;
  }
  private final void updateVisibility() {
    RemoteMediaSession session = getRemoteMediaSession();
    if (session == null || !session.hasMediaSession()) {
      view.setVisibility(visibilityWhenIdle);
    } else {
      view.setVisibility(View.VISIBLE);
    }
  }
  @Override
  public final void onMediaStatusUpdated() {
    updateVisibility();
  }
  @Override
  public final void onSessionConnected(CastSessionEvent castSessionEvent) {
    super.onSessionConnected(castSessionEvent);
    updateVisibility();
  }
  @Override
  public final void onSessionEnded() {
    view.setVisibility(visibilityWhenIdle);
    super.onSessionEnded();
  }
}
