/*
 * Mirrors SessionListener's nine lifecycle callbacks in binder form, passing each session as an
 * IObjectWrapper instead of a typed object, and adds version and wrapper queries.
 * SessionManagerListenerStub decodes incoming transactions into these calls, with each callback's
 * extra argument read right after the wrapper's binder.
 */
package app.session;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionManagerListener extends IInterface {

    int getVersion() throws RemoteException;

    void onSessionEnded(IObjectWrapper wrapper, int error) throws RemoteException;

    void onSessionEnding(IObjectWrapper wrapper) throws RemoteException;

    void onSessionResumeFailed(IObjectWrapper wrapper, int error) throws RemoteException;

    void onSessionResumed(IObjectWrapper wrapper, boolean wasSuspended) throws RemoteException;

    void onSessionResuming(IObjectWrapper wrapper, String sessionId) throws RemoteException;

    void onSessionStartFailed(IObjectWrapper wrapper, int error) throws RemoteException;

    void onSessionStarted(IObjectWrapper wrapper, String sessionId) throws RemoteException;

    void onSessionStarting(IObjectWrapper wrapper) throws RemoteException;

    void onSessionSuspended(IObjectWrapper wrapper, int reason) throws RemoteException;

    IObjectWrapper getWrapper() throws RemoteException;
}
