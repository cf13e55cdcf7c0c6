package app.session;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import cast.framework.media.BinderProxy;
import cast.framework.media.ParcelUtils;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionProxy extends BinderProxy implements Session {

    @Override
    public final boolean isConnected() throws RemoteException {

        final Parcel obtainParcel = obtainParcel();
        // Code 5 must match the remote ISession numbering; the reply parcel is recycled after the
        // boolean is read.
        final Parcel transactAndRead = transactAndRead(5, obtainParcel);
        final boolean booleanValue = ParcelUtils.readBoolean(transactAndRead);
        transactAndRead.recycle();
        return booleanValue;
    }

    @Override
    public final boolean isResuming() throws RemoteException {

        final Parcel obtainParcel = obtainParcel();
        // Code 9 is the resuming query on the remote side.
        final Parcel transactAndRead = transactAndRead(9, obtainParcel);
        final boolean booleanValue = ParcelUtils.readBoolean(transactAndRead);
        transactAndRead.recycle();
        return booleanValue;
    }

    @Override
    public final boolean isStarted() throws RemoteException {

        final Parcel obtainParcel = obtainParcel();
        // Code 6 is the started query on the remote side.
        final Parcel transactAndRead = transactAndRead(6, obtainParcel);
        final boolean booleanValue = ParcelUtils.readBoolean(transactAndRead);
        transactAndRead.recycle();
        return booleanValue;
    }

    @Override
    public final void notifyReason(final int reason) throws RemoteException {

        final Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(reason);
        // Code 15 is sent with no reply read; the argument is the only payload.
        transact(15, obtainParcel);
    }

    @Override
    public final void notifyState(final int state) throws RemoteException {

        final Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(state);
        // Code 13 carries the state as a single int.
        transact(13, obtainParcel);
    }

    @Override
    public final void notifyStatus(final int status) throws RemoteException {

        final Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(status);
        // Code 12 carries the status as a single int.
        transact(12, obtainParcel);
    }

    @Override
    public final IObjectWrapper getWrapper() throws RemoteException {

        final Parcel obtainParcel = obtainParcel();
        final Parcel transactAndRead = transactAndRead(1, obtainParcel);
        // A null binder in the reply turns into whatever the wrapper's asInterface returns for
        // null.
        final IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return asInterface;
    }

    SessionProxy(final IBinder iBinder) {
        // The descriptor string must equal the remote interface name or the transaction is
        // rejected.
        super(iBinder, "com.google.android.gms.cast.framework.ISession");
    }
}
