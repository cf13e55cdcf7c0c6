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

        final Parcel obtainParcel = obtainParcel();
        // Codes 2 and 3 add and remove the same listener; both must use the same object for
        // removal to match.
        ParcelUtils.writeValue(obtainParcel, listener);
        transact(2, obtainParcel);
    }

    @Override
    public final IObjectWrapper getCurrentSessionWrapper() throws RemoteException {

        final Parcel obtainParcel = obtainParcel();
        // Code 1 returns the current session, code 7 the manager's own wrapper.
        final Parcel transactAndRead = transactAndRead(1, obtainParcel);
        final IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return asInterface;
    }

    @Override
    public final IObjectWrapper getSessionWrapper() throws RemoteException {

        final Parcel obtainParcel = obtainParcel();
        final Parcel transactAndRead = transactAndRead(7, obtainParcel);
        final IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return asInterface;
    }

    @Override
    public final void registerProvider(final SessionProvider info) throws RemoteException {

        final Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeValue(obtainParcel, info);
        // Code 4 registers a provider; the written value must parcel as the remote side expects.
        transact(4, obtainParcel);
    }

    @Override
    public final void removeListener(final SessionManagerListener listener) throws RemoteException {

        final Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeValue(obtainParcel, listener);
        transact(3, obtainParcel);
    }

    @Override
    public final void setSessionFlags(final boolean value, final boolean flag) throws RemoteException {

        final Parcel obtainParcel = obtainParcel();
        // the first flag is always sent as true
        ParcelUtils.writeBoolean(obtainParcel, true);
        ParcelUtils.writeBoolean(obtainParcel, flag);
        // Code 6, fire-and-forget; nothing is read back.
        transact(6, obtainParcel);
    }

    SessionManagerProxy(final IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ISessionManager");
    }
}
