package cast.framework.media;

/**
 * Stand-in for the cast framework's internal factory of Cast API clients, which CastSessionProvider hands to each session; sessions here
 * reach the stand-in device through ClientConnection, so it holds nothing.
 */
public final class ClientFactory {
}
