/*
 * Receives lifecycle events over binder and turns each into a call on the matching
 * SessionManagerListener method. Codes 2 to 10 each read a strong binder, wrap it as an
 * IObjectWrapper, and then read at most one further value. They share the reply after the switch.
 * Codes 1 and 11 answer queries and return directly, and any other code returns false.
 */
package app.session;

import android.os.Parcel;
import android.os.RemoteException;
import cast.framework.media.BinderStub;
import cast.framework.media.ParcelUtils;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionManagerListenerStub extends BinderStub implements SessionManagerListener {

    @Override
    protected final boolean dispatchTransaction(final int transactionId, final Parcel source, final Parcel sink, final int flags) throws RemoteException {

        switch (transactionId) {

            default:
                return false;

            case 1:
                final IObjectWrapper wrapper = this.getWrapper();
                sink.writeNoException();
                ParcelUtils.writeValue(sink, wrapper);
                return true;

            case 2:
                this.onSessionStarting(IObjectWrapper.Stub.asInterface(source.readStrongBinder()));
                break;

            case 3:
                // Java evaluates arguments left to right, so the binder is read before the String,
                // which matches the order the sender wrote them; swapping them would misalign the
                // parcel.
                this.onSessionStarted(IObjectWrapper.Stub.asInterface(source.readStrongBinder()), source.readString());
                break;

            case 4:
                this.onSessionStartFailed(IObjectWrapper.Stub.asInterface(source.readStrongBinder()), source.readInt());
                break;

            case 5:
                this.onSessionEnding(IObjectWrapper.Stub.asInterface(source.readStrongBinder()));
                break;

            case 6:
                this.onSessionEnded(IObjectWrapper.Stub.asInterface(source.readStrongBinder()), source.readInt());
                break;

            case 7:
                this.onSessionResuming(IObjectWrapper.Stub.asInterface(source.readStrongBinder()), source.readString());
                break;

            case 8:
                // This is the only event whose extra value is a boolean, and it is read through
                // ParcelUtils rather than from the Parcel directly.
                this.onSessionResumed(IObjectWrapper.Stub.asInterface(source.readStrongBinder()), ParcelUtils.readBoolean(source));
                break;

            case 9:
                this.onSessionResumeFailed(IObjectWrapper.Stub.asInterface(source.readStrongBinder()), source.readInt());
                break;

            case 10:
                this.onSessionSuspended(IObjectWrapper.Stub.asInterface(source.readStrongBinder()), source.readInt());
                break;

            case 11:
                // The result is ignored and the reply carries the fixed constant instead.
                this.getVersion();
                sink.writeNoException();
                sink.writeInt(12451009);
                return true;

        }

        // Only codes 2 to 10 reach this point, and the reply holds just the no-exception marker.
        sink.writeNoException();
        return true;

    }

    public SessionManagerListenerStub() {
        super("com.google.android.gms.cast.framework.ISessionManagerListener");
    }
}
