/*
 * Loads a MediaInfo with MediaLoadOptions through the owning session's media channel as a pending
 * operation. The send runs under the owner's lock, and an IllegalStateException from it completes
 * the operation with FAILED.
 */
package cast.remote;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import cast.framework.media.ClientConnection;
import com.google.android.gms.cast.MediaLoadOptions;

final class LoadMediaOperation extends RemoteMediaSession.PendingOperation {
  private final RemoteMediaSession owner;

  /**
   * Kept exactly as given to the constructor and forwarded unchanged, along with options, when the
   * operation executes.
   */
  private final com.google.android.gms.cast.MediaInfo mediaInfo;
  private final MediaLoadOptions options;

  LoadMediaOperation(RemoteMediaSession owner, GoogleApiClient client, com.google.android.gms.cast.MediaInfo mediaInfo, MediaLoadOptions options) {
    owner.super(client);

    this.owner = owner;
    this.mediaInfo = mediaInfo;
    this.options = options;
  }

  @Override
  protected final void doExecute(ClientConnection session) {
    // Holding owner.lock keeps the load from overlapping other sends that take the same lock.
    synchronized (owner.lock) {
      try {
        owner.mediaChannel.load(this.requestCallback, mediaInfo, options);
      } catch (IllegalStateException e) {
        // Only IllegalStateException is caught; any other exception from load leaves doExecute.
        setResult(createFailedResult(new Status(CastStatusCodes.FAILED)));
      }
    }
  }
}
