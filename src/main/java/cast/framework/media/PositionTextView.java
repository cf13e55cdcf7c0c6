/*
 * Keeps a text view showing the elapsed playback position of the remote media session. On connect
 * it registers for progress ticks at the given interval and writes the current position or the
 * empty text. While auto update is on, each tick rewrites the time. Session end restores the empty
 * text and unregisters the listener.
 */
package cast.framework.media;

import android.text.format.DateUtils;
import android.widget.TextView;

import app.session.CastSessionEvent;
import cast.remote.RemoteMediaSession;
import ui.UiController;

public final class PositionTextView extends UiController implements RemoteMediaSession.ProgressListener {
  private final TextView textView;
  private final long intervalMs;
  private final String emptyText;
  /**
   * Only progress ticks respect this flag; displayPosition and the write made on connect ignore
   * it.
   */
  private boolean autoUpdate = true;
  public PositionTextView(TextView textView, long intervalMs, String emptyText) {
    this.textView = textView;
    this.intervalMs = intervalMs;
    this.emptyText = emptyText;
  }
  
  @Override
  public final void onProgressUpdated(long progress, long duration) {
    if (autoUpdate) {
      // Milliseconds are truncated to whole seconds: 125999 ms becomes 125 s and shows as 02:05,
      // while 3725000 ms shows as 1:02:05.
      textView.setText(DateUtils.formatElapsedTime(progress / 1000));
    }
  }
  
  @Override
  public final void onSessionConnected(CastSessionEvent castSessionEvent) {
    super.onSessionConnected(castSessionEvent);
    RemoteMediaSession session = getRemoteMediaSession();
    if (session != null) {
      session.addProgressListener(this, intervalMs);
      if (!session.hasMediaSession()) {
        textView.setText(emptyText);
      } else {
        // On connect the current position is shown, as on every progress update.
        textView.setText(DateUtils.formatElapsedTime(session.getApproximateStreamPosition() / 1000));
      }
    }
  }

  @Override
  public final void onSessionEnded() {
    textView.setText(emptyText);
    // The listener is removed before the superclass handles the end, mirroring connect, where the
    // superclass runs first.
    if (getRemoteMediaSession() != null) {
      getRemoteMediaSession().removeProgressListener(this);
    }
    super.onSessionEnded();
  }
  
  public final void displayPosition(long position) {
    textView.setText(DateUtils.formatElapsedTime(position / 1000));
  }
  
  public final void setAutoUpdate(boolean enabled) {
    autoUpdate = enabled;
  }
}
