/*
 * Sends a JSON object through sendJson with fixed leading arguments as a pending operation on the
 * owning session's media channel. The send is serialized on the owner's lock, and a synchronous
 * failure completes it with FAILED.
 */
package cast.remote;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import cast.framework.media.ClientConnection;
import cast.framework.media.RequestException;

import org.json.JSONObject;

final class SendJsonOperation extends RemoteMediaSession.PendingOperation {
  private final RemoteMediaSession owner;

  private final JSONObject jsonObject;

  SendJsonOperation(RemoteMediaSession owner, GoogleApiClient client, JSONObject customData) {
    owner.super(client);

    this.owner = owner;
    this.jsonObject = customData;
  }

  @Override
  protected final void doExecute(ClientConnection session) {
    synchronized (owner.lock) {
      try {
        // Passes the fixed values 0, -1L, null, -1 and null before the custom data. It differs
        // from SendJsonIndexOperation only in the fifth argument, where that class passes 1.
        owner.mediaChannel.sendJson(this.requestCallback, 0, -1L, null, -1, null, this.jsonObject);
      } catch (IllegalStateException | RequestException e) {
        // IllegalStateException and RequestException both become a FAILED result.
        setResult(createFailedResult(new Status(CastStatusCodes.FAILED)));
      }
    }
  }
}
