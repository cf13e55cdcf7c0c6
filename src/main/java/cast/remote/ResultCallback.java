/*
 * Receives a request's Result and, when it failed, reports the status code for the stored request
 * id to the owning session's media channel.
 */
package cast.remote;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;

final class ResultCallback implements com.google.android.gms.common.api.ResultCallback<Result> {
  private final RemoteMediaSession.RequestSender sender;
  private final long requestId;

  ResultCallback(RemoteMediaSession.RequestSender sender, long requestId) {
    this.sender = sender;
    this.requestId = requestId;
  }

  @Override
  public final void onResult(Result result) {
    // Casts every delivered Result to Status; a result of another type would throw
    // ClassCastException.
    Status status = (Status) result;
    // A successful status does nothing; only a failure's code reaches reportFailure.
    if (!status.isSuccess())
      sender.owner.mediaChannel.reportFailure(requestId, status.getStatusCode());
  }
}
