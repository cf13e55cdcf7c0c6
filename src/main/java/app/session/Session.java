/*
 * Declares the remote session calls, each of which may throw RemoteException. The nested stub's
 * asInterface chooses how to reach a given binder: it returns the local object when the binder is
 * in-process and already implements Session, and otherwise wraps the binder in a SessionProxy that
 * sends each call as a transaction.
 */
package app.session;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import cast.framework.media.BinderStub;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface Session extends IInterface {

    boolean isConnected() throws RemoteException;

    boolean isResuming() throws RemoteException;

    boolean isConnecting() throws RemoteException;

    void notifyReason(final int reason) throws RemoteException;

    void notifySessionEnded(final int error) throws RemoteException;

    void notifyFailedToStartSession(final int error) throws RemoteException;

    IObjectWrapper getWrapper() throws RemoteException;

    abstract class SessionStub extends BinderStub implements Session {

        public static Session asInterface(final IBinder iBinder) {
            // A null binder gives a null Session, so an absent reply passes through unchanged.
            if (iBinder == null) {
                return null;
            }

            final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
            if (queryLocalInterface instanceof Session) {
                return (Session) queryLocalInterface;
            }
            return new SessionProxy(iBinder);
        }

        protected SessionStub() {
            // Passes a null descriptor to BinderStub, while the other stubs here each pass their
            // interface string.
            super(null);
        }
    }
}
