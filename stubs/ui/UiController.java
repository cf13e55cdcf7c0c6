package ui;

import app.session.CastSessionEvent;
import cast.remote.RemoteMediaSession;

/**
 * Stand-in for the cast framework's UIController, the base of the cast UI controllers. There is no
 * UIMediaController here to drive them, so a controller follows its session itself: from
 * onSessionConnected until onSessionEnded it hears each media status of the session's
 * RemoteMediaSession as onMediaStatusUpdated.
 */
public abstract class UiController {
  private RemoteMediaSession remoteMediaSession;
  private final RemoteMediaSession.Callback statusCallback = new RemoteMediaSession.Callback() {
    @Override
    public void onStatusUpdated() {
      onMediaStatusUpdated();
    }
  };

  protected RemoteMediaSession getRemoteMediaSession() {
    return remoteMediaSession;
  }

  public void onMediaStatusUpdated() {
  }

  public void onSessionConnected(CastSessionEvent session) {
    remoteMediaSession = session.getRemoteMediaClient();
    if (remoteMediaSession != null) {
      remoteMediaSession.registerCallback(statusCallback);
    }
  }

  public void onSessionEnded() {
    if (remoteMediaSession != null) {
      remoteMediaSession.unregisterCallback(statusCallback);
    }
    remoteMediaSession = null;
  }
}
