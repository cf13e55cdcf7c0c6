/*
 * Sends an array of integer ids on the owning session's media channel as a pending operation,
 * serialized on the owner's lock. A synchronous send failure completes it with FAILED.
 */
package cast.remote;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import cast.framework.media.ClientConnection;
import cast.framework.media.RequestException;

final class IntArrayRequestOperation extends RemoteMediaSession.PendingOperation {
  private final RemoteMediaSession owner;

  /**
   * Stored by reference as passed in, so the array contents at execution time are what gets sent.
   */
  private final int[] ids;

  IntArrayRequestOperation(RemoteMediaSession owner, GoogleApiClient client, boolean flag, int[] itemIds) {
    owner.super(client, true);

    this.owner = owner;
    this.ids = itemIds;
  }

  @Override
  protected final void doExecute(ClientConnection session) {
    // The lock serializes this send with other blocks holding owner.lock.
    synchronized (owner.lock) {
      try {
        owner.mediaChannel.sendIntArrayRequest(this.requestCallback, ids);
      } catch (IllegalStateException | RequestException e) {
        // IllegalStateException and RequestException are both turned into a FAILED result instead
        // of escaping doExecute.
        setResult(createFailedResult(new Status(CastStatusCodes.FAILED)));
      }
    }
  }
}
