/*
 * Declares the calls a session delegate answers: the lifecycle steps start, notifyUpdate and end,
 * two bundle notifications, and queries for session time, version and a wrapper.
 * SessionDelegateStub maps incoming transaction codes onto these methods.
 */
package app.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionDelegate extends IInterface {

    void notifyExtras(final Bundle bundle) throws RemoteException;

    void notifyInfo(final Bundle bundle) throws RemoteException;

    void start(final Bundle bundle) throws RemoteException;

    void notifyUpdate(final Bundle bundle) throws RemoteException;

    void end(final boolean stopCasting) throws RemoteException;

    long getSessionTime() throws RemoteException;

    int getVersion() throws RemoteException;

    IObjectWrapper getSessionWrapper() throws RemoteException;
}
