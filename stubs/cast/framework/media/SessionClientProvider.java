package cast.framework.media;

import android.content.Context;

import app.session.SessionOptions;

/**
 * Stand-in for the cast framework's internal per-session media helper, made for each session from
 * the provider's options; sessions here reach the stand-in device through ClientConnection, so it
 * holds nothing.
 */
public final class SessionClientProvider {

  public SessionClientProvider(Context context, SessionOptions options, ClientFactory factory) {
  }
}
