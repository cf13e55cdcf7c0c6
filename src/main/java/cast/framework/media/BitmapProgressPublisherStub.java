/*
 * Receives incoming binder transactions for the progress publisher and routes each code to the
 * matching method; concrete subclasses supply what the methods do.
 */
package cast.framework.media;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class BitmapProgressPublisherStub extends BinderStub implements BitmapProgressPublisher {
  public BitmapProgressPublisherStub() {
    super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher");
  }
  @Override
  protected final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (what) {
      // The two longs are read in order as current, then total, so the sender must write them in
      // that same order or the values swap.
      case 1: 
        onProgress(data.readLong(), data.readLong());
        reply.writeNoException();
        return true;
      case 2: 
        // The reply always carries the fixed version, not the value returned by getVersion()
        getVersion();
        reply.writeNoException();
        reply.writeInt(12451009);
        return true;
      // Unknown codes return false and leave the reply untouched.
      default: 
        return false;
    }
  }
}
