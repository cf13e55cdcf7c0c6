/*
 * Supplies cast sessions for a receiver app. It builds a media route category from the options,
 * then creates session objects wired to the cast API, to session callbacks and to a client
 * provider that shares the same options and factory.
 */
package cast.framework.media;

import android.content.Context;

import app.session.BaseSessionProvider;
import app.session.CastSessionEvent;
import app.session.BaseSession;
import app.session.SessionOptions;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastMediaControlIntent;

public final class CastSessionProvider extends BaseSessionProvider {
  private final SessionOptions options;
  private final ClientFactory clientFactory;
  public CastSessionProvider(Context context, SessionOptions options, ClientFactory factory) {
    // With no extra categories, the category is built from the app id alone; otherwise the
    // options' categories are folded in as well.
    super(context, options.getCategories().isEmpty() ? CastMediaControlIntent.categoryForCast(options.getAppId()) : CastMediaControlIntent.categoryForCast(options.getAppId(), options.getCategories()));
    this.options = options;
    this.clientFactory = factory;
  }
  @Override
  public final BaseSession createSession(String sessionId) {
    return new CastSessionEvent(getContext(), getCategory(), sessionId, options, Cast.CastApi, new CastSessionCallbacks(), new SessionClientProvider(getContext(), options, clientFactory));
  }
  @Override
  public final boolean isEnabled() {
    // The enabled state follows the options' stop-on-end flag.
    return options.isStopOnEnd();
  }
}
