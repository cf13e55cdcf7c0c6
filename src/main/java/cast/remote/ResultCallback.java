package cast.remote;

import com.google.android.gms.common.api.Status;

import api.CallResult;
import api.ResultListener;

/**
 * Reports a failed status back to the media channel under the request id it was created with.
 */
final class ResultCallback implements ResultListener {
  private final RemoteMediaSession.RequestSender listener;
  private final long requestId;

  ResultCallback(RemoteMediaSession.RequestSender sender, long requestId) {
    this.listener = sender;
    this.requestId = requestId;
  }

  @Override
  public final void onResult(CallResult result) {
    Status status = (Status) result;
    // Successful results are ignored; only failures are forwarded to the channel.
    if (!status.Y())
      listener.owner.mediaChannel.reportFailure(requestId, status.W());
  }
}
