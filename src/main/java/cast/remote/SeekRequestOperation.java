package cast.remote;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import cast.framework.media.ClientConnection;
import cast.framework.media.RequestException;

import org.json.JSONObject;

/**
 * Seeks to a position with a resume state and optional custom data on the remote session.
 */
final class SeekRequestOperation extends RemoteMediaSession.PendingOperation {
  private final RemoteMediaSession owner;

  private final long position;
  private final int resumeState;
  private final JSONObject customData;

  SeekRequestOperation(RemoteMediaSession owner, GoogleApiClient client, long position, int resumeState, JSONObject customData) {
    owner.super(client);

    this.owner = owner;
    this.position = position;
    this.resumeState = resumeState;
    this.customData = customData;
  }

  @Override
  protected final void doExecute(ClientConnection session) {
    // Serialized on the session lock; the position and resume state are forwarded unchanged.
    synchronized (owner.lock) {
      try {
        owner.mediaChannel.seek(this.requestCallback, position, this.resumeState, this.customData);
      } catch (IllegalStateException | RequestException e) {
        setResult(createFailedResult(new Status(CastStatusCodes.FAILED)));
      }
    }
  }
}
