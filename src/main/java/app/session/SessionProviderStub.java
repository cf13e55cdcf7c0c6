/*
 * Receives binder transactions for a provider and answers each one from the subclass's methods;
 * BaseSessionProvider's inner binder is one such subclass. Each handled code from 1 to 4 writes
 * the no-exception marker followed by its single result and returns true. Any other code returns
 * false.
 */
package app.session;

import android.os.Parcel;
import android.os.RemoteException;
import cast.framework.media.BinderStub;
import cast.framework.media.ParcelUtils;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionProviderStub extends BinderStub implements SessionProvider {

    @Override
    protected final boolean dispatchTransaction(final int transactionId, final Parcel source, final Parcel sink, final int flags) throws RemoteException {

        switch (transactionId) {

            case 1:
                // The session ID is the only argument read, so the caller must write exactly one
                // String for code 1.
                final IObjectWrapper session = this.createSession(source.readString());
                sink.writeNoException();
                ParcelUtils.writeValue(sink, session);
                return  true;

            case 2:
                final boolean available = this.isAvailable();
                sink.writeNoException();
                ParcelUtils.writeBoolean(sink, available);
                return  true;

            case 3:
                final String category = this.getCategory();
                sink.writeNoException();
                sink.writeString(category);
                return  true;

            case 4:
                // The provider's own answer is discarded and the fixed constant is sent, as in the
                // other stubs.
                this.getVersion();
                sink.writeNoException();
                sink.writeInt(12451009);
                return  true;

            default:
                return false;
        }
    }

    public SessionProviderStub() {
        super("com.google.android.gms.cast.framework.ISessionProvider");
    }
}
