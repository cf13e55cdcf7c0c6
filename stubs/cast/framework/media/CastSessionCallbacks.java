package cast.framework.media;

/**
 * Stand-in for the cast framework's internal per-session Cast callbacks helper; sessions here
 * reach the stand-in device through ClientConnection, so it holds nothing.
 */
public final class CastSessionCallbacks {
}
