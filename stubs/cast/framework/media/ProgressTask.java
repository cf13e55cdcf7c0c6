package cast.framework.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.RemoteException;

/**
 * Stand-in for the cast framework's internal bitmap fetch task: fetches an image through the cast
 * module's IFetchBitmapTask (on StandInCastDevice); the download's progress comes back through a
 * ProgressPublisherStub to onProgressUpdate, as bytes read and bytes in all.
 */
public class ProgressTask {
  private final FetchBitmapTask fetcher = FetchBitmapTask.FetchBitmapTaskStub.asInterface(
      StandInCastDevice.module.newFetchBitmapTask(new ProgressPublisherStub(this)));

  public Bitmap fetch(Uri uri) throws RemoteException {
    return fetcher.fetchBitmap(uri);
  }

  protected void onProgressUpdate(Long... values) {
  }

  void publishProgress(Long[] values) {
    onProgressUpdate(values);
  }
}
