package app.session;

import android.os.RemoteException;

import wrapper.WrappedObject;
import wrapper.Wrappers;

/**
 * Adapts wrapped session callbacks to a typed listener, forwarding only sessions of the class
 * given at construction.
 */
public final class SessionListenerStub<T extends Session> extends SessionManagerListenerStub {
    private final SessionListener<T> listener;
    private final Class<T> sessionClass;

    public SessionListenerStub(SessionListener<T> sessionListener, Class<T> session) {
        listener = sessionListener;
        sessionClass = session;
    }

    @Override
    public final void onSessionEnded(WrappedObject session, int error) throws RemoteException {
        // The cast to Session throws ClassCastException if the wrapper holds some other type,
        // before any filtering happens.
        Session sessionT = (Session) Wrappers.unwrap(session);
        // Sessions of other classes and a null listener are dropped silently; a null unwrapped
        // session also fails isInstance, so nothing is forwarded.
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionEnded(sessionClass.cast(sessionT), error);
        }
    }

    @Override
    public final void onSessionStarting(WrappedObject session) throws RemoteException {
        Session sessionT = (Session) Wrappers.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionStarting(sessionClass.cast(sessionT));
        }
    }

    @Override
    public final void onSessionStarted(WrappedObject session, String resumed) throws RemoteException {
        Session sessionT = (Session) Wrappers.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionStarted(sessionClass.cast(sessionT), resumed);
        }
    }

    @Override
    public final void onSessionResumed(WrappedObject session, boolean resume) throws RemoteException {
        Session sessionT = (Session) Wrappers.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionResumed(sessionClass.cast(sessionT), resume);
        }
    }

    @Override
    public final int getVersion() {
        // Fixed version number reported to the caller through getVersion.
        return 12451009;
    }

    @Override
    public final void onSessionStartFailed(WrappedObject session, int error) throws RemoteException {
        Session sessionT = (Session) Wrappers.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionStartFailed(sessionClass.cast(sessionT), error);
        }
    }

    @Override
    public final void onSessionSuspended(WrappedObject session, int error) throws RemoteException {
        Session sessionT = (Session) Wrappers.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionSuspended(sessionClass.cast(sessionT), error);
        }
    }

    @Override
    public final void onSessionEnding(WrappedObject session) throws RemoteException {
        Session sessionT = (Session) Wrappers.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionEnding(sessionClass.cast(sessionT));
        }
    }

    @Override
    public final void onSessionResuming(WrappedObject session, String sessionId) throws RemoteException {
        Session sessionT = (Session) Wrappers.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionResuming(sessionClass.cast(sessionT), sessionId);
        }
    }

    @Override
    public final WrappedObject getWrapper() {
        // Wraps the listener itself rather than this stub.
        return Wrappers.wrap(listener);
    }

    @Override
    public final void onSessionResumeFailed(WrappedObject session, int error) throws RemoteException {
        Session sessionT = (Session) Wrappers.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionResumeFailed(sessionClass.cast(sessionT), error);
        }
    }
}
