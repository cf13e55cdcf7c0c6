/*
 * Declares what a session provider answers remotely: create a session for an ID, and report its
 * category, availability and version.
 */
package app.session;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionProvider extends IInterface {

    IObjectWrapper createSession(final String sessionId) throws RemoteException;

    String getCategory() throws RemoteException;

    boolean isAvailable() throws RemoteException;

    int getVersion() throws RemoteException;
}
