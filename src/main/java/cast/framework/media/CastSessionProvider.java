package cast.framework.media;

import android.content.Context;

import app.session.BaseSessionProvider;
import app.session.CastSessionEvent;
import app.session.Session;
import app.session.SessionOptions;
import cast.CastApiHolder;
import cast.MediaControlCategories;

public final class CastSessionProvider extends BaseSessionProvider {
  private final SessionOptions options;
  private final ClientFactory clientFactory;
  public CastSessionProvider(Context context, SessionOptions options, ClientFactory factory) {
    // With no categories configured, the selector is built from the app id alone.
    super(context, options.getCategories().isEmpty() ? MediaControlCategories.forApp(options.getAppId()) : MediaControlCategories.forAppWithCategories(options.getAppId(), options.getCategories()));
    this.options = options;
    this.clientFactory = factory;
  }
  @Override
  public final Session createSession(String sessionId) {
    // Every session gets its own callbacks and client provider, built from the same options and
    // factory.
    return new CastSessionEvent(getContext(), getAppId(), sessionId, options, CastApiHolder.CAST_API, new CastSessionCallbacks(), new SessionClientProvider(getContext(), options, clientFactory));
  }
  @Override
  public final boolean isEnabled() {
    // Enablement follows the stop-on-end option.
    return options.isStopOnEnd();
  }
}
