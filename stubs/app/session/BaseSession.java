package app.session;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import cast.framework.media.StandInCastDevice;

/**
 * Stand-in for the cast framework's public Session. It gets its module-side session from the cast
 * module (StandInCastDevice) and reaches it through SessionProxy; the module starts and ends it
 * through its SessionDelegateStub.
 */
public abstract class BaseSession {
    private final String sessionId;
    private final Session session;

    protected BaseSession(Context context, String category, String sessionId) {
        this.sessionId = sessionId;
        this.session = Session.SessionStub.asInterface(StandInCastDevice.newSession(sessionId, new Delegate()));
    }

    protected abstract void start(Bundle routeInfoExtra) throws RemoteException;

    protected abstract void end(boolean stopCasting) throws RemoteException;

    public final String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() throws RemoteException {
        return session.isConnected();
    }

    public boolean isConnecting() throws RemoteException {
        // ISession code 6
        return session.isConnecting();
    }

    protected final void notifyFailedToStartSession(int error) throws RemoteException {
        // ISession code 12
        session.notifyFailedToStartSession(error);
    }

    protected final void notifySessionEnded(int error) throws RemoteException {
        // ISession code 13
        session.notifySessionEnded(error);
    }

    /** The module-side session, wrapped; null if the module cannot be reached. */
    public final IObjectWrapper getWrapper() {
        try {
            return session.getWrapper();
        } catch (RemoteException e) {
            return null;
        }
    }

    /** The module's calls into this session, by their ISessionProxy codes. */
    private final class Delegate extends SessionDelegateStub {

        @Override
        public IObjectWrapper getSessionWrapper() {
            return ObjectWrapper.wrap(BaseSession.this);
        }

        @Override
        public void start(Bundle routeInfoExtra) throws RemoteException {
            // code 2
            BaseSession.this.start(routeInfoExtra);
        }

        @Override
        public void end(boolean stopCasting) throws RemoteException {
            // code 4
            BaseSession.this.end(stopCasting);
        }

        // Codes 3 (resume), 7 (starting) and 8 (resuming) need nothing here; 5 is the remaining
        // time, of which a cast session has no limit.
        @Override
        public void notifyUpdate(Bundle routeInfoExtra) {
        }

        @Override
        public void notifyInfo(Bundle routeInfoExtra) {
        }

        @Override
        public void notifyExtras(Bundle routeInfoExtra) {
        }

        @Override
        public long getSessionTime() {
            return 0;
        }

        @Override
        public int getVersion() {
            return 12451009;
        }
    }
}
