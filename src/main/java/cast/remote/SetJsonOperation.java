package cast.remote;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import cast.framework.media.ClientConnection;
import cast.framework.media.RequestException;

import org.json.JSONObject;

/**
 * Sends a JSON object on the owning session's media channel through setJson as a pending
 * operation. The send is serialized on the owner's lock, and a synchronous failure completes it
 * with FAILED.
 */
final class SetJsonOperation extends RemoteMediaSession.PendingOperation {
  private final RemoteMediaSession owner;

  private final JSONObject jsonObject;

  /**
   * The JSON object is stored by reference and forwarded unchanged when the operation runs.
   */
  SetJsonOperation(RemoteMediaSession owner, GoogleApiClient client, JSONObject customData) {
    owner.super(client);

    this.owner = owner;
    this.jsonObject = customData;
  }

  @Override
  protected final void doExecute(ClientConnection session) {
    // Serializes the send with other blocks holding owner.lock.
    synchronized (owner.lock) {
      try {
        owner.mediaChannel.setJson(this.requestCallback, this.jsonObject);
      } catch (IllegalStateException | RequestException e) {
        // IllegalStateException and RequestException both become a FAILED result.
        setResult(createFailedResult(new Status(CastStatusCodes.FAILED)));
      }
    }
  }
}
