package cast.framework.media;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for the cast framework's internal Cast API client type, which keys the client in
 * CastConstants; here the connection to the stand-in device is ClientConnection.
 */
public interface CastClient extends Api.Client {
}
