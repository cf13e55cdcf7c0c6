/*
 * Sends a request with no payload on the owning session's media channel as a pending operation,
 * under the owner's lock. An IllegalStateException completes it with FAILED.
 */
package cast.remote;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import cast.framework.media.ClientConnection;

final class PlainRequestOperation extends RemoteMediaSession.PendingOperation {
  private final RemoteMediaSession owner;

  PlainRequestOperation(RemoteMediaSession owner, GoogleApiClient client) {
    owner.super(client);

    this.owner = owner;
  }

  @Override
  protected final void doExecute(ClientConnection session) {
    // Serializes the send with other blocks holding owner.lock.
    synchronized (owner.lock) {
      try {
        owner.mediaChannel.sendPlainRequest(this.requestCallback);
      } catch (IllegalStateException e) {
        // Only IllegalStateException is caught, so other failures propagate from doExecute.
        setResult(createFailedResult(new Status(CastStatusCodes.FAILED)));
      }
    }
  }
}
