/*
 * Turns session-manager callbacks that arrive as wrapped objects into typed calls on a single
 * SessionListener. Each session callback unwraps its argument and checks it against the Class
 * given at construction. It forwards the session, cast to T, only when the type matches and a
 * listener is present; other session types and a null listener are dropped without notice. Both
 * fields are set once in the constructor and read by every callback, so the filter type and the
 * target never change afterward.
 */
package app.session;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class SessionListenerStub<T extends BaseSession> extends SessionManagerListenerStub {
    private final SessionListener<T> listener;
    /**
     * A runtime type token is needed to test and cast incoming sessions, because the generic T is
     * erased and cannot be checked directly.
     */
    private final Class<T> sessionClass;

    public SessionListenerStub(SessionListener<T> sessionListener, Class<T> session) {
        listener = sessionListener;
        sessionClass = session;
    }

    @Override
    public final void onSessionEnded(IObjectWrapper session, int error) throws RemoteException {
        // Unwrapping to BaseSession throws ClassCastException if the wrapper holds some other type,
        // before any filtering happens.
        BaseSession sessionT = ObjectWrapper.unwrap(session);
        // Example: with sessionClass set to a subclass A, a session of a sibling subclass B fails
        // isInstance and the event is ignored, while a subclass of A passes and is delivered.
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionEnded(sessionClass.cast(sessionT), error);
        }
    }

    @Override
    public final void onSessionStarting(IObjectWrapper session) throws RemoteException {
        BaseSession sessionT = ObjectWrapper.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionStarting(sessionClass.cast(sessionT));
        }
    }

    @Override
    public final void onSessionStarted(IObjectWrapper session, String resumed) throws RemoteException {
        BaseSession sessionT = ObjectWrapper.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionStarted(sessionClass.cast(sessionT), resumed);
        }
    }

    @Override
    public final void onSessionResumed(IObjectWrapper session, boolean resume) throws RemoteException {
        BaseSession sessionT = ObjectWrapper.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionResumed(sessionClass.cast(sessionT), resume);
        }
    }

    @Override
    public final int getVersion() {
        // A fixed value, returned unchanged on every call.
        return 12451009;
    }

    @Override
    public final void onSessionStartFailed(IObjectWrapper session, int error) throws RemoteException {
        BaseSession sessionT = ObjectWrapper.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionStartFailed(sessionClass.cast(sessionT), error);
        }
    }

    @Override
    public final void onSessionSuspended(IObjectWrapper session, int error) throws RemoteException {
        BaseSession sessionT = ObjectWrapper.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionSuspended(sessionClass.cast(sessionT), error);
        }
    }

    @Override
    public final void onSessionEnding(IObjectWrapper session) throws RemoteException {
        BaseSession sessionT = ObjectWrapper.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionEnding(sessionClass.cast(sessionT));
        }
    }

    @Override
    public final void onSessionResuming(IObjectWrapper session, String sessionId) throws RemoteException {
        BaseSession sessionT = ObjectWrapper.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionResuming(sessionClass.cast(sessionT), sessionId);
        }
    }

    @Override
    public final IObjectWrapper getWrapper() {
        // Wraps the listener object, not this stub, so the caller receives the listener that was
        // passed to the constructor.
        return ObjectWrapper.wrap(listener);
    }

    @Override
    public final void onSessionResumeFailed(IObjectWrapper session, int error) throws RemoteException {
        BaseSession sessionT = ObjectWrapper.unwrap(session);
        if (sessionClass.isInstance(sessionT) && listener != null) {
            listener.onSessionResumeFailed(sessionClass.cast(sessionT), error);
        }
    }
}
