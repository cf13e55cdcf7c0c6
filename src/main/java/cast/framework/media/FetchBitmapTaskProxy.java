/*
 * Client-side proxy that sends a URI across a binder and reads back the fetched bitmap.
 */
package cast.framework.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class FetchBitmapTaskProxy extends BinderProxy implements FetchBitmapTask {
  FetchBitmapTaskProxy(IBinder binder) {
    super(binder, "com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
  }
  @Override
  public final Bitmap fetchBitmap(Uri uri) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, uri);
    Parcel reply = transactAndRead(1, parcel);
    Bitmap bitmap = ParcelUtils.readParcelable(reply, Bitmap.CREATOR);
    // The reply is recycled only after the bitmap has been read from it, because reading a
    // recycled parcel is invalid.
    reply.recycle();
    return bitmap;
  }
}
