/*
 * Binder callback contract that reports bitmap-fetch progress as current and total values and
 * answers a version query.
 */
package cast.framework.media;

import android.os.IInterface;
import android.os.RemoteException;

public interface BitmapProgressPublisher extends IInterface {
  int getVersion() throws RemoteException;
  void onProgress(long current, long total) throws RemoteException;
}
