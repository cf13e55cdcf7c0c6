/*
 * Sends a boolean-typed request on the owning session's media channel as a pending operation. If
 * the send throws synchronously, the operation completes at once with FAILED; otherwise the result
 * is left to requestCallback.
 */
package cast.remote;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import cast.framework.media.ClientConnection;
import cast.framework.media.RequestException;

final class BooleanRequestOperation extends RemoteMediaSession.PendingOperation {
  private final RemoteMediaSession owner;

  BooleanRequestOperation(RemoteMediaSession owner, GoogleApiClient client, boolean flag) {
    // Binds this inner-class instance to the owner session, using the two-argument super form with
    // true, as the int-array operation does.
    owner.super(client, true);

    this.owner = owner;
  }

  @Override
  protected final void doExecute(ClientConnection session) {
    // Holding owner.lock keeps this send from running alongside any other block synchronized on
    // the same lock.
    synchronized (owner.lock) {
      try {
        owner.mediaChannel.sendBooleanRequest(this.requestCallback);
      } catch (IllegalStateException | RequestException e) {
        // Both IllegalStateException and RequestException end the operation here with a FAILED
        // status.
        setResult(createFailedResult(new Status(CastStatusCodes.FAILED)));
      }
    }
  }
}
