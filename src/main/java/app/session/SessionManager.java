/*
 * Declares the manager operations callers invoke remotely: registering a provider, adding and
 * removing listeners, ending the current session and fetching wrappers. SessionManagerProxy
 * implements it by sending each call as a numbered transaction.
 */
package app.session;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionManager extends IInterface {

    void registerProvider(SessionProvider provider) throws RemoteException;

    void addListener(SessionManagerListener sessionManagerListener) throws RemoteException;

    void removeListener(SessionManagerListener sessionManagerListener) throws RemoteException;

    void endCurrentSession(final boolean flag, final boolean stopCasting) throws RemoteException;

    IObjectWrapper getCurrentSessionWrapper() throws RemoteException;

    IObjectWrapper getWrapper() throws RemoteException;
}
