/*
 * Shows the stream's total duration in a text view. It falls back to empty text when no media is
 * loaded, and for live streams it switches to an optional placeholder view. Progress ticks (every
 * 1000 ms once connected), status updates and session connect all funnel into updateTime, while
 * session end resets the text and unregisters the listener.
 */
package cast.framework.media;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import app.session.CastSessionEvent;
import cast.remote.RemoteMediaSession;
import ui.UiController;

public final class StreamPositionView extends UiController implements RemoteMediaSession.ProgressListener {
  private final TextView textView;
  private final String emptyText;
  private final View placeholderView;
  public StreamPositionView(TextView textView, String emptyText, View placeholderView) {
    this.textView = textView;
    this.emptyText = emptyText;
    this.placeholderView = placeholderView;
  }
  /**
   * useApproximate true reads the session's stream duration and ignores time; false uses time as
   * given.
   */
  private final void updateTime(long time, boolean useApproximate) {
    RemoteMediaSession session = getRemoteMediaSession();
    if (session == null || !session.hasMediaSession()) {
      this.textView.setVisibility(View.VISIBLE);
      this.textView.setText(emptyText);
      View placeholder = this.placeholderView;
      if (placeholder != null) {
        placeholder.setVisibility(View.INVISIBLE);
      }
    } else if (!session.isLiveStream()) {
      long position;
      if (useApproximate) {
        position = session.getStreamDuration();
      } else {
        position = time;
      }
      this.textView.setVisibility(View.VISIBLE);
      this.textView.setText(DateUtils.formatElapsedTime(position / 1000));
      View placeholder = this.placeholderView;
      if (placeholder != null) {
        placeholder.setVisibility(View.INVISIBLE);
      }
    } else {
      // Without a placeholder, the text stays visible with the empty text; the text view is only
      // ever hidden in the branch where a placeholder exists.
      this.textView.setText(emptyText);
      if (this.placeholderView != null) {
        this.textView.setVisibility(View.INVISIBLE);
        this.placeholderView.setVisibility(View.VISIBLE);
      }
    }
  }
  @Override
  public final void onProgressUpdated(long time, long duration) {
    // The tick's duration, not its position, is passed as the time, so a 3600000 ms duration shows
    // as 1:00:00.
    updateTime(duration, false);
  }
  @Override
  public final void onMediaStatusUpdated() {
    // The -1 is never displayed: with useApproximate true it is replaced by the session's
    // duration.
    updateTime(-1, true);
  }
  @Override
  public final void onSessionConnected(CastSessionEvent event) {
    super.onSessionConnected(event);
    if (getRemoteMediaSession() != null) {
      // Ticks are requested every 1000 ms, which matches the one-second resolution of the
      // displayed text.
      getRemoteMediaSession().addProgressListener(this, 1000);
    }
    // An immediate update fills the view on connect instead of waiting for the first tick.
    updateTime(-1, true);
  }
  @Override
  public final void onSessionEnded() {
    this.textView.setText(emptyText);
    if (getRemoteMediaSession() != null) {
      getRemoteMediaSession().removeProgressListener(this);
    }
    super.onSessionEnded();
  }
}
