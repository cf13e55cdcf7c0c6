/*
 * Client side of the manager interface: each method fills a parcel from obtainParcel and sends it
 * under a fixed code through the wrapped binder. The listener calls, registerProvider and
 * endCurrentSession use transact and return nothing. The two wrapper getters use transactAndRead,
 * decode the reply's strong binder into an IObjectWrapper and then recycle the reply. The codes 2
 * add, 3 remove, 4 register and 6 end must match the remote manager's numbering.
 */
package app.session;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import cast.framework.media.BinderProxy;
import cast.framework.media.ParcelUtils;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionManagerProxy extends BinderProxy implements SessionManager {

    @Override
    public final void addListener(final SessionManagerListener listener) throws RemoteException {

        final Parcel data = obtainParcel();
        // Codes 2 and 3 add and remove the same listener; both must use the same object for
        // removal to match.
        ParcelUtils.writeValue(data, listener);
        transact(2, data);
    }

    @Override
    public final IObjectWrapper getCurrentSessionWrapper() throws RemoteException {

        // Code 1 returns the current session, code 7 the manager's own wrapper.
        final Parcel reply = transactAndRead(1, obtainParcel());
        final IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The wrapper is read before recycling, because a recycled parcel goes back to the pool
        // and must not be read again.
        reply.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper getWrapper() throws RemoteException {

        final Parcel reply = transactAndRead(7, obtainParcel());
        final IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final void registerProvider(final SessionProvider provider) throws RemoteException {

        final Parcel data = obtainParcel();
        // The provider is written the same way as listeners, so the remote side receives its
        // binder rather than a copy of its state.
        ParcelUtils.writeValue(data, provider);
        transact(4, data);
    }

    @Override
    public final void removeListener(final SessionManagerListener listener) throws RemoteException {

        final Parcel data = obtainParcel();
        ParcelUtils.writeValue(data, listener);
        transact(3, data);
    }

    @Override
    public final void endCurrentSession(final boolean value, final boolean stopCasting) throws RemoteException {

        final Parcel data = obtainParcel();
        // the first flag is always sent as true
        ParcelUtils.writeBoolean(data, true);
        // stopCasting follows the leading true, so the remote side reads two booleans in this
        // order.
        ParcelUtils.writeBoolean(data, stopCasting);
        transact(6, data);
    }

    /**
     * The descriptor passed to the superclass names the remote interface that these transaction
     * codes belong to.
     */
    SessionManagerProxy(final IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ISessionManager");
    }
}
