/*
 * Turns incoming binder transactions into calls on the SessionDelegate methods that subclasses
 * implement. dispatchTransaction switches on the code. Query codes write their own result and
 * return at once. Notification codes read their argument, call the method and break to a shared
 * reply that holds no value. Unknown codes return false, so the caller sees the transaction as
 * unhandled.
 */
package app.session;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import cast.framework.media.BinderStub;
import cast.framework.media.ParcelUtils;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionDelegateStub extends BinderStub implements SessionDelegate {

    @Override
    protected final boolean dispatchTransaction(final int transactionId, final Parcel source, final Parcel sink, final int flags) throws RemoteException {

        switch (transactionId) {

            default:
                return false;

            case 1:
                final IObjectWrapper wrapper = this.getSessionWrapper();
                // The no-exception marker must precede the value, because the reading side checks
                // for an exception before it reads the result.
                sink.writeNoException();
                ParcelUtils.writeValue(sink, wrapper);
                return true;

            case 2:
                this.start(ParcelUtils.readParcelable(source, Bundle.CREATOR));
                break;

            case 3:
                this.notifyUpdate(ParcelUtils.readParcelable(source, Bundle.CREATOR));
                break;

            case 4:
                this.end(ParcelUtils.readBoolean(source));
                break;

            case 5:
                final long sessionTime = this.getSessionTime();
                sink.writeNoException();
                sink.writeLong(sessionTime);
                return true;

            case 6:
                // The delegate's answer is discarded and the reply always carries the fixed number
                // below, so an override of getVersion cannot change what callers receive.
                this.getVersion();
                sink.writeNoException();
                sink.writeInt(12451009);
                return true;

            case 7:
                this.notifyInfo(ParcelUtils.readParcelable(source, Bundle.CREATOR));
                break;

            case 8:
                this.notifyExtras(ParcelUtils.readParcelable(source, Bundle.CREATOR));
                break;

        }

        // Only codes 2, 3, 4, 7 and 8 reach this point; they have no return value, so the reply
        // holds just the no-exception marker.
        sink.writeNoException();
        return true;
    }

    public SessionDelegateStub() {
        super("com.google.android.gms.cast.framework.ISessionProxy");
    }
}
