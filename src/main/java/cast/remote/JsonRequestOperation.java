/*
 * Sends a JSON object on the owning session's media channel as a pending operation, under the
 * owner's lock. A RequestException from the send completes the operation with FAILED.
 */
package cast.remote;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import cast.framework.media.ClientConnection;
import cast.framework.media.RequestException;

import org.json.JSONObject;

final class JsonRequestOperation extends RemoteMediaSession.PendingOperation {
  private final RemoteMediaSession owner;

  private final JSONObject jsonObject;

  JsonRequestOperation(RemoteMediaSession owner, GoogleApiClient client, JSONObject customData) {
    // Uses the one-argument super form, unlike the boolean and int-array operations, which also
    // pass true.
    owner.super(client);

    this.owner = owner;
    this.jsonObject = customData;
  }

  @Override
  protected final void doExecute(ClientConnection session) {
    // Serializes the send with other code synchronized on owner.lock.
    synchronized (owner.lock) {
      try {
        owner.mediaChannel.sendJsonRequest(this.requestCallback, this.jsonObject);
      } catch (RequestException e) {
        // Only RequestException is caught here, so an IllegalStateException from the channel
        // propagates out of doExecute.
        setResult(createFailedResult(new Status(CastStatusCodes.FAILED)));
      }
    }
  }
}
