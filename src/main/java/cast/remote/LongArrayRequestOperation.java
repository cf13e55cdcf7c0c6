/*
 * Sends an array of long ids on the owning session's media channel as a pending operation,
 * serialized on the owner's lock. A synchronous send failure completes it with FAILED.
 */
package cast.remote;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import cast.framework.media.ClientConnection;
import cast.framework.media.RequestException;

final class LongArrayRequestOperation extends RemoteMediaSession.PendingOperation {
  private final RemoteMediaSession owner;

  /**
   * Stored by reference, so the array's contents when doExecute runs are what gets sent.
   */
  private final long[] ids;

  LongArrayRequestOperation(RemoteMediaSession owner, GoogleApiClient client, long[] trackIds) {
    owner.super(client);

    this.owner = owner;
    this.ids = trackIds;
  }

  @Override
  protected final void doExecute(ClientConnection session) {
    // Serializes the send with other blocks holding owner.lock.
    synchronized (owner.lock) {
      try {
        owner.mediaChannel.sendLongArrayRequest(this.requestCallback, ids);
      } catch (IllegalStateException | RequestException e) {
        // IllegalStateException and RequestException both become a FAILED result.
        setResult(createFailedResult(new Status(CastStatusCodes.FAILED)));
      }
    }
  }
}
