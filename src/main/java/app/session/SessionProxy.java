/*
 * Client-side Session that SessionStub.asInterface returns when the binder is not local. Query
 * methods send an empty parcel through transactAndRead, decode one boolean or strong binder from
 * the reply and then recycle it. Notification methods write one int and call transact without
 * reading a reply. Codes 1 wrapper, 5 connected, 9 resuming and 15 reason must match the remote
 * session's numbering.
 */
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

        final Parcel reply = transactAndRead(5, obtainParcel());
        final boolean connected = ParcelUtils.readBoolean(reply);
        // The value is copied out before recycling, because the pool may reuse the parcel
        // afterwards.
        reply.recycle();
        return connected;
    }

    @Override
    public final boolean isResuming() throws RemoteException {

        final Parcel reply = transactAndRead(9, obtainParcel());
        final boolean resuming = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return resuming;
    }

    @Override
    public final boolean isConnecting() throws RemoteException {

        // Code 6 is the connecting query on the remote side.
        final Parcel reply = transactAndRead(6, obtainParcel());
        final boolean connecting = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return connecting;
    }

    @Override
    public final void notifyReason(final int reason) throws RemoteException {

        final Parcel data = obtainParcel();
        // The reason is the only payload, so the remote side reads a single int under this code.
        data.writeInt(reason);
        transact(15, data);
    }

    @Override
    public final void notifySessionEnded(final int error) throws RemoteException {

        final Parcel data = obtainParcel();
        data.writeInt(error);
        // Code 13 carries the error as a single int.
        transact(13, data);
    }

    @Override
    public final void notifyFailedToStartSession(final int error) throws RemoteException {

        final Parcel data = obtainParcel();
        data.writeInt(error);
        // Code 12 carries the error as a single int.
        transact(12, data);
    }

    @Override
    public final IObjectWrapper getWrapper() throws RemoteException {

        final Parcel reply = transactAndRead(1, obtainParcel());
        final IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    /**
     * Created by SessionStub.asInterface when the binder holds no local Session.
     */
    SessionProxy(final IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ISession");
    }
}
