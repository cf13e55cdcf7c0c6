package app.session;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastStatusCodes;

import cast.framework.media.CastSessionCallbacks;
import cast.framework.media.ClientConnection;
import cast.framework.media.SessionClientProvider;
import cast.remote.RemoteMediaSession;

/**
 * Stand-in for the cast framework's CastSession. Started, it launches the options' receiver app on
 * the stand-in device and opens a RemoteMediaSession over that connection, asking for the media
 * status; ended, it leaves the app, stopping it when casting stops.
 */
public class CastSessionEvent extends BaseSession {
    private final SessionOptions options;
    private ClientConnection connection;
    private RemoteMediaSession remoteMediaClient;

    public CastSessionEvent(Context context, String category, String sessionId, SessionOptions options,
            Cast.CastApi castApi, CastSessionCallbacks callbacks, SessionClientProvider clientProvider) {
        super(context, category, sessionId);
        this.options = options;
    }

    @Override
    protected void start(Bundle routeInfoExtra) throws RemoteException {
        connection = new ClientConnection();
        if (!connection.launch(options.getAppId(), getSessionId())) {
            notifyFailedToStartSession(CastStatusCodes.APPLICATION_NOT_FOUND);
            return;
        }
        remoteMediaClient = new RemoteMediaSession(connection);
        remoteMediaClient.requestStatus();
    }

    @Override
    protected void end(boolean stopCasting) throws RemoteException {
        connection.disconnect(stopCasting);
        notifySessionEnded(CastStatusCodes.SUCCESS);
    }

    public RemoteMediaSession getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
