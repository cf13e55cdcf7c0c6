package cast.remote;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import cast.framework.media.ClientConnection;
import cast.framework.media.RequestException;

import org.json.JSONObject;

/**
 * Sends a JSON payload through sendJson with index argument -1 and the other slots left empty.
 */
final class SendJsonOperation extends RemoteMediaSession.PendingOperation {
  private final RemoteMediaSession owner;

  private final JSONObject jsonObject;

  SendJsonOperation(RemoteMediaSession owner, GoogleApiClient client, JSONObject jSONObject) {
    owner.super(client);

    this.owner = owner;
    this.jsonObject = jSONObject;
  }

  @Override
  protected final void doExecute(ClientConnection session) {
    // Serialized on the session lock like every other channel request.
    synchronized (owner.lock) {
      try {
        owner.mediaChannel.sendJson(this.requestCallback, 0, -1L, null, -1, null, this.jsonObject);
      } catch (IllegalStateException | RequestException e) {
        setResult((RemoteMediaSession.OperationResult) createFailedResult(new Status(2100)));
      }
    }
  }
}
