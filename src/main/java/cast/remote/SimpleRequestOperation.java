/*
 * Sends a request with no payload through sendSimpleRequest as a pending operation, serialized on
 * the owner's lock. A synchronous failure completes it with FAILED.
 */
package cast.remote;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import cast.framework.media.ClientConnection;
import cast.framework.media.RequestException;

final class SimpleRequestOperation extends RemoteMediaSession.PendingOperation {
  private final RemoteMediaSession owner;

  SimpleRequestOperation(RemoteMediaSession owner, GoogleApiClient client) {
    owner.super(client);

    this.owner = owner;
  }

  @Override
  protected final void doExecute(ClientConnection session) {
    // Holding owner.lock keeps this send from interleaving with other locked blocks.
    synchronized (owner.lock) {
      try {
        owner.mediaChannel.sendSimpleRequest(this.requestCallback);
      } catch (IllegalStateException | RequestException e) {
        // Unlike PlainRequestOperation, this also catches RequestException.
        setResult(createFailedResult(new Status(CastStatusCodes.FAILED)));
      }
    }
  }
}
