/*
 * Binder contract for fetching a bitmap by URI, plus a stub base class whose asInterface turns a
 * raw binder into a callable task.
 */
package cast.framework.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface FetchBitmapTask extends IInterface {
  Bitmap fetchBitmap(Uri uri) throws RemoteException;
  abstract class FetchBitmapTaskStub extends BinderStub implements FetchBitmapTask {
    public static FetchBitmapTask asInterface(IBinder binder) {
      // A null binder yields null rather than a proxy.
      if (binder == null) {
        return null;
      }
      IInterface iface = binder.queryLocalInterface("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
      // When the binder lives in this process, the local object is returned and calls skip
      // parceling; otherwise a proxy marshals each call.
      if (iface instanceof FetchBitmapTask) {
        return (FetchBitmapTask) iface;
      }
      return new FetchBitmapTaskProxy(binder);
    }
    protected FetchBitmapTaskStub() {
      super(null);
    }
  }
}
